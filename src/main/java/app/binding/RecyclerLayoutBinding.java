/*
 * Holds typed references to a screen rooted in a RelativeLayout, with a title area, a RecyclerView
 * list and an empty-state LinearLayout. bind resolves each id under the root in order and stops
 * with a NullPointerException naming the first missing one. Otherwise it builds the immutable
 * binding through the private constructor.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.dalvonex.app.R;

public final class RecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lblTitle;

  /**
   * Found under R.id.iconImage.
   */
  @NonNull
  public final ImageView imageView3;

  /**
   * Found under R.id.contentLayout.
   */
  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Found under R.id.imageView.
   */
  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RecyclerView recyList;

  /**
   * Not looked up: bind stores the root itself here, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout rlTitle0;

  @NonNull
  public final LinearLayout llEmpty;

  private RecyclerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView lblTitle,
      @NonNull ImageView imageView3, @NonNull RelativeLayout rlTitle,
      @NonNull ImageView ivTitle, @NonNull RecyclerView recyList,
      @NonNull RelativeLayout rlTitle0, @NonNull LinearLayout llEmpty) {
    this.rootView = rootView;
    this.lblTitle = lblTitle;
    this.imageView3 = imageView3;
    this.rlTitle = rlTitle;
    this.ivTitle = ivTitle;
    this.recyList = recyList;
    this.rlTitle0 = rlTitle0;
    this.llEmpty = llEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Sets id before each lookup and breaks out on the first null, so the error names the id that
   * failed.
   */
  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lblTitle;
      TextView lblTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.lblTitle);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconImage);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout rlTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.contentLayout);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.recyList;
      RecyclerView recyList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyList);
      if (recyList == null) {
        break missingId;
      }

      // Throws ClassCastException here when the root is not a RelativeLayout, before llEmpty is
      // checked.
      RelativeLayout rlTitle0 = (RelativeLayout) rootView;

      id = R.id.llEmpty;
      LinearLayout llEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llEmpty);
      if (llEmpty == null) {
        break missingId;
      }

      return new RecyclerLayoutBinding((RelativeLayout) rootView, lblTitle, imageView3, rlTitle,
          ivTitle, recyList, rlTitle0, llEmpty);
    }
    // Reached only by break, with id holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
