package lantabex.alizeum.com.generic.ui.login;

import lantabex.alizeum.com.generic.ui.z_base.MainErrorInterface;
import lantabex.alizeum.com.generic.vo.AuthToken;
import lantabex.alizeum.com.generic.vo.ChallengeDetail;

/**
 * Callbacks the login presenter calls on the main thread; failureLogin reports a refused or failed
 * login.
 */
public interface ILoginActivity extends MainErrorInterface {
    /**
     * The view stores authToken's key under "token" before making any other request.
     */
    void successLogin(AuthToken authToken);
    void successGetChallengeDetails(ChallengeDetail challengeDetail);
    /**
     * Even after this failure, the user still goes on to the main screen.
     */
    void failureGetChallengeDetails(Throwable e);
}
