package app.di;

import javax.inject.Provider;

public final class SocialProjectsListSubcomponentProvider implements Provider<Object> {
    public final MainActivitySubcomponent screenComponent;

    public SocialProjectsListSubcomponentProvider(MainActivitySubcomponent screenComponent) {

        this.screenComponent = screenComponent;
    }

    @Override
    public Object get() {
        return new SocialProjectsListFragmentSubcomponentFactory(screenComponent.appComponent, screenComponent.selfInjector);
    }
}
