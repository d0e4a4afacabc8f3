package lantabex.alizeum.com.generic.model.items;

import java.io.Serializable;

/**
 * Element of an article's "tag" list. No tag value is read anywhere; Serializable so that News can
 * write the list with Parcel.writeList.
 */
public class TagNews implements Serializable {
}
