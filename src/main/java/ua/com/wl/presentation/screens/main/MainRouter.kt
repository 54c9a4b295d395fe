package ua.com.wl.presentation.screens.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController

/** Opens the screens a push notification points at, in the tab the activity has selected. */
object MainRouter {

    /**
     * Routes [notificationType] once the current tab's controller is known: the routing runs on
     * the controller [liveNavController] holds and then stops observing it.
     */
    fun route(
        notificationType: String?,
        extras: Bundle?,
        clickAction: String?,
        liveNavController: LiveData<NavController>,
        activity: AppCompatActivity
    ) {
        val route = MainRouterRoute1(notificationType, extras, clickAction, liveNavController, activity)
        liveNavController.observe(activity, Observer { route.invoke(it) })
    }
}
