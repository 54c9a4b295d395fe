/*
 * Builds, on each get(), the app context from the App, a DataStoreModule or InteractorsModule
 * binding from a context, or a SocialProjectsListFragmentVM from an application and an interactor.
 * The three-argument constructor keeps a module and a kind; the two-provider form has no module
 * and fixes kind to VIEW_MODEL, so get() takes the view-model branch.
 */
package modules

import android.app.Application
import android.content.Context
import appmodule.AppModule
import dagger.internal.Factory
import datastore.DataStoreModule
import javax.inject.Provider
import ua.com.wl.core.App
import ua.com.wl.data.repository.SocialProjectsInteractor
import ua.com.wl.presentation.screens.social_project.social_project_list.SocialProjectsListFragmentVM

/**
 * Kind 0: the application context, 1: the auth data store, 2: the work scheduler's preferences;
 * the two-provider form builds SocialProjectsListFragmentVM.
 */
class ContextFactory private constructor(
    private val module: Any?,
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>?,
    private val kind: Int
) : Factory<Any> {

    constructor(module: Any, provider: Provider<*>, kind: Int) : this(module, provider, null, kind)

    constructor(applicationProvider: Provider<*>, socialProjectsInteractorProvider: Provider<*>) :
        this(null, applicationProvider, socialProjectsInteractorProvider, VIEW_MODEL)

    /**
     * Kinds 0 to 2 read only firstProvider; every other kind builds the view model and needs the
     * second provider.
     */
    override fun get(): Any = when (kind) {
        0 -> (module as AppModule).provideContext(firstProvider.get() as App)
        1 -> (module as DataStoreModule).provideAuthDataStore(firstProvider.get() as Context)
        2 -> (module as InteractorsModule).provideWorkScheduler(firstProvider.get() as Context)
        else -> SocialProjectsListFragmentVM(
            firstProvider.get() as Application,
            secondProvider!!.get() as SocialProjectsInteractor
        )
    }

    private companion object {
        const val VIEW_MODEL = -1
    }
}
