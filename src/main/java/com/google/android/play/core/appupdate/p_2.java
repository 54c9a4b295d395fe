package com.google.android.play.core.appupdate;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Shrunk name of a merged helper class; here only its Room member, which the DAO row mappers call.
 */
public final class p_2 {
    private p_2() {
    }

    /** Room's CursorUtil.getColumnIndexOrThrow. */
    public static int L(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
