package ua.com.wl.archetype.mvvm.view.activity

import livedata.SingleLiveEvent
import kotlin.reflect.KClass

/**
 * One-off events by their class: the activity puts a [SingleLiveEvent] in [events] for each
 * event class it observes; the view model sends an event to the one of its class, if any.
 */
class LiveEvents {

    val events = Events()

    class Events {
        private val byClass = HashMap<KClass<*>, SingleLiveEvent<*>>()

        operator fun set(eventClass: KClass<*>, liveEvent: Any) {
            byClass[eventClass] = liveEvent as SingleLiveEvent<*>
        }

        operator fun get(eventClass: KClass<*>): SingleLiveEvent<*>? = byClass[eventClass]
    }
}
