/*
 * Binds ChatActivity's views by id into its fields and routes taps on the send button to
 * sendMessage, then clears those references on unbind. The constructor that takes only the
 * activity uses the window's decor view as the lookup source. Each lookup is required, so a layout
 * lacking any of these ids fails at bind time. The send button view is kept so unbind can remove
 * its click listener.
 */
package lantabex.alizeum.com.generic.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import lantabex.alizeum.com.generic.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Kept only so unbind can detach the click listener from the send button.
   */
  private View view2131361937;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.closeFitButton = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_close, "field 'closeFitButton'", ImageView.class);
    target.rv_chat_messages = Utils.findRequiredViewAsType(source, R.id.rv_chat_messages, "field 'rv_chat_messages'", RecyclerView.class);
    target.et_chat_input_text = Utils.findRequiredViewAsType(source, R.id.et_chat_input_text, "field 'et_chat_input_text'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_chat_send_button, "field 'ib_chat_send_button' and method 'sendMessage'");
    target.ib_chat_send_button = Utils.castView(view, R.id.ib_chat_send_button, "field 'ib_chat_send_button'", ImageButton.class);
    view2131361937 = view;
    // The debouncing listener ignores further taps until the main thread has handled the current
    // one, so a quick double tap sends once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.pb_chat_loader, "field 'loader'", ProgressBar.class);
    target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_chat_input_layout, "field 'll_input'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeFitButton = null;
    target.rv_chat_messages = null;
    target.et_chat_input_text = null;
    target.ib_chat_send_button = null;
    target.loader = null;
    target.ll_input = null;

    view2131361937.setOnClickListener(null);
    view2131361937 = null;
  }
}
