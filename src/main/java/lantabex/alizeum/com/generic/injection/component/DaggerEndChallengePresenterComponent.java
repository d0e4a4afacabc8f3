/*
 * Gives EndChallengeActivity its presenter. The builder takes an EndChallengePresenterModule and a
 * NetComponent, and build() rejects a builder missing either. initialize() wraps the module's
 * IEndChallenge factory so its result is cached. Each inject() builds a new EndChallengePresenter
 * from that cached value and the NetComponent's Retrofit.
 */
package lantabex.alizeum.com.generic.injection.component;

import lantabex.alizeum.com.generic.injection.module.EndChallengePresenterModule;
import lantabex.alizeum.com.generic.injection.module.EndChallengePresenterModule_GetCounterPresenterFactory;
import lantabex.alizeum.com.generic.ui.endchallenge.EndChallengeActivity;
import lantabex.alizeum.com.generic.ui.endchallenge.EndChallengeActivity_MembersInjector;
import lantabex.alizeum.com.generic.ui.endchallenge.EndChallengePresenter;
import lantabex.alizeum.com.generic.ui.endchallenge.IEndChallenge;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerEndChallengePresenterComponent implements EndChallengePresenterComponent {
  /**
   * Holds the IEndChallenge through DoubleCheck, so the module's factory runs once, on the first
   * get(), and the same object goes to every presenter this component creates.
   */
  private Provider<IEndChallenge> getCounterPresenterProvider;

  private NetComponent netComponent;

  private DaggerEndChallengePresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call returns a new presenter, and therefore so does each injection. If retrofit() yields
   * null, a NullPointerException with the message shown is thrown.
   */
  private EndChallengePresenter getEndChallengePresenter() {
    return new EndChallengePresenter(
        getCounterPresenterProvider.get(),
        Preconditions.checkNotNull(
            netComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only wraps the factory, so no module method is called until the first presenter is built.
   */
  private void initialize(final Builder builder) {
    this.getCounterPresenterProvider =
        DoubleCheck.provider(
            EndChallengePresenterModule_GetCounterPresenterFactory.create(
                builder.endChallengePresenterModule));

    this.netComponent = builder.netComponent;
  }

  @Override
  public void inject(EndChallengeActivity endChallengeActivity) {
    injectEndChallengeActivity(endChallengeActivity);
  }

  private EndChallengeActivity injectEndChallengeActivity(EndChallengeActivity instance) {
    EndChallengeActivity_MembersInjector.injectPresenter(instance, getEndChallengePresenter());
    return instance;
  }

  public static final class Builder {
    private EndChallengePresenterModule endChallengePresenterModule;

    private NetComponent netComponent;

    private Builder() {}

    /**
     * EndChallengePresenterModule is checked before NetComponent, so that order decides which name
     * appears in the message when both are missing.
     */
    public EndChallengePresenterComponent build() {
      if (endChallengePresenterModule == null) {
        throw new IllegalStateException(
            EndChallengePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEndChallengePresenterComponent(this);
    }

    public Builder endChallengePresenterModule(
        EndChallengePresenterModule endChallengePresenterModule) {
      // Null fails immediately with NullPointerException; setting the module twice keeps the
      // second value.
      this.endChallengePresenterModule = Preconditions.checkNotNull(endChallengePresenterModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
