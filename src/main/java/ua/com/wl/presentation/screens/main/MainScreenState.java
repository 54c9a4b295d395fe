/*
 * Screen states for the main screen: content, error and loading. Each is a final ScreenState
 * subclass exposed as one shared INSTANCE for callers to reuse.
 */
package ua.com.wl.presentation.screens.main;

import state.ScreenState;

public abstract class MainScreenState extends ScreenState {

    public static final class ContentState extends MainScreenState {
        public static final ContentState INSTANCE = new ContentState();
    }

    public static final class ErrorState extends MainScreenState {
        public static final ErrorState INSTANCE = new ErrorState();
    }

    public static final class LoadingState extends MainScreenState {
        public static final LoadingState INSTANCE = new LoadingState();
    }
}
