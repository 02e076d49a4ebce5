/*
 * Holds typed references to the views of one list layout, each found once by id so callers need
 * not search again. The static bind method looks up the required children of a given root in a
 * fixed order, stops at the first one that is absent and throws a NullPointerException naming it;
 * otherwise it builds an immutable holder whose getRoot returns that root.
 */
package app.binding;

import com.dalvonex.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ArticleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the root view itself, not from a child lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleText;

  private ArticleListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout footerLayout,
      @NonNull TextView footerText, @NonNull RecyclerView recyclerList,
      @NonNull ImageView thumbnail, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.recyclerList = recyclerList;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below, and id still holds the last
    // id tried, so the message names exactly the first absent view; for example, if footer_text
    // exists but thumbnail does not, the message names thumbnail and the later lookups never run.
    missingId: {
      id = R.id.footer_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a LinearLayout throws
      // ClassCastException here, before title_text is checked.
      LinearLayout footerLayout = (LinearLayout) rootView;

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ArticleListBinding(footerLayout, footerLayout, footerText, recyclerList,
          thumbnail, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
