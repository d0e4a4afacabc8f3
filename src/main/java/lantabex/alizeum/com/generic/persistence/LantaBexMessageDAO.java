package lantabex.alizeum.com.generic.persistence;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import lantabex.alizeum.com.generic.persistence.item.LantaBexMessage;

import io.reactivex.Single;

@Dao
public interface LantaBexMessageDAO {
    /**
     * Default conflict strategy, so inserting an existing primary key throws.
     */
    @Insert
    public void addMessage(LantaBexMessage lantaBexMessage);

    /**
     * A Single of one entity emits only the first row in timestamp order, and errors when the
     * table is empty.
     */
    @Query("Select * from lantabex_message order by timestamp")
    public Single<LantaBexMessage> getAllMessages();
}
