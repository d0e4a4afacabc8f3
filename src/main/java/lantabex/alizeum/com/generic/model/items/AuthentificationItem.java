package lantabex.alizeum.com.generic.model.items;

/**
 * Reply type of NetworkAPI.getAuthentification (auth/login/). No value of it is read anywhere.
 */
public class AuthentificationItem {
}
