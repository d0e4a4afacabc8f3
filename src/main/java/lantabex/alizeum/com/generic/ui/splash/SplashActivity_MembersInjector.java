/*
 * Fills the @Inject presenter field of SplashActivity. injectMembers draws one presenter from the
 * provider and passes it to injectPresenter, which writes the field directly. That direct write
 * works only because the field is not private and this class shares its package.
 */
package lantabex.alizeum.com.generic.ui.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashActivityPresenter> presenterProvider;

  public SplashActivity_MembersInjector(Provider<SplashActivityPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashActivityPresenter> presenterProvider) {  
    return new SplashActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {  
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      SplashActivity instance, SplashActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
