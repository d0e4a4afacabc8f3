/*
 * Gives RankingFragment its presenter. The builder must receive a ClassementPresenterModule and a
 * NetComponent before build() succeeds. initialize() wraps the module's IRanking factory in a
 * caching provider. Each inject() then creates a new RankingPresenter from that single cached view
 * and the NetComponent's Retrofit.
 */
package lantabex.alizeum.com.generic.injection.component;

import lantabex.alizeum.com.generic.injection.module.ClassementPresenterModule;
import lantabex.alizeum.com.generic.injection.module.ClassementPresenterModule_GetClassementPresenterFragmentFactory;
import lantabex.alizeum.com.generic.ui.ranking.IRanking;
import lantabex.alizeum.com.generic.ui.ranking.RankingFragment;
import lantabex.alizeum.com.generic.ui.ranking.RankingFragment_MembersInjector;
import lantabex.alizeum.com.generic.ui.ranking.RankingPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerClassementPresenterComponent implements ClassementPresenterComponent {
    /**
     * DoubleCheck makes the module's factory run once, on the first get(); every RankingPresenter
     * this component builds receives that same IRanking.
     */
    private Provider<IRanking> getClassementPresenterFragmentProvider;

    private NetComponent netComponent;

    private DaggerClassementPresenterComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A new presenter is made per inject() call. A null Retrofit from the NetComponent is turned
     * into a NullPointerException here instead of reaching the presenter's constructor.
     */
    private RankingPresenter getRankingPresenter() {
        return new RankingPresenter(
            getClassementPresenterFragmentProvider.get(),
            Preconditions.checkNotNull(
                netComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Only the provider is set up here, so the module method runs lazily when the first presenter
     * is built.
     */
    private void initialize(final Builder builder) {
        this.getClassementPresenterFragmentProvider =
            DoubleCheck.provider(
                ClassementPresenterModule_GetClassementPresenterFragmentFactory.create(
                    builder.classementPresenterModule));

        this.netComponent = builder.netComponent;
    }

    @Override
    public void inject(RankingFragment rankingFragment) {
        injectRankingFragment(rankingFragment);
    }

    private RankingFragment injectRankingFragment(RankingFragment instance) {
        RankingFragment_MembersInjector.injectPresenter(instance, getRankingPresenter());
        return instance;
    }

    public static final class Builder {
        private ClassementPresenterModule classementPresenterModule;

        private NetComponent netComponent;

        private Builder() {}

        /**
         * The module is checked before NetComponent. For example, a builder given only a
         * NetComponent fails with the ClassementPresenterModule name followed by " must be set".
         */
        public ClassementPresenterComponent build() {
            if (classementPresenterModule == null) {
                throw new IllegalStateException(
                    ClassementPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (netComponent == null) {
                throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerClassementPresenterComponent(this);
        }

        public Builder classementPresenterModule(ClassementPresenterModule classementPresenterModule) {
            // checkNotNull throws NullPointerException on null, so a stored value is never null;
            // calling the setter again overwrites the earlier module.
            this.classementPresenterModule = Preconditions.checkNotNull(classementPresenterModule);
            return this;
        }

        public Builder netComponent(NetComponent netComponent) {
            this.netComponent = Preconditions.checkNotNull(netComponent);
            return this;
        }
    }
}
