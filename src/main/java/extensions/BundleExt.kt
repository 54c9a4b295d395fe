package extensions

import android.os.Bundle

/** The value under [key]; throws IllegalArgumentException when the bundle lacks it. */
fun Bundle.requireExtra(key: String): Any =
    requireNotNull(get(key)) { "Missing extra $key" }
