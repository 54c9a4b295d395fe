/*
 * Contract for a typed event source: it exposes a mutable shared flow and an emit method with a
 * collector and coroutine continuation.
 */
package ua.com.wl.dlp.domain.interactors.events.publisher;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableSharedFlow;

import kotlinx.coroutines.flow.FlowCollector;

public interface EventPublisher<E> {
    MutableSharedFlow<E> getEvents();

    Object emit(FlowCollector<? super E> collector, Continuation continuation);

}
