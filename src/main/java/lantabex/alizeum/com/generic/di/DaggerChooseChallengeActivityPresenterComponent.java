/*
 * Assembles the choose-challenge component. Builder collects the module and NetComponent, and
 * build() stops if either is missing. initialize wraps the module's factory in a DoubleCheck
 * provider, so the view is read once per component. Each inject call creates a new
 * ChooseChallengeActivityPresenter from that view and netComponent.retrofit(), then sets it on the
 * activity through ChooseChallengeActivity_MembersInjector.
 */
package lantabex.alizeum.com.generic.di;

import lantabex.alizeum.com.generic.injection.component.NetComponent;
import lantabex.alizeum.com.generic.ui.choosechallenge.ChooseChallengeActivity;
import lantabex.alizeum.com.generic.ui.choosechallenge.ChooseChallengeActivityPresenter;
import lantabex.alizeum.com.generic.ui.choosechallenge.ChooseChallengeActivity_MembersInjector;
import lantabex.alizeum.com.generic.ui.choosechallenge.IChooseChallengeActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChooseChallengeActivityPresenterComponent
    implements ChooseChallengeActivityPresenterComponent {
  private Provider<IChooseChallengeActivity>
      getChooseChallengeActivityPresenterActivityProvider;

  private NetComponent netComponent;

  private DaggerChooseChallengeActivityPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is made on every call, while the view comes from the cached provider; a null
   * from retrofit() throws NullPointerException.
   */
  private ChooseChallengeActivityPresenter getChooseChallengeActivityPresenter() {
    return new ChooseChallengeActivityPresenter(
        getChooseChallengeActivityPresenterActivityProvider.get(),
        Preconditions.checkNotNull(
            netComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    // DoubleCheck caches the first value it gets, which gives the @CustomScope binding one view
    // per component instance.
    this.getChooseChallengeActivityPresenterActivityProvider =
        DoubleCheck.provider(
            ChooseChallengeActivityPresenterModule_GetChooseChallengeActivityPresenterActivityFactory
                .create(builder.chooseChallengeActivityPresenterModule));
    // NetComponent is kept, not the Retrofit instance, so retrofit() is called again at each
    // injection.
    this.netComponent = builder.netComponent;
  }

  @Override
  public void inject(ChooseChallengeActivity chooseChallengeActivity) {
    injectChooseChallengeActivity(chooseChallengeActivity);
  }

  private ChooseChallengeActivity injectChooseChallengeActivity(
      ChooseChallengeActivity instance) {
    ChooseChallengeActivity_MembersInjector.injectPresenter(
        instance, getChooseChallengeActivityPresenter());
    return instance;
  }

  public static final class Builder {
    private ChooseChallengeActivityPresenterModule chooseChallengeActivityPresenterModule;

    private NetComponent netComponent;

    private Builder() {}

    /**
     * The setters already reject null, so these checks only catch a setter that was never called.
     */
    public ChooseChallengeActivityPresenterComponent build() {
      if (chooseChallengeActivityPresenterModule == null) {
        throw new IllegalStateException(
            ChooseChallengeActivityPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChooseChallengeActivityPresenterComponent(this);
    }

    public Builder chooseChallengeActivityPresenterModule(
        ChooseChallengeActivityPresenterModule chooseChallengeActivityPresenterModule) {
      this.chooseChallengeActivityPresenterModule =
          Preconditions.checkNotNull(chooseChallengeActivityPresenterModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
