/*
 * Builds a TeamPresenter for Dagger from two providers, one for the IMainActivity view and one for
 * the Retrofit instance. Values are pulled from the providers only when get is called, not when
 * the factory is created.
 */
package lantabex.alizeum.com.generic.ui.team;

import lantabex.alizeum.com.generic.ui.main.IMainActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TeamPresenter_Factory implements Factory<TeamPresenter> {
    private final Provider<IMainActivity> viewProvider;
    private final Provider<Retrofit> retrofitProvider;

    public TeamPresenter_Factory(Provider<IMainActivity> viewProvider, Provider<Retrofit> retrofitProvider) {
        this.viewProvider = viewProvider;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public TeamPresenter get() {
        // Each call builds a new presenter and asks both providers again, so two calls give two
        // separate presenters.
        return new TeamPresenter(viewProvider.get(), retrofitProvider.get());
    }

    public static TeamPresenter_Factory create(Provider<IMainActivity> viewProvider, Provider<Retrofit> retrofitProvider) {
        return new TeamPresenter_Factory(viewProvider, retrofitProvider);
    }
}
