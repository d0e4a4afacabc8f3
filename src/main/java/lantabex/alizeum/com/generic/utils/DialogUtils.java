/*
 * Shows two alert dialogs: a cancelable one built on a custom layout, and a non-cancelable one
 * that only its OK button closes.
 */
package lantabex.alizeum.com.generic.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;

public class DialogUtils {

    public static void displayAlert (Context context, String message) {

        // The layout is inflated without a parent because the dialog supplies its own container.
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_alert_layout, null);
        TextView textView = layout.findViewById(R.id.content_text_view);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        textView.setText(message);
        builder.setCancelable(true);
        builder.show();
    }

    public static void displayDialog (Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // With cancel disabled, back presses and outside taps leave the dialog open; the button's
        // cancel call dismisses it.
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton(context.getText(R.string.login_error_button_ok), (dialog, id) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.show();
    }
}
