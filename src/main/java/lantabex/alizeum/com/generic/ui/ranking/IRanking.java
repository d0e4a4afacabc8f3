/*
 * Screen callbacks that receive a loaded Classement as the full ranking, the favorites ranking, or
 * a next or previous page; errors arrive through the inherited interface.
 */
package lantabex.alizeum.com.generic.ui.ranking;

import lantabex.alizeum.com.generic.model.items.Classement;
import lantabex.alizeum.com.generic.ui.z_base.MainErrorInterface;

public interface IRanking extends MainErrorInterface {

    void displayListFavoris(Classement classement);

    void displayListClassement(Classement classement);

    void displayNextPage(Classement classement);

    void displayPreviousPage(Classement classement);
}
