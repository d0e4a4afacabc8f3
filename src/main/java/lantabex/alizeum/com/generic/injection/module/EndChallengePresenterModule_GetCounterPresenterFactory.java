/*
 * Dagger factory for the IEndChallenge held by an EndChallengePresenterModule. create() binds it
 * to one module, and the static proxy serves callers that pass the module directly.
 */
package lantabex.alizeum.com.generic.injection.module;

import lantabex.alizeum.com.generic.ui.endchallenge.IEndChallenge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EndChallengePresenterModule_GetCounterPresenterFactory implements Factory<IEndChallenge> {
  private final EndChallengePresenterModule module;

  public EndChallengePresenterModule_GetCounterPresenterFactory(EndChallengePresenterModule module) {
    this.module = module;
  }

  @Override
  public IEndChallenge get() {
    // Re-queries the module on every call. A null IEndChallenge raises NullPointerException with
    // this message instead of being returned.
    return Preconditions.checkNotNull(module.getCounterPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EndChallengePresenterModule_GetCounterPresenterFactory create(EndChallengePresenterModule module) {
    return new EndChallengePresenterModule_GetCounterPresenterFactory(module);
  }

  public static IEndChallenge proxyGetCounterPresenter(EndChallengePresenterModule instance) {
    return Preconditions.checkNotNull(instance.getCounterPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
