@file:JvmName("ArgsBundles")

package navigation

import android.os.Bundle

/**
 * Whether the navigation arguments in [bundle] hold [key]; the bundle is first given the class
 * loader of [argsClass], so that parcelable arguments can be read from it.
 */
fun hasArgument(bundle: Bundle, argsClass: Class<*>, key: String): Boolean {
    bundle.classLoader = argsClass.classLoader
    return bundle.containsKey(key)
}
