/*
 * Gives LoginActivity its presenter. The builder collects an AuthentificationModule and a
 * NetComponent, and build() refuses to continue unless both are set. initialize() wraps the
 * module's view factory in a caching provider and keeps the NetComponent. Each inject() call then
 * builds a new LoginActivityPresenter from that cached ILoginActivity and the NetComponent's
 * Retrofit. Every presenter made by one component instance therefore shares the same view object.
 */
package lantabex.alizeum.com.generic.injection.component;

import lantabex.alizeum.com.generic.injection.module.AuthentificationModule;
import lantabex.alizeum.com.generic.injection.module.AuthentificationModule_GetAuthentificationPresenterFragmentFactory;
import lantabex.alizeum.com.generic.ui.login.ILoginActivity;
import lantabex.alizeum.com.generic.ui.login.LoginActivity;
import lantabex.alizeum.com.generic.ui.login.LoginActivityPresenter;
import lantabex.alizeum.com.generic.ui.login.LoginActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAuthentificationComponent implements AuthentificationComponent {
    /**
     * Wrapped by DoubleCheck, so the module's factory method runs at most once per component, on
     * the first get(), and every later get() returns that first result.
     */
    private Provider<ILoginActivity> getAuthentificationPresenterFragmentProvider;

    private NetComponent netComponent;

    private DaggerAuthentificationComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Nothing here is cached, so each inject() hands the activity a different presenter. If
     * retrofit() returns null, checkNotNull throws NullPointerException with the message shown
     * rather than passing null on.
     */
    private LoginActivityPresenter getLoginActivityPresenter() {
        return new LoginActivityPresenter(
            getAuthentificationPresenterFragmentProvider.get(),
            Preconditions.checkNotNull(
                netComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Called once from the constructor. Wrapping the factory does not call the module, so the
     * module runs only when a presenter is first requested.
     */
    private void initialize(final Builder builder) {
        this.getAuthentificationPresenterFragmentProvider =
            DoubleCheck.provider(
                AuthentificationModule_GetAuthentificationPresenterFragmentFactory.create(
                    builder.authentificationModule));

        this.netComponent = builder.netComponent;
    }

    @Override
    public void inject(LoginActivity loginActivity) {
        injectLoginActivity(loginActivity);
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
        LoginActivity_MembersInjector.injectPresenter(instance, getLoginActivityPresenter());
        return instance;
    }

    public static final class Builder {
        private AuthentificationModule authentificationModule;

        private NetComponent netComponent;

        private Builder() {}

        /**
         * The checks run in this order. With neither value set the message names
         * AuthentificationModule; with only the module set it names NetComponent.
         */
        public AuthentificationComponent build() {
            if (authentificationModule == null) {
                throw new IllegalStateException(
                    AuthentificationModule.class.getCanonicalName() + " must be set");
            }
            if (netComponent == null) {
                throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAuthentificationComponent(this);
        }

        public Builder authentificationModule(AuthentificationModule authentificationModule) {
            // A null argument fails here with NullPointerException, so build()'s null check only
            // catches a setter that was never called; a second call replaces the first value.
            this.authentificationModule = Preconditions.checkNotNull(authentificationModule);
            return this;
        }

        public Builder netComponent(NetComponent netComponent) {
            this.netComponent = Preconditions.checkNotNull(netComponent);
            return this;
        }
    }
}
