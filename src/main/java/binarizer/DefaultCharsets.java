/*
 * Reads the JVM default charset name once at class load and flags whether it equals SJIS or
 * EUC_JP, ignoring case.
 */
package binarizer;

import java.nio.charset.Charset;

public final class DefaultCharsets {
    public static final String DEFAULT_CHARSET_NAME =
            Charset.defaultCharset().name();
    public static final boolean IS_JAPANESE_CHARSET =
            "SJIS".equalsIgnoreCase(DEFAULT_CHARSET_NAME)
                    || "EUC_JP".equalsIgnoreCase(DEFAULT_CHARSET_NAME);
}
