/*
 * View contract for the team screen, adding displayListTeam to the MainErrorInterface methods.
 */
package lantabex.alizeum.com.generic.ui.team;

import lantabex.alizeum.com.generic.ui.z_base.MainErrorInterface;

public interface ITeamActivity extends MainErrorInterface {
    void displayListTeam();
}
