package ua.com.wl.dlp.domain.exceptions;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base of the app's own exceptions. The message is what the app matches on (a server error code,
 * for example).
 */
public class CoreRuntimeException extends RuntimeException {

    public CoreRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The form that callers leaving out arguments use: bit 1 of {@code defaults} drops the message,
     * bit 2 the cause.
     */
    public CoreRuntimeException(String message, Throwable cause, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? null : message, (defaults & 2) != 0 ? null : cause);
    }
}
