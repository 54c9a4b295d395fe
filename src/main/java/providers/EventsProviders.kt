package providers

import dagger.internal.Factory
import modules.InteractorsModule

/** Kind 2: the events center the interactors publish to and subscribe on. */
class EventsProviders(private val module: InteractorsModule, private val kind: Int) : Factory<Any> {
    override fun get(): Any = when (kind) {
        2 -> module.provideEventsCenter()
        else -> throw IllegalArgumentException("No binding of kind $kind")
    }
}
