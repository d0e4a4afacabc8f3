package lantabex.alizeum.com.generic.ui.endchallenge;

import lantabex.alizeum.com.generic.model.items.Team;

/**
 * Callbacks the end of challenge presenter calls on the main thread.
 */
public interface IEndChallenge {
    void successGetTeamInfo(Team team);
    /**
     * This is called instead of successGetTeamInfo when the request fails.
     */
    void failureGetTeamInfo(Throwable e);
}
