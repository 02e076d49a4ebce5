/*
 * Binds a list screen rooted in a RelativeLayout that holds a SwipeRefreshLayout, a RecyclerView,
 * panels, buttons, text views and one included sub-layout. bind looks up fourteen views by ID in a
 * fixed order. It wraps the empty_state view with SplitSectionsBinding.bind and uses the root
 * itself as container. All of them go through the private constructor into public final fields.
 * The first lookup that returns null ends bind with a NullPointerException naming the ID tried
 * last.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwipeListBinding implements ViewBinding {
  /**
   * The same object as container, reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final RelativeLayout container;

  /**
   * A nested binding built from the view found under empty_state, not the view itself.
   */
  @NonNull
  public final SplitSectionsBinding emptyState;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ConstraintLayout detailPanel;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Sixteen parameters assigned by position. Several share a type, such as the three
   * RelativeLayouts, two Buttons, two ConstraintLayouts, two LinearLayouts and two TextViews. The
   * argument order in bind must follow this list exactly, because a swap within a type still
   * compiles.
   */
  private SwipeListBinding(@NonNull final RelativeLayout rootView,
      @NonNull final RelativeLayout bottomPanel, @NonNull final RelativeLayout container,
      @NonNull final SplitSectionsBinding emptyState, @NonNull final Button actionButton,
      @NonNull final Button backButton, @NonNull final ConstraintLayout detailPanel,
      @NonNull final ConstraintLayout topPanel, @NonNull final FrameLayout frameContainer,
      @NonNull final ImageView iconImage, @NonNull final LinearLayout footerLayout,
      @NonNull final LinearLayout headerLayout, @NonNull final RecyclerView itemsList,
      @NonNull final SwipeRefreshLayout swipeRefresh, @NonNull final TextView captionText,
      @NonNull final TextView subtitleText) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.container = container;
    this.emptyState = emptyState;
    this.actionButton = actionButton;
    this.backButton = backButton;
    this.detailPanel = detailPanel;
    this.topPanel = topPanel;
    this.frameContainer = frameContainer;
    this.iconImage = iconImage;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.itemsList = itemsList;
    this.swipeRefresh = swipeRefresh;
    this.captionText = captionText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeListBinding bind(@NonNull final View rootView) {
    // Set before each lookup, so after a break it identifies the missing view.
    int id;
    missingId: {
      // footerLayout is read from footer_section, and headerLayout is read later from
      // header_section.
      id = R.id.footer_section;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout detailPanel = ViewBindings.findChildViewById(rootView, id);
      if (detailPanel == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.top_panel;
      ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root cast to RelativeLayout. It throws ClassCastException for any other root type,
      // once the five lookups above have succeeded.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.bottom_panel;
      RelativeLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.header_section;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.empty_state;
      // Kept as a plain View, because only the binding built from it is stored.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Called only after the null check, and before swipe_refresh is looked up.
      SplitSectionsBinding binding_emptyState = SplitSectionsBinding.bind(emptyState);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root is passed first, as rootView, and again as container, followed by the rest in
      // parameter order.
      return new SwipeListBinding((RelativeLayout) rootView, bottomPanel, container,
          binding_emptyState, actionButton, backButton, detailPanel, topPanel, frameContainer,
          iconImage, footerLayout, headerLayout, itemsList, swipeRefresh, captionText,
          subtitleText);
    }
    // For example, if every view is found except swipe_refresh, id equals R.id.swipe_refresh here
    // and the message names it.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
