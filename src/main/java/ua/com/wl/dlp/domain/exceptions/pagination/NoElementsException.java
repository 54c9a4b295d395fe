/*
 * Unchecked pagination exception that passes the code 3 and null for the other three arguments to
 * its base exception.
 */
package ua.com.wl.dlp.domain.exceptions.pagination;

import ua.com.wl.dlp.domain.exceptions.CoreRuntimeException;

public final class NoElementsException extends CoreRuntimeException {

    public NoElementsException() {
        super(null, null, 3, null);
    }
}
