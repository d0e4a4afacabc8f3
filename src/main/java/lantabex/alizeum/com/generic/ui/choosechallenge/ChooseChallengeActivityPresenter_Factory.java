/*
 * Supplies ChooseChallengeActivityPresenter instances by asking its two providers for the view and
 * the Retrofit instance, then passing both to the presenter's constructor. Nothing is cached here.
 */
package lantabex.alizeum.com.generic.ui.choosechallenge;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChooseChallengeActivityPresenter_Factory implements Factory<ChooseChallengeActivityPresenter> {
  private final Provider<IChooseChallengeActivity> mViewProvider;

  private final Provider<Retrofit> retrofitProvider;

  public ChooseChallengeActivityPresenter_Factory(
      Provider<IChooseChallengeActivity> mViewProvider, Provider<Retrofit> retrofitProvider) {
    this.mViewProvider = mViewProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChooseChallengeActivityPresenter get() {
    // Each call builds a new presenter with whatever the providers return at that moment.
    return new ChooseChallengeActivityPresenter(mViewProvider.get(), retrofitProvider.get());
  }

  /**
   * Static entry point that only wraps the two providers; no presenter is built until get is
   * called.
   */
  public static ChooseChallengeActivityPresenter_Factory create(
      Provider<IChooseChallengeActivity> mViewProvider, Provider<Retrofit> retrofitProvider) {
    return new ChooseChallengeActivityPresenter_Factory(mViewProvider, retrofitProvider);
  }
}
