/*
 * Gives NewsDetailDetailActivity its presenter. The builder needs a DetailsNewsPresenterModule and
 * a NetComponent, and build() throws if either is missing. initialize() turns the module's
 * INewsDetail factory into a provider that caches its first result. Every inject() builds a fresh
 * NewsDetailDetailPresenter from that cached INewsDetail and the Retrofit obtained from the
 * NetComponent at that moment.
 */
package lantabex.alizeum.com.generic.injection.component;

import lantabex.alizeum.com.generic.injection.module.DetailsNewsPresenterModule;
import lantabex.alizeum.com.generic.injection.module.DetailsNewsPresenterModule_GetDetailsNewsPresenterFragmentFactory;
import lantabex.alizeum.com.generic.ui.newsdetail.INewsDetail;
import lantabex.alizeum.com.generic.ui.newsdetail.NewsDetailDetailActivity;
import lantabex.alizeum.com.generic.ui.newsdetail.NewsDetailDetailActivity_MembersInjector;
import lantabex.alizeum.com.generic.ui.newsdetail.NewsDetailDetailPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerDetailsNewsPresenterComponent implements DetailsNewsPresenterComponent {
    /**
     * Cached through DoubleCheck: the module's factory runs on the first get() only, and all
     * presenters from this component share the result.
     */
    private Provider<INewsDetail> getDetailsNewsPresenterFragmentProvider;

    private NetComponent netComponent;

    private DaggerDetailsNewsPresenterComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Called on every inject(), so each injection produces a separate presenter. Retrofit is
     * fetched from the NetComponent per call; a null result throws NullPointerException with the
     * message shown.
     */
    private NewsDetailDetailPresenter getNewsDetailDetailPresenter() {
        return new NewsDetailDetailPresenter(
            getDetailsNewsPresenterFragmentProvider.get(),
            Preconditions.checkNotNull(
                netComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Runs once from the constructor. The factory is wrapped but not invoked, so the module is
     * first used when a presenter is requested.
     */
    private void initialize(final Builder builder) {
        this.getDetailsNewsPresenterFragmentProvider =
            DoubleCheck.provider(
                DetailsNewsPresenterModule_GetDetailsNewsPresenterFragmentFactory.create(
                    builder.detailsNewsPresenterModule));

        this.netComponent = builder.netComponent;
    }

    @Override
    public void inject(NewsDetailDetailActivity newsDetailDetailActivity) {
        injectNewsDetailDetailActivity(newsDetailDetailActivity);
    }

    /**
     * The presenter is built before the member injector stores it, so a failure in building it
     * leaves the activity untouched.
     */
    private NewsDetailDetailActivity injectNewsDetailDetailActivity(NewsDetailDetailActivity instance) {
        NewsDetailDetailActivity_MembersInjector.injectPresenter(
            instance, getNewsDetailDetailPresenter());
        return instance;
    }

    public static final class Builder {
        private DetailsNewsPresenterModule detailsNewsPresenterModule;

        private NetComponent netComponent;

        private Builder() {}

        /**
         * The module is checked first. With neither value set, the exception names
         * DetailsNewsPresenterModule; with the module set but no NetComponent, it names
         * NetComponent.
         */
        public DetailsNewsPresenterComponent build() {
            if (detailsNewsPresenterModule == null) {
                throw new IllegalStateException(
                    DetailsNewsPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (netComponent == null) {
                throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDetailsNewsPresenterComponent(this);
        }

        public Builder detailsNewsPresenterModule(
            DetailsNewsPresenterModule detailsNewsPresenterModule) {
            // A null module fails here with NullPointerException rather than later in build();
            // repeated calls keep the last module passed.
            this.detailsNewsPresenterModule = Preconditions.checkNotNull(detailsNewsPresenterModule);
            return this;
        }

        public Builder netComponent(NetComponent netComponent) {
            this.netComponent = Preconditions.checkNotNull(netComponent);
            return this;
        }
    }
}
