/*
 * Dagger factory for the IRanking kept by a ClassementPresenterModule. get() goes through a module
 * bound at create() time, while the static proxy takes the module as an argument.
 */
package lantabex.alizeum.com.generic.injection.module;

import lantabex.alizeum.com.generic.ui.ranking.IRanking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassementPresenterModule_GetClassementPresenterFragmentFactory implements Factory<IRanking> {
  private final ClassementPresenterModule module;

  public ClassementPresenterModule_GetClassementPresenterFragmentFactory(ClassementPresenterModule module) {
    this.module = module;
  }

  @Override
  public IRanking get() {
    // Calls the module on every get() without caching; a null view throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.getClassementPresenterFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClassementPresenterModule_GetClassementPresenterFragmentFactory create(ClassementPresenterModule module) {
    return new ClassementPresenterModule_GetClassementPresenterFragmentFactory(module);
  }

  public static IRanking proxyGetClassementPresenterFragment(ClassementPresenterModule instance) {
    return Preconditions.checkNotNull(instance.getClassementPresenterFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
