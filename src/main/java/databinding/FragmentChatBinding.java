/*
 * Gives typed references to the views of the fragment_chat layout so that callers do not look up
 * IDs themselves. The inflate overloads build the view tree from the layout resource and pass its
 * root to bind. bind finds each required child, wraps the header child in a ChatHeaderBinding and
 * hands everything to the private constructor. A binding is created only when every looked-up ID
 * is present. The first absent ID stops the lookups and raises an exception that names that ID's
 * resource.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout fragment_chat. */
public final class FragmentChatBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to LinearLayout only after every
   * child was found, so a root of another type fails with ClassCastException at the very end.
   */
  private final LinearLayout rootView;

  /**
   * Holds a nested binding built from the child with ID layoutHeader, not a plain view reference.
   */
  public final ChatHeaderBinding layoutHeader;

  public final Button btnSend;

  public final ConstraintLayout layoutProgressBar;

  public final CardView cardOwnImage;

  public final CardView cardPartnerImage;

  public final ImageView ivOwnImage;

  public final ImageView ivPartnerImage;

  public final ConstraintLayout layoutEmpty;

  public final RecyclerView recyclerView;

  public final ConstraintLayout layoutReply;

  public final TextView tvReplyName;

  public final TextView tvReplyMessage;

  public final EditText etMessage;

  public final ImageView ivCloseReply;

  /**
   * Reached only from bind, after every lookup returned a non-null view, so none of these fields
   * is null.
   */
  private FragmentChatBinding(LinearLayout rootView, ChatHeaderBinding layoutHeader, Button btnSend, ConstraintLayout layoutProgressBar, CardView cardOwnImage, CardView cardPartnerImage, ImageView ivOwnImage, ImageView ivPartnerImage, ConstraintLayout layoutEmpty, RecyclerView recyclerView, ConstraintLayout layoutReply, TextView tvReplyName, TextView tvReplyMessage, EditText etMessage, ImageView ivCloseReply) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.btnSend = btnSend;
    this.layoutProgressBar = layoutProgressBar;
    this.cardOwnImage = cardOwnImage;
    this.cardPartnerImage = cardPartnerImage;
    this.ivOwnImage = ivOwnImage;
    this.ivPartnerImage = ivPartnerImage;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.layoutReply = layoutReply;
    this.tvReplyName = tvReplyName;
    this.tvReplyMessage = tvReplyMessage;
    this.etMessage = etMessage;
    this.ivCloseReply = ivCloseReply;
  }

  /**
   * Returns the same root instance that was handed to bind, which is the view a fragment attaches.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so no container layout parameters are
   * applied.
   */
  public static FragmentChatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach set to false, so a parent only supplies layout parameters.
   * When attachToParent is true the root is added afterwards, and parent must then be non-null or
   * addView throws NullPointerException.
   */
  public static FragmentChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its ID in id before searching. After a break out of the labelled block, id
   * therefore holds the first missing view's ID. For example, if btnSend is absent, the header has
   * already been bound, the message names btnSend's resource, and the later IDs are never checked.
   */
  public static FragmentChatBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.layoutHeader;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The header is bound as soon as it is found, so anything ChatHeaderBinding.bind throws
      // surfaces before the remaining lookups run.
      ChatHeaderBinding binding_layoutHeader = ChatHeaderBinding.bind(layoutHeader);

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.layoutProgressBar;
      ConstraintLayout layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }

      id = R.id.cardOwnImage;
      CardView cardOwnImage = ViewBindings.findChildViewById(rootView, id);
      if (cardOwnImage == null) {
        break missingId;
      }

      id = R.id.cardPartnerImage;
      CardView cardPartnerImage = ViewBindings.findChildViewById(rootView, id);
      if (cardPartnerImage == null) {
        break missingId;
      }

      id = R.id.ivOwnImage;
      ImageView ivOwnImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnImage == null) {
        break missingId;
      }

      id = R.id.ivPartnerImage;
      ImageView ivPartnerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPartnerImage == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.ivCloseReply;
      ImageView ivCloseReply = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseReply == null) {
        break missingId;
      }

      return new FragmentChatBinding((LinearLayout) rootView, binding_layoutHeader, btnSend, layoutProgressBar, cardOwnImage, cardPartnerImage, ivOwnImage, ivPartnerImage, layoutEmpty, recyclerView, layoutReply, tvReplyName, tvReplyMessage, etMessage, ivCloseReply);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
