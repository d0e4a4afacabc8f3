package lantabex.alizeum.com.generic.ui.garmin;

/**
 * The Garmin screen: shows whether the user's account is linked to Garmin.
 */
public interface IGarmin {

    /**
     * Called synchronously from loadGarminMode on the caller's thread.
     */
    void displayGarminMode(boolean linked);
}
