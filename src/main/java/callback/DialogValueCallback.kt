package callback

import kotlin.coroutines.Continuation

/**
 * A suspending block with a receiver, as compiled: it takes the receiver and the continuation and
 * returns its result or COROUTINE_SUSPENDED. CoroutineStarter.startWithReceiver starts one.
 */
interface DialogValueCallback : (Any?, Continuation<Unit>) -> Any?
