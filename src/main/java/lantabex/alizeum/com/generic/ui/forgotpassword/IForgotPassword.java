package lantabex.alizeum.com.generic.ui.forgotpassword;

import lantabex.alizeum.com.generic.model.items.Password;

/**
 * Callbacks the forgot password presenter calls on the main thread.
 */
public interface IForgotPassword {
    /**
     * The server's answer text is read from password through getDetail.
     */
    void successResetPassword(Password password);
    void failureResetPassword(Throwable e);
}
