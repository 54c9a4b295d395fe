package app.di;

import javax.inject.Provider;

public final class OrderSubcomponentProvider implements Provider<Object> {
    public final MainActivitySubcomponent screenComponent;

    public OrderSubcomponentProvider(MainActivitySubcomponent screenComponent) {

        this.screenComponent = screenComponent;
    }

    @Override
    public Object get() {
        return new OrderFragmentSubcomponentFactory(screenComponent.appComponent, screenComponent.selfInjector);
    }
}
