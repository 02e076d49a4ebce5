/*
 * Binds a video player screen rooted in a RelativeLayout. bind looks up eleven views by ID in a
 * fixed order: a nested RelativeLayout, six LinearLayout bars and panels, a Button, a ProgressBar,
 * a TextView and a VideoView. It stores them with the root in public final fields that cannot
 * change after construction. The first null lookup ends bind with a NullPointerException naming
 * that ID.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found as a child under content_layout, so it is a different view from the root. rootLayout is
   * the field that holds the root.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout controlsPanel;

  @NonNull
  public final LinearLayout footerPanel;

  @NonNull
  public final LinearLayout infoPanel;

  @NonNull
  public final LinearLayout middleBar;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * The same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final VideoView videoView;

  /**
   * Assigned by position. Six parameters are LinearLayouts and two are RelativeLayouts, and topBar
   * comes after titleText rather than with the other bars, so the call in bind must follow this
   * exact order.
   */
  private VideoPlayerBinding(@NonNull final RelativeLayout rootView,
      @NonNull final RelativeLayout contentLayout, @NonNull final Button actionButton,
      @NonNull final LinearLayout bottomBar, @NonNull final LinearLayout controlsPanel,
      @NonNull final LinearLayout footerPanel, @NonNull final LinearLayout infoPanel,
      @NonNull final LinearLayout middleBar, @NonNull final ProgressBar loadingBar,
      @NonNull final RelativeLayout rootLayout, @NonNull final TextView titleText,
      @NonNull final LinearLayout topBar, @NonNull final VideoView videoView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.bottomBar = bottomBar;
    this.controlsPanel = controlsPanel;
    this.footerPanel = footerPanel;
    this.infoPanel = infoPanel;
    this.middleBar = middleBar;
    this.loadingBar = loadingBar;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.topBar = topBar;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull final View rootView) {
    // Holds the ID of the lookup in progress, so a break reports that ID.
    int id;
    missingId: {
      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast runs right after the first lookup succeeds. A root that is not a RelativeLayout
      // throws ClassCastException before any of the bars are searched.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.middle_bar;
      LinearLayout middleBar = ViewBindings.findChildViewById(rootView, id);
      if (middleBar == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.info_panel;
      LinearLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }

      id = R.id.controls_panel;
      LinearLayout controlsPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlsPanel == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footer_panel;
      LinearLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      // The last lookup. If video_view is missing, every other ID has already been found and id
      // equals R.id.video_view at the break.
      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is passed first, as rootView, and again as rootLayout, between loadingBar and
      // titleText.
      return new VideoPlayerBinding((RelativeLayout) rootView, contentLayout, actionButton,
          bottomBar, controlsPanel, footerPanel, infoPanel, middleBar, loadingBar, rootLayout,
          titleText, topBar, videoView);
    }
    // Reached only through a break, and turns id into its resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
