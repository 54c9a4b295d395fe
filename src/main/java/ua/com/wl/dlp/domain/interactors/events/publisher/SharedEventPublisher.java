package ua.com.wl.dlp.domain.interactors.events.publisher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.j1_2;
import kotlinx.coroutines.flow.k1_2;

import ua.com.wl.core.App$consumeInteractorsEvents$1$a;

public final class SharedEventPublisher<E> implements EventPublisher {
    /**
     * One events instance per publisher; emit, publish and getEvents all use this same field.
     */
    public final j1_2 events = k1_2.b(0, 0, null, 7);

    public SharedEventPublisher() {
    }

    @Override
    public final Object emit(App$consumeInteractorsEvents$1$a collector, Continuation continuation) {
        Object result = j1_2.m(events, collector, continuation);
        // The suspension marker must be returned unchanged so the coroutine can resume later; any
        // other result becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public final Object publish(E e, Continuation<? super Unit> continuation) {
        Object emit = events.emit(e, continuation);
        // Same rule as emit: pass the suspension marker through, otherwise report Unit.
        return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
    }

    @Override
    public final j1_2 getEvents() {
        return events;
    }
}
