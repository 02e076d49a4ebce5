/*
 * Connects nine view fields of OnBoardActivity to its layout by id and clears them again on
 * unbind. It sets no click listeners, so the constructor only assigns typed fields, and unbind
 * only nulls them after marking the binder released.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;
import me.relex.circleindicator.CircleIndicator;
import com.dalvonex.app.customView.CustomViewPager;

import butterknife.internal.Utils;
public class OnBoardActivity_ViewBinding implements Unbinder {
  public OnBoardActivity target;

  /**
   * Searches the window's decor view, so it must run after the activity has set its content view.
   */
  public OnBoardActivity_ViewBinding(OnBoardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnBoardActivity_ViewBinding(OnBoardActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is not of the
    // given class, for example if circular_indicator is not a CircleIndicator.
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circular_indicator, "field 'circleIndicator'", CircleIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.textParent = Utils.findRequiredViewAsType(source, R.id.text_parent, "field 'textParent'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_instagram, "field 'toolbar'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.lets_go_button_inside = Utils.findRequiredViewAsType(source, R.id.lets_go_button_inside, "field 'lets_go_button_inside'", Button.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.layoutInternet = Utils.findRequiredViewAsType(source, R.id.layout_internet, "field 'layoutInternet'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    OnBoardActivity target = this.target;
    // A null target means unbind already ran; the target is nulled before the fields, so a
    // repeated call fails instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleIndicator = null;
    target.viewPager = null;
    target.textParent = null;
    target.toolbar = null;
    target.backButton = null;
    target.parentLayout = null;
    target.lets_go_button_inside = null;
    target.rootLayout = null;
    target.layoutInternet = null;
  }
}
