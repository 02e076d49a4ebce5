/*
 * Wraps an existing chat header view and exposes its name label and back and menu icons. It has no
 * inflate method; ChatFragmentBinding.bind creates it from the child it finds under R.id.header.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout chat_header (included in fragment_chat as layoutHeader): partner name, back and menu. */
public final class ChatHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tvName;

  public final ImageView ivBack;

  public final ImageView ivMenu;

  private ChatHeaderBinding(ConstraintLayout rootView, TextView tvName, ImageView ivBack, ImageView ivMenu) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.ivBack = ivBack;
    this.ivMenu = ivMenu;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * All three lookups run before the single check, so the message cannot say which view was
   * missing; the root must also be a ConstraintLayout for the cast.
   */
  public static ChatHeaderBinding bind(View rootView) {
    TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
    ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
    ImageView ivMenu = ViewBindings.findChildViewById(rootView, R.id.ivMenu);
    if (tvName == null || ivBack == null || ivMenu == null) {
      throw new NullPointerException("Missing required view in chat header");
    }
    return new ChatHeaderBinding((ConstraintLayout) rootView, tvName, ivBack, ivMenu);
  }
}
