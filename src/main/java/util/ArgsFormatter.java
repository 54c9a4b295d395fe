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

    /** The toString() text of navigation arguments: the prefix in builder, value, then suffix. */
    public static String appendIntAndSuffix(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAndClose(StringBuilder builder, int value, String suffix) {
        return appendIntAndSuffix(builder, value, suffix);
    }

    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        return appendIntAndSuffix(builder, value, suffix);
    }

    public static String format(StringBuilder builder, int value, String suffix) {
        return appendIntAndSuffix(builder, value, suffix);
    }

    public static String append(StringBuilder builder, int value, String suffix) {
        return appendIntAndSuffix(builder, value, suffix);
    }
}
