package lantabex.alizeum.com.generic.model.items;

/**
 * Element of NetworkAPI.getApplicationConfig (apps/). No value of it is read anywhere.
 */
public class ApplicationItem {
}
