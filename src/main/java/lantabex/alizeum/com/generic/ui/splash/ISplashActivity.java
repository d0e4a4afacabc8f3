/*
 * Callbacks the splash presenter reports to, with one success method and one failure method for
 * the minimum-version request and for the challenge-details request.
 */
package lantabex.alizeum.com.generic.ui.splash;

import lantabex.alizeum.com.generic.vo.ChallengeDetail;
import lantabex.alizeum.com.generic.vo.MinAppVersion;

import java.util.List;

public interface ISplashActivity {
    void successGetMinAppVersions(List<MinAppVersion> minAppVersions); 
    void failureGetMinAppVersions(Throwable e);
    void successGetChallengeDetails(ChallengeDetail challengeDetail); 
    void failureGetChallengeDetails(Throwable e);
}
