package app.di;

import javax.inject.Provider;

public final class OrdersSubcomponentProvider implements Provider<Object> {
    public final MainActivitySubcomponent screenComponent;

    public OrdersSubcomponentProvider(MainActivitySubcomponent screenComponent) {

        this.screenComponent = screenComponent;
    }

    @Override
    public Object get() {
        return new OrdersInjectorFactory(screenComponent.appComponent, screenComponent.selfInjector);
    }
}
