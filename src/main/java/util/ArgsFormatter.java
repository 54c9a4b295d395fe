package util;

import androidx.sqlite.db.SupportSQLiteStatement;

/** Statement and text helpers. */
public final class ArgsFormatter {
    private ArgsFormatter() {
    }

    /** Binds SQL NULL to each of the given 1-based positions. */
    public static void bindNulls(SupportSQLiteStatement statement, int... positions) {
        for (int position : positions) {
            statement.bindNull(position);
        }
    }
}
