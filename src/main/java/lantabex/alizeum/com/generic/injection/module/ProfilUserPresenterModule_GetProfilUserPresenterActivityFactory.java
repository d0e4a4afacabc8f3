/*
 * Hands Dagger the IUserSettings view held by a ProfilUserPresenterModule. Both get and the static
 * proxy read the view from the module and pass it through Preconditions.checkNotNull, so a module
 * constructed with a null view fails with that message at injection time.
 */
package lantabex.alizeum.com.generic.injection.module;

import lantabex.alizeum.com.generic.ui.usersettings.IUserSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfilUserPresenterModule_GetProfilUserPresenterActivityFactory implements Factory<IUserSettings> {
  private final ProfilUserPresenterModule module;

  public ProfilUserPresenterModule_GetProfilUserPresenterActivityFactory(ProfilUserPresenterModule module) {
    this.module = module;
  }

  @Override
  public IUserSettings get() {

    // Delegates on every call, so the result always matches the module's current field and is
    // never cached in this factory.
    return Preconditions.checkNotNull(module.getProfilUserPresenterActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProfilUserPresenterModule_GetProfilUserPresenterActivityFactory create(ProfilUserPresenterModule module) {
    return new ProfilUserPresenterModule_GetProfilUserPresenterActivityFactory(module);
  }

  /**
   * Proxies {@link ProfilUserPresenterModule#getProfilUserPresenterActivity()}.
   */
  public static IUserSettings proxyGetProfilUserPresenterActivity(ProfilUserPresenterModule instance) {
    return Preconditions.checkNotNull(instance.getProfilUserPresenterActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
