/*
 * Binds the feed screen: a swipe-refresh feed list, header and background images, an empty state,
 * count and timestamp texts, progress indicators and three nested sections, each bound by its own
 * binding class. bind checks fifteen children in a fixed order; for a nested section it finds the
 * child view, passes it straight to that class's bind and keeps the returned binding instead of
 * the raw view. A lookup that returns null ends the search with a NullPointerException naming that
 * id; otherwise everything goes into one immutable holder rooted at the ConstraintLayout.
 */
package app.binding;

import com.dalvonex.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FeedScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ConstraintLayout footerContainer;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final NestedScrollView detailScroll;

  @NonNull
  public final RecyclerView feedList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Holds the nested binding built from the stats_panel child, not the child view itself.
   */
  @NonNull
  public final StatsPanelBinding statsPanel;

  @NonNull
  public final ConstraintLayout listContainer;

  /**
   * Found under the id title_text.
   */
  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final SplitSectionsBinding toolbarPanel;

  /**
   * Found under the id loading_bar, while progressBar below comes from progress_bar; the two come
   * from distinct ids.
   */
  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView timestampText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageTextRowBinding emptyState;

  /**
   * Arguments must follow this parameter order, where emptyState comes before progressBar although
   * the fields are declared the other way round; several neighbours share a type, so a swap would
   * still compile.
   */
  private FeedScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ConstraintLayout footerContainer,
      @NonNull ImageView headerImage, @NonNull NestedScrollView detailScroll,
      @NonNull RecyclerView feedList, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull StatsPanelBinding statsPanel, @NonNull ConstraintLayout listContainer,
      @NonNull TextView countText, @NonNull TextView emptyText,
      @NonNull SplitSectionsBinding toolbarPanel, @NonNull ProgressBar progressIndicator,
      @NonNull TextView timestampText, @NonNull ImageTextRowBinding emptyState,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.footerContainer = footerContainer;
    this.headerImage = headerImage;
    this.detailScroll = detailScroll;
    this.feedList = feedList;
    this.refreshLayout = refreshLayout;
    this.statsPanel = statsPanel;
    this.listContainer = listContainer;
    this.countText = countText;
    this.emptyText = emptyText;
    this.toolbarPanel = toolbarPanel;
    this.progressIndicator = progressIndicator;
    this.timestampText = timestampText;
    this.emptyState = emptyState;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and kept when a break leaves the block, so the throw
    // names exactly the first absent id. For example, if feed_list is absent, the six earlier
    // lookups and the two nested binds have already run and the message names feed_list.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.stats_panel;
      View statsPanel = ViewBindings.findChildViewById(rootView, id);
      if (statsPanel == null) {
        break missingId;
      }
      // StatsPanelBinding.bind runs at once on the found child, before the remaining lookups, so
      // any exception it throws propagates from here ahead of the later checks.
      StatsPanelBinding binding_statsPanel = StatsPanelBinding.bind(statsPanel);

      id = R.id.toolbar_panel;
      View toolbarPanel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPanel == null) {
        break missingId;
      }
      SplitSectionsBinding binding_toolbarPanel = SplitSectionsBinding.bind(toolbarPanel);

      id = R.id.footer_container;
      ConstraintLayout footerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.detail_scroll;
      NestedScrollView detailScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (detailScroll == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar progressIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.feed_list;
      RecyclerView feedList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (feedList == null) {
        break missingId;
      }

      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Same pattern for the empty state: ImageTextRowBinding.bind wraps the child view and only
      // the binding is kept.
      ImageTextRowBinding binding_emptyState = ImageTextRowBinding.bind(emptyState);

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.list_container;
      ConstraintLayout listContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.timestamp_text;
      TextView timestampText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timestampText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only at the end, so a root that is not a ConstraintLayout passes every
      // lookup first and then throws ClassCastException.
      return new FeedScreenBinding((ConstraintLayout) rootView, backgroundImage, footerContainer,
          headerImage, detailScroll, feedList, refreshLayout, binding_statsPanel, listContainer,
          countText, emptyText, binding_toolbarPanel, progressIndicator, timestampText,
          binding_emptyState, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
