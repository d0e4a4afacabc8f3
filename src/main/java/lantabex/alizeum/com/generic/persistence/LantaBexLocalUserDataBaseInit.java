/*
 * Replaces the stored local users with a new list, and reads them all back, through the database's
 * user DAO.
 */
package lantabex.alizeum.com.generic.persistence;

import lantabex.alizeum.com.generic.persistence.item.LantaBexLocalUser;

import java.util.List;

public class LantaBexLocalUserDataBaseInit {


    /**
     * Clears the table before inserting, so an empty list leaves no users and any user missing
     * from the list is dropped.
     */
    public static void addListUser(LantaBexDataBaseManager dataBaseManager, List<LantaBexLocalUser> listUsers){
        dataBaseManager.localUserDAO().deleteAllUsers();
        dataBaseManager.localUserDAO().addAllUser(listUsers);
    }

    public static List<LantaBexLocalUser> getAllUser(LantaBexDataBaseManager lantaBexDataBaseManager){
        return lantaBexDataBaseManager.localUserDAO().getAllUser();
    }
}
