package app.di;

import javax.inject.Provider;

public final class HomeSubcomponentProvider implements Provider<Object> {
    public final MainActivitySubcomponent screenComponent;

    public HomeSubcomponentProvider(MainActivitySubcomponent screenComponent) {

        this.screenComponent = screenComponent;
    }

    @Override
    public Object get() {
        return new HomeInjectorFactory(screenComponent.appComponent, screenComponent.selfInjector);
    }
}
