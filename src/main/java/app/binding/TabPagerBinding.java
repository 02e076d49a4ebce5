/*
 * Binds a tabbed pager screen rooted in a ConstraintLayout. bind looks up a header and a footer
 * LinearLayout, a ProgressBar, a Material TabLayout and a ViewPager2 by ID, in that order, then
 * stores them with the root in a holder that cannot change. Unlike most bindings in this package,
 * no public field aliases the root, so getRoot is the only way to reach it. A missing view raises
 * a NullPointerException naming its ID.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters are assigned by position, and the two LinearLayouts must keep the
   * header-then-footer order used in bind.
   */
  private TabPagerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final LinearLayout headerLayout, @NonNull final LinearLayout footerLayout,
      @NonNull final ProgressBar progressBar, @NonNull final TabLayout tabLayout,
      @NonNull final ViewPager2 viewPager) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull final View rootView) {
    // Always holds the ID of the latest lookup, which is reported if that lookup fails.
    int id;
    missingId: {
      // Order decides what is reported. If header_layout and footer_layout are found but
      // progress_bar is not, the message names progress_bar, and tab_layout and view_pager are
      // never searched.
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups have succeeded, and a root that is not
      // a ConstraintLayout throws ClassCastException.
      return new TabPagerBinding((ConstraintLayout) rootView, headerLayout, footerLayout,
          progressBar, tabLayout, viewPager);
    }
    // Reached only through a break from the labeled block above.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
