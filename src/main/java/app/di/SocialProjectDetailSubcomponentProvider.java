package app.di;

import javax.inject.Provider;

public final class SocialProjectDetailSubcomponentProvider implements Provider<Object> {
    public final MainActivitySubcomponent screenComponent;

    public SocialProjectDetailSubcomponentProvider(MainActivitySubcomponent screenComponent) {

        this.screenComponent = screenComponent;
    }

    @Override
    public Object get() {
        return new SocialProjectDetailFragmentSubcomponentFactory(screenComponent.appComponent, screenComponent.selfInjector);
    }
}
