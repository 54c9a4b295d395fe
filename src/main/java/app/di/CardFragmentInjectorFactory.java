/*
 * Creates a fresh CardMembersInjector for each non-null CardFragment and hands it both stored
 * components. A null fragment throws NullPointerException("instance") before any injector is
 * built.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.card.CardFragment;

public final class CardFragmentInjectorFactory implements AndroidInjector.Factory<CardFragment> {
    public final DaggerAppComponent component;
    /**
     * Kept here, unlike in most factories in this package, because CardMembersInjector's
     * constructor also takes the activity subcomponent.
     */
    public final MainActivitySubcomponent activityComponent;

    public CardFragmentInjectorFactory(DaggerAppComponent component, MainActivitySubcomponent activityComponent) {
        this.component = component;
        this.activityComponent = activityComponent;
    }

    @Override
    public final AndroidInjector<CardFragment> create(CardFragment instance) {
        if (instance != null) {
            return new CardMembersInjector(this.component, this.activityComponent);
        }
        throw new NullPointerException("instance");
    }
}
