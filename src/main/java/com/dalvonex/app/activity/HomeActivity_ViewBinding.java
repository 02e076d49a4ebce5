/*
 * Binds the HomeActivity fields on top of the bindings made by the audio base activity's binder.
 * The constructor lets the parent bind first, then looks up the pager, tabs, footer, root,
 * connectivity layout and menu button. unbind clears these fields before handing off to the
 * parent's unbind. A second call throws.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvonex.app.R;
import com.dalvonex.app.customView.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;
public class HomeActivity_ViewBinding extends AudioBaseActivity_ViewBinding {
  /**
   * Typed reference used only by this class; it is set and cleared separately from whatever state
   * the parent binder keeps.
   */
  public HomeActivity activity;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    HomeActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    target.viewPager = null;
    target.rootLayout = null;
    target.tabLayout = null;
    target.bottomFooterLayout = null;
    target.layoutInternet = null;
    target.menuButton = null;

    // Runs after this class's own fields are cleared, so the parent's guard and cleanup still
    // execute for a first unbind.
    super.unbind();
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    // The parent binds its views first, so the base activity's fields are set before the
    // home-specific lookups below.
    super(target, source);

    this.activity = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.activity_home, "field 'rootLayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    target.bottomFooterLayout = Utils.findRequiredViewAsType(source, R.id.bottom_footer_layout, "field 'bottomFooterLayout'", LinearLayout.class);
    target.layoutInternet = Utils.findRequiredViewAsType(source, R.id.layoutInternet, "field 'layoutInternet'", ConstraintLayout.class);
    target.menuButton = Utils.findRequiredViewAsType(source, R.id.menu_buttom_image, "field 'menuButton'", FrameLayout.class);
  }
}
