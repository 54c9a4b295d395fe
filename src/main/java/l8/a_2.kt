package l8

import com.google.firebase.analytics.FirebaseAnalytics

/** The shared analytics instance, created once under the lock [b]. */
object a_2 {
    @JvmField
    @Volatile
    var a: FirebaseAnalytics? = null

    @JvmField
    val b = Any()
}
