package lantabex.alizeum.com.generic.persistence.item;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A message kept in the local database, ordered by its timestamp (epoch ms).
 */
@Entity(tableName = "lantabex_message")
public class LantaBexMessage {

    @PrimaryKey(autoGenerate = true)
    public int id;

    public long timestamp;
}
