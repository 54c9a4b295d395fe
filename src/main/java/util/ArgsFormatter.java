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

    /** Appends [value] and [suffix] to [builder] and returns the text; used by the args' toString. */
    public static String appendIntAndSuffix(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** Same as {@link #appendIntAndSuffix}. */
    public static String appendAndClose(StringBuilder builder, int value, String suffix) {
        return appendIntAndSuffix(builder, value, suffix);
    }

    /** Same as {@link #appendIntAndSuffix}. */
    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        return appendIntAndSuffix(builder, value, suffix);
    }

    /** Same as {@link #appendIntAndSuffix}. */
    public static String format(StringBuilder builder, int value, String suffix) {
        return appendIntAndSuffix(builder, value, suffix);
    }

    /** Same as {@link #appendIntAndSuffix}. */
    public static String append(StringBuilder builder, int value, String suffix) {
        return appendIntAndSuffix(builder, value, suffix);
    }
}
