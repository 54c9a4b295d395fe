package ua.com.wl.dlp.domain.interactors.events.publisher;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.j1_2;

import ua.com.wl.core.App$consumeInteractorsEvents$1$a;

/**
 * Implementations expose one event stream through getEvents and hand a collector to it in emit.
 */
public interface EventPublisher<E> {
    j1_2 getEvents();

    Object emit(App$consumeInteractorsEvents$1$a collector, Continuation continuation);

}
