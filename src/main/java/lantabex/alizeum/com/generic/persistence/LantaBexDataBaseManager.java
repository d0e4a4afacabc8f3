/*
 * Defines the Room database for the message and local-user tables and hands out one lazily built
 * instance per process. It builds the instance from the application context so that no Activity is
 * held, and it allows queries on the main thread.
 */
package lantabex.alizeum.com.generic.persistence;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import lantabex.alizeum.com.generic.persistence.item.LantaBexLocalUser;
import lantabex.alizeum.com.generic.persistence.item.LantaBexMessage;

/**
 * Version 1 with no schema export, so a change to either entity needs a version bump and a
 * migration.
 */
@Database(entities = {LantaBexMessage.class, LantaBexLocalUser.class}, version = 1, exportSchema = false)
public abstract class LantaBexDataBaseManager extends RoomDatabase{
    private static LantaBexDataBaseManager INSTANCE;

    public static LantaBexDataBaseManager getAppDatabase(Context context) {
        // The first caller builds the instance and every later call returns the same object.
        if (INSTANCE == null) {
            INSTANCE =
                    Room.databaseBuilder(context.getApplicationContext(),
                            LantaBexDataBaseManager.class, "lantabex").allowMainThreadQueries()
                            .build();
        }
        return INSTANCE;
    }

    public abstract LantaBexMessageDAO messageDAO();
    public abstract LantaBexLocalUserDAO localUserDAO();
}
