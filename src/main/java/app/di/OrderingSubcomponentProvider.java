package app.di;

import javax.inject.Provider;

public final class OrderingSubcomponentProvider implements Provider<Object> {
    public final MainActivitySubcomponent screenComponent;

    public OrderingSubcomponentProvider(MainActivitySubcomponent screenComponent) {

        this.screenComponent = screenComponent;
    }

    @Override
    public Object get() {
        return new OrderingInjectorFactory(screenComponent.appComponent, screenComponent.selfInjector);
    }
}
