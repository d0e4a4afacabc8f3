package lantabex.alizeum.com.generic.persistence;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import lantabex.alizeum.com.generic.persistence.item.LantaBexMessage;

import java.util.List;

import io.reactivex.Single;

@Dao
public interface LantaBexMessageDAO {
    /**
     * Default conflict strategy, so inserting an existing primary key throws.
     */
    @Insert
    public void addMessage(LantaBexMessage lantaBexMessage);

    /**
     * Every row in timestamp order; an empty table gives an empty list.
     */
    @Query("Select * from lantabex_message order by timestamp")
    public Single<List<LantaBexMessage>> getAllMessages();
}
