/*
 * Implements SuspendDao with two suspend writes on notifications: runActionFor inserts one
 * NotificationEntity and runAction runs a delete-all statement. Each wraps its work in a Callable
 * handed to CoroutinesRoom.execute, whose return is the Object seen by Kotlin callers, and each
 * also opens its own transaction inside that Callable.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;

import java.util.concurrent.Callable;

import converters.StringListConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import converters.EnumConverters;
import notifications.NotificationEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import ua.com.wl.dlp.data.db.UployalDatabase;

public final class NoveltyIndexDao implements SuspendDao {
    public final RoomDatabase database;
    public final NotificationInsertAdapter insertAdapter;
    public final StringListConverter listConverter = new StringListConverter();
    public final EnumConverters entityConverters = new EnumConverters();
    public final NotificationDeleteAllStatement clearStatement;

    public NoveltyIndexDao(UployalDatabase database) {
        this.database = database;
        // The insert adapter receives this instance as well as the database.
        this.insertAdapter = new NotificationInsertAdapter(this, database);
        this.clearStatement = new NotificationDeleteAllStatement(database);
    }

    @Override
    public final Object runActionFor(final NotificationEntity notification, final Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public Unit call() {
                database.beginTransaction();

                try {
                    NoveltyIndexDao.this.insertAdapter.insert(notification);
                    // Marking success before endTransaction commits the insert; if insert throws,
                    // the finally block ends the transaction unmarked and the row is rolled back.
                    NoveltyIndexDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NoveltyIndexDao.this.database.endTransaction();
                }
            }
        };
        // The true argument asks Room to run the callable as a transaction.
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object runAction(final Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public Unit call() {
                SharedSQLiteStatement sharedStatement = NoveltyIndexDao.this.clearStatement;
                // The statement is borrowed from the shared holder and released in finally after
                // the transaction ends, so it is returned even when the delete fails.
                SupportSQLiteStatement statement = sharedStatement.acquire();
                NoveltyIndexDao.this.database.beginTransaction();

                try {
                    // The count of deleted rows is discarded; deleting zero rows is not an error.
                    statement.executeUpdateDelete();
                    NoveltyIndexDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NoveltyIndexDao.this.database.endTransaction();
                    sharedStatement.release(statement);
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }
}
