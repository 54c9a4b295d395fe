package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.e_2;

import java.util.concurrent.Callable;

import converters.Converters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import mappers.EntityConverters;
import notifications.NotificationEntity;
import sqlite.SqlStatement;
import ua.com.wl.dlp.data.db.UployalDatabase;

/**
 * Writes run as Callables handed to e_2.c together with the caller's continuation, and each method
 * returns whatever that call returns.
 */
public final class NoveltyIndexDao implements SuspendDao {
    public final RoomDatabase database;
    public final NotificationInsertAdapter insertAdapter;
    public final Converters listConverter = new Converters();
    public final EntityConverters entityConverters = new EntityConverters();
    public final NotificationDeleteAllStatement clearStatement;

    public NoveltyIndexDao(UployalDatabase database) {
        this.database = database;
        this.insertAdapter = new NotificationInsertAdapter(this, database);
        this.clearStatement = new NotificationDeleteAllStatement(database);
    }

    /**
     * Inserts one entity through insertAdapter. r() is reached only when the insert does not
     * throw, while m() in the finally block runs on every path.
     */
    @Override
    public final Object runActionFor(final NotificationEntity notification, final Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public Unit call() {
                database.c();

                try {
                    NoveltyIndexDao.this.insertAdapter.g(notification);
                    NoveltyIndexDao.this.database.r();
                    return Unit.INSTANCE;
                } finally {
                    NoveltyIndexDao.this.database.m();
                }
            }
        };
        return e_2.c(this.database, callable, continuation);
    }

    @Override
    public final Object runAction(final Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public Unit call() {
                // The statement is taken before c() and handed back with d() after m() in the
                // finally block, so it is returned even when the delete throws.
                SharedSQLiteStatement sharedStatement = NoveltyIndexDao.this.clearStatement;
                SqlStatement statement = sharedStatement.a();
                NoveltyIndexDao.this.database.c();

                try {
                    statement.executeUpdateDelete();
                    NoveltyIndexDao.this.database.r();
                    return Unit.INSTANCE;
                } finally {
                    NoveltyIndexDao.this.database.m();
                    sharedStatement.d(statement);
                }
            }
        };
        return e_2.c(this.database, callable, continuation);
    }
}
