/*
 * Binds an inflated ConstraintLayout card with a thumbnail, badge, header, two nested panels, a
 * list, a progress bar, two text labels, an action icon and a footer label. bind resolves all
 * eleven children by id in a fixed order. It either returns a binding with every field non-null or
 * throws a NullPointerException naming the first id not found. There is no inflate method, so
 * callers inflate the card themselves. The fields are final and set only by the private
 * constructor, which only bind calls.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

public final class ThumbnailCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ConstraintLayout panelOne;

  @NonNull
  public final ConstraintLayout panelTwo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView footerLabel;

  private ThumbnailCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView thumbnail,
      @NonNull ImageView badge, @NonNull LinearLayout header, @NonNull ConstraintLayout panelOne,
      @NonNull ConstraintLayout panelTwo, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar progressBar, @NonNull TextView titleLabel,
      @NonNull TextView subtitleLabel, @NonNull ImageView actionIcon,
      @NonNull TextView footerLabel) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.badge = badge;
    this.header = header;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.actionIcon = actionIcon;
    this.footerLabel = footerLabel;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailCardBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    missingId: {
      // thumbnail binds to the iconImage id and badge binds to imageView4, so the field names do
      // not follow the resource ids.
      id = R.id.iconImage;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // header binds to contentLayout and must be a LinearLayout. Another view class with this id
      // throws ClassCastException at the assignment.
      id = R.id.contentLayout;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // panelOne and panelTwo are ConstraintLayouts nested under the root, found by id, and are
      // different views from the root.
      id = R.id.panelOne;
      ConstraintLayout panelOne = ViewBindings.findChildViewById(rootView, id);
      if (panelOne == null) {
        break missingId;
      }

      id = R.id.panelTwo;
      ConstraintLayout panelTwo = ViewBindings.findChildViewById(rootView, id);
      if (panelTwo == null) {
        break missingId;
      }

      // The list binds to recyclerView4 and the progress bar binds to loadingBar.
      id = R.id.recyclerView4;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleLabel3;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.subtitleLabel2;
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      // actionIcon binds to statusImage and footerLabel binds to valueText.
      id = R.id.statusImage;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      // The root is cast only once every child was found, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ThumbnailCardBinding((ConstraintLayout) rootView, thumbnail, badge, header,
          panelOne, panelTwo, recyclerView, progressBar, titleLabel, subtitleLabel, actionIcon,
          footerLabel);
    }
    // id holds the last lookup. For example, if the first nine children resolve but statusImage is
    // missing, the message names statusImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
