/*
 * Merges events from direct publishes, other publishers' streams and any flows into one shared
 * flow that callers collect through consume. Each source is forwarded by a coroutine launched on
 * the center's own scope.
 */
package ua.com.wl.dlp.domain.interactors.events.publisher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class EventsCenter<E> {

    /**
     * With no replay or buffer, values emitted while nothing is collecting are dropped, so consume
     * must already be running.
     */
    private val events: MutableSharedFlow<E> = MutableSharedFlow()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Never returns normally; only cancelling the caller's coroutine ends the collection.
     */
    suspend fun consume(collector: FlowCollector<E>): Nothing = events.collect(collector)

    fun interceptFromConsumer(eventsConsumer: EventPublisher<out E>) {
        scope.launch {
            eventsConsumer.events.collect {
                events.emit(it)
            }
        }
    }

    /**
     * Each call launches its own coroutine, so two quick publishes may reach collectors out of
     * order.
     */
    fun publish(event: E) {
        scope.launch {
            events.emit(event)
        }
    }

    // Forwards every value of the given stream into this center's events.
    fun interceptFromStream(stream: Flow<E>) {
        scope.launch {
            stream.collect {
                events.emit(it)
            }
        }
    }
}
