/*
 * Supplies the choose-challenge view from a ChooseChallengeActivityPresenterModule. The instance
 * get() and the static proxy both call the module's provider method, and both reject a null
 * result.
 */
package lantabex.alizeum.com.generic.di;

import lantabex.alizeum.com.generic.ui.choosechallenge.IChooseChallengeActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseChallengeActivityPresenterModule_GetChooseChallengeActivityPresenterActivityFactory
    implements Factory<IChooseChallengeActivity> {
  private final ChooseChallengeActivityPresenterModule module;

  public ChooseChallengeActivityPresenterModule_GetChooseChallengeActivityPresenterActivityFactory(
      ChooseChallengeActivityPresenterModule module) {
    this.module = module;
  }

  @Override
  public IChooseChallengeActivity get() {
    // The binding is not @Nullable, so a module built with a null view makes checkNotNull throw
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getChooseChallengeActivityPresenterActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChooseChallengeActivityPresenterModule_GetChooseChallengeActivityPresenterActivityFactory
      create(ChooseChallengeActivityPresenterModule module) {
    return new ChooseChallengeActivityPresenterModule_GetChooseChallengeActivityPresenterActivityFactory(
        module);
  }

  /**
   * Works on a module passed in, with no factory instance, and applies the same null check as
   * get().
   */
  public static IChooseChallengeActivity proxyGetChooseChallengeActivityPresenterActivity(
      ChooseChallengeActivityPresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.getChooseChallengeActivityPresenterActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
