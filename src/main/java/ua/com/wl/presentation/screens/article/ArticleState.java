/*
 * Article screen state as a UI event; Empty exposes one shared instance for the no-content case.
 */
package ua.com.wl.presentation.screens.article;

import ui.UiEvent;

public abstract class ArticleState extends UiEvent {

    public static final class Empty extends ArticleState {
        public static final ArticleState.Empty instance = new ArticleState.Empty();
    }
}
