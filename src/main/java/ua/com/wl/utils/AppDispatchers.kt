/*
 * Gives the coroutine dispatchers several aliases: every IO name resolves to Dispatchers.IO, every
 * main or UI name to Dispatchers.Main, and background to Dispatchers.Default; the top-level
 * ioDispatcher and backgroundDispatcher repeat two of them.
 */
package ua.com.wl.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** The dispatchers the app runs its work on, under the names its callers use. */
object AppDispatchers {
    val io: CoroutineDispatcher get() = Dispatchers.IO
    @get:JvmName("getIoUpper")
    val IO: CoroutineDispatcher get() = io
    /**
     * Each alias is a getter, so it reads the Dispatchers value on every access instead of storing
     * one.
     */
    val dispatcher: CoroutineDispatcher get() = io
    val main: MainCoroutineDispatcher get() = Dispatchers.Main
    @get:JvmName("getMainUpper")
    val Main: CoroutineDispatcher get() = main
    val mainDispatcher: CoroutineDispatcher get() = main
    val ui: CoroutineDispatcher get() = main
    val uiDispatcher: CoroutineDispatcher get() = main
    /** For CPU-bound work. */
    val background: CoroutineDispatcher get() = Dispatchers.Default
}

val ioDispatcher: CoroutineDispatcher
    get() = AppDispatchers.io

val backgroundDispatcher: CoroutineDispatcher
    get() = AppDispatchers.background
