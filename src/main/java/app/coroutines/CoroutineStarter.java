package app.coroutines;

import callback.DialogValueCallback;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.internal.i_2;

import util.DbUtil;

/**
 * Starts coroutines in a cancellable way. If starting fails, the failure is passed
 * to the completion continuation and then rethrown.
 */
public final class CoroutineStarter {
    /**
     * The completion is resumed with the failure before it is rethrown, so whoever waits on the
     * completion learns of it even though the exception also reaches this caller.
     */
    public static final void start(Continuation<? super Unit> continuation, Continuation<?> completion) {
        try {
            Continuation actualCont = DbUtil.wrapContinuation(continuation);
            i_2.a(null, Result.constructor_impl(Unit.INSTANCE), actualCont);
        } catch (Throwable th) {
            completion.resumeWith(Result.constructor_impl(DbUtil.failureOf(th)));
            // Rethrowing after resuming reports one failure two ways: through the completion and
            // to the caller.
            throw th;
        }
    }

    /**
     * Same start-and-report order as start, but the continuation is first created from the
     * callback and receiver, with completion attached.
     */
    public static void startWithReceiver(DialogValueCallback callback, Object receiver, Continuation completion) {
        try {
            Continuation actualCont = DbUtil.wrapContinuation(DbUtil.createUnintercepted(callback, receiver, completion));
            i_2.a(null, Result.constructor_impl(Unit.INSTANCE), actualCont);
        } catch (Throwable th) {
            completion.resumeWith(Result.constructor_impl(DbUtil.failureOf(th)));
            throw th;
        }
    }
}
