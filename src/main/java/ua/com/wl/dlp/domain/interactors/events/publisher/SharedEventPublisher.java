/*
 * Coroutine event bus over one shared flow, called from Java in continuation-passing form. publish
 * pushes an event into the flow, and emit makes the given collector subscribe to it.
 */
package ua.com.wl.dlp.domain.interactors.events.publisher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;


public final class SharedEventPublisher<E> implements EventPublisher<E> {
    /**
     * With no replay and no extra buffer, an emitter suspends until subscribers take the event. An
     * event published while no collector is subscribed is dropped.
     */
    public final MutableSharedFlow<E> events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public SharedEventPublisher() {
    }

    @Override
    public final Object emit(FlowCollector<? super E> collector, Continuation continuation) {
        Object result = events.collect(collector, continuation);
        // The suspension marker is passed through so the caller's coroutine resumes later; any
        // other result becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public final Object publish(E e, Continuation<? super Unit> continuation) {
        Object emit = events.emit(e, continuation);
        return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
    }

    @Override
    public final MutableSharedFlow<E> getEvents() {
        return events;
    }
}
