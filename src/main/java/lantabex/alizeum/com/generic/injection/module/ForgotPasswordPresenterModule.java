/*
 * Dagger module that offers the IForgotPassword given to its constructor as a CustomScope binding
 * for the forgot-password component.
 */
package lantabex.alizeum.com.generic.injection.module;

import lantabex.alizeum.com.generic.ui.forgotpassword.IForgotPassword;
import lantabex.alizeum.com.generic.utils.CustomScope;

import dagger.Provides;

@dagger.Module
public class ForgotPasswordPresenterModule {

    private IForgotPassword mView;

    public ForgotPasswordPresenterModule(IForgotPassword mView) {
        this.mView = mView;
    }

    @CustomScope
    @Provides
    IForgotPassword getPasswordPresenterFragment(){
        return mView;
    }
}
