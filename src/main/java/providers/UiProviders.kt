package providers

import app.di.PresentationModule
import dagger.internal.Factory

/** Kind 1: the level the network log is written at. */
class UiProviders(private val module: PresentationModule, private val kind: Int) : Factory<Any> {
    override fun get(): Any = when (kind) {
        1 -> module.provideLoggingLevel()
        else -> throw IllegalArgumentException("No binding of kind $kind")
    }
}
