/*
 * Declares a component built from AppModule whose single method injects fields into a
 * LantaBexApplication.
 */
package lantabex.alizeum.com.generic.injection.component;

import lantabex.alizeum.com.generic.LantaBexApplication;
import lantabex.alizeum.com.generic.injection.module.AppModule;

import dagger.Component;

@Component(modules = { AppModule.class })
public interface AppComponent {


    void inject(LantaBexApplication application);




}
