/*
 * Room DAO for the lantabex_user table. Bulk insert replaces rows whose primary key already
 * exists, and lookups go by id, by email or across the whole table.
 */
package lantabex.alizeum.com.generic.persistence;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import lantabex.alizeum.com.generic.persistence.item.LantaBexLocalUser;

import io.reactivex.Maybe;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface LantaBexLocalUserDAO {

    /**
     * REPLACE overwrites a row with the same primary key instead of failing on the duplicate.
     */
    @Insert(onConflict = REPLACE)
    void addAllUser(List<LantaBexLocalUser> listUsers);

    @Query("Delete from lantabex_user")
    public void deleteAllUsers();

    @Query("Select * from lantabex_user")
    public List<LantaBexLocalUser> getAllUser();

    /**
     * Room returns null when no row has this id.
     */
    @Query("Select * from lantabex_user where idUser= :idUser")
    public LantaBexLocalUser getUserById(int idUser);

    /**
     * The Maybe completes empty when no row has this email.
     */
    @Query("Select * from lantabex_user where email =:email")
    public Maybe<LantaBexLocalUser> getUserByEmail(String email);
}
