/*
 * Declares two coroutine-style operations, one without arguments and one for a NotificationEntity,
 * each completing with Unit through its Continuation.
 */
package app.data.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import notifications.NotificationEntity;

public interface SuspendDao {
    Object runAction(Continuation<? super Unit> continuation);

    Object runActionFor(NotificationEntity notificationEntity, Continuation<? super Unit> continuation);
}
