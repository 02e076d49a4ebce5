/*
 * Binds the chat_fragment layout: a header, the message list, the text input and send button, a
 * reply preview with name, message and close icon, and a progress container. inflate builds the
 * tree and passes it to bind, which checks each required child in a fixed order and wraps the
 * header subtree in a ChatHeaderBinding. The instance is built only when every lookup succeeds. A
 * missing view stops binding at once with a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout chat_fragment. */
public final class ChatFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A nested binding object rather than a View; since it comes from ChatHeaderBinding.bind, its
   * own three views are also guaranteed present.
   */
  public final ChatHeaderBinding header;

  public final Button btnSend;

  public final ConstraintLayout layoutReply;

  public final TextView tvReplyName;

  public final TextView tvReplyMessage;

  public final RecyclerView recyclerView;

  public final EditText editText;

  public final ImageView ivCloseReply;

  public final ConstraintLayout layoutProgressBar;

  private ChatFragmentBinding(LinearLayout rootView, ChatHeaderBinding header, Button btnSend, ConstraintLayout layoutReply, TextView tvReplyName, TextView tvReplyMessage, RecyclerView recyclerView, EditText editText, ImageView ivCloseReply, ConstraintLayout layoutProgressBar) {
    this.rootView = rootView;
    this.header = header;
    this.btnSend = btnSend;
    this.layoutReply = layoutReply;
    this.tvReplyName = tvReplyName;
    this.tvReplyMessage = tvReplyMessage;
    this.recyclerView = recyclerView;
    this.editText = editText;
    this.ivCloseReply = ivCloseReply;
    this.layoutProgressBar = layoutProgressBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChatFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation; the root is added afterwards when
   * attachToParent is true, which requires parent to be non-null.
   */
  public static ChatFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatFragmentBinding bind(View rootView) {
    int id;
    // A failed lookup leaves id at the view just searched and breaks here, so the first absent
    // view in this order is the one reported.
    missingId: {
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header's children are checked here, before btnSend and the rest; if one is missing,
      // ChatHeaderBinding throws its own message, which carries no id, instead of the id-based one
      // below.
      ChatHeaderBinding header = ChatHeaderBinding.bind(headerView);

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.layoutReply;
      ConstraintLayout layoutReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutReply == null) {
        break missingId;
      }

      id = R.id.tvReplyName;
      TextView tvReplyName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyName == null) {
        break missingId;
      }

      id = R.id.tvReplyMessage;
      TextView tvReplyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyMessage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ivCloseReply;
      ImageView ivCloseReply = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseReply == null) {
        break missingId;
      }

      id = R.id.layoutProgressBar;
      ConstraintLayout layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }

      // Casts the root, so chat_fragment's top-level view must be a LinearLayout.
      return new ChatFragmentBinding((LinearLayout) rootView, header, btnSend, layoutReply, tvReplyName, tvReplyMessage, recyclerView, editText, ivCloseReply, layoutProgressBar);
    }
    // Turns the numeric id of the failed lookup back into its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
