package ua.com.wl.presentation.screens.auth;

/**
 * General class for describing login states
 */
public class AuthState {

    /**
     * Holds no data, so the single INSTANCE stands for every idle state.
     */
    public static final class Idle extends AuthState {

        public static final Idle INSTANCE = new Idle();
    }
}
