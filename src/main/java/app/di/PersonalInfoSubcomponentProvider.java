package app.di;

import javax.inject.Provider;

public final class PersonalInfoSubcomponentProvider implements Provider<Object> {
    public final MainActivitySubcomponent screenComponent;

    public PersonalInfoSubcomponentProvider(MainActivitySubcomponent screenComponent) {

        this.screenComponent = screenComponent;
    }

    @Override
    public Object get() {
        return new PersonalInfoInjectorFactory(screenComponent.appComponent, screenComponent.selfInjector);
    }
}
