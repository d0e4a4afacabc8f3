/*
 * A plain mutable holder for a single piece of alert text.
 */
package lantabex.alizeum.com.generic.model.items;

public class Alert {

    private String alertContent;

    public String getAlertContent() {
        return alertContent;
    }

    public void setAlertContent(String alertContent) {
        this.alertContent = alertContent;
    }
}
