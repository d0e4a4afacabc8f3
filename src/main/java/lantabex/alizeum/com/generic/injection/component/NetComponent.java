/*
 * Singleton component over AppModule and NetModule that exposes only Retrofit to the presenter
 * components depending on it.
 */
package lantabex.alizeum.com.generic.injection.component;

import lantabex.alizeum.com.generic.injection.module.AppModule;
import lantabex.alizeum.com.generic.injection.module.NetModule;

import dagger.Component;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Singleton
@Component(modules = {AppModule.class, NetModule.class})
public interface NetComponent {
    Retrofit retrofit();

}
