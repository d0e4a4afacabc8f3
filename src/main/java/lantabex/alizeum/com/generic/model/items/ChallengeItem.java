package lantabex.alizeum.com.generic.model.items;

/**
 * Reply type of NetworkAPI.getListChalleges (challenge/). No value of it is read anywhere.
 */
public class ChallengeItem {
}
