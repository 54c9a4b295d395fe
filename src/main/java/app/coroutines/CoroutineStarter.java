/*
 * Starts a coroutine by wrapping its continuation with the context's dispatcher and resuming it
 * with Unit through the cancellable resume path. If anything throws during that start, the
 * throwable is first delivered to the completion continuation as a failed Result, so whoever
 * awaits completion sees the error. It is then rethrown so the caller fails too.
 */
package app.coroutines;

import callback.DialogValueCallback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

/**
 * Starts coroutines in a cancellable way. If starting fails, the failure is passed
 * to the completion continuation and then rethrown.
 */
public final class CoroutineStarter {
    public static final void start(Continuation<? super Unit> continuation, Continuation<?> completion) {
        try {
            Continuation actualCont = IntrinsicsKt.intercepted(continuation);
            DispatchedContinuationKt.resumeCancellableWith(actualCont, Unit.INSTANCE);
        } catch (Throwable th) {
            completion.resumeWith(ResultKt.createFailure(th));
            throw th;
        }
    }

    public static void startWithReceiver(DialogValueCallback callback, Object receiver, Continuation completion) {
        try {
            // createCoroutineUnintercepted first builds a new continuation that binds callback,
            // receiver and completion. Only that continuation is intercepted and resumed, so the
            // body runs with receiver as its receiver and finishes into completion.
            Continuation actualCont = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(callback, receiver, completion));
            DispatchedContinuationKt.resumeCancellableWith(actualCont, Unit.INSTANCE);
        } catch (Throwable th) {
            completion.resumeWith(ResultKt.createFailure(th));
            throw th;
        }
    }
}
