package app.di;

import javax.inject.Provider;

public final class PreOrdersSubcomponentProvider implements Provider<Object> {
    public final MainActivitySubcomponent screenComponent;

    public PreOrdersSubcomponentProvider(MainActivitySubcomponent screenComponent) {

        this.screenComponent = screenComponent;
    }

    @Override
    public Object get() {
        return new PreOrdersSubcomponentFactory(screenComponent.appComponent, screenComponent.selfInjector);
    }
}
