/*
 * An empty class with no members and no declared superclass.
 */
package lantabex.alizeum.com.generic.ui.z_base;

public class BaseWebViewFragment
{
}
