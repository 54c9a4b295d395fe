/*
 * Two singleton sign-up outcomes, Submitted and Cancelled, placed under AuthState; compare them by
 * INSTANCE or by type.
 */
package ua.com.wl.presentation.screens.auth.sign_up;

import ua.com.wl.presentation.screens.auth.AuthState;

public abstract class SignUpState extends AuthState {

    public static final class Submitted extends SignUpState {

        public static final Submitted INSTANCE = new Submitted();
    }

    public static final class Cancelled extends SignUpState {

        public static final Cancelled INSTANCE = new Cancelled();
    }
}
