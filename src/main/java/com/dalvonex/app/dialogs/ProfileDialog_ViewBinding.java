/*
 * Connects ProfileDialog's view fields and its report click to a layout tree, and later undoes
 * that connection. The constructor looks up each required view by id in source and assigns it to
 * the matching field, type-checked where the field is not a plain View. The report view gets a
 * debouncing click listener that calls onReportClicked. unbind nulls every field, removes that
 * listener, and can run only once.
 */
package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class ProfileDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null marks the bindings as cleared.
   */
  public ProfileDialog target;

  /**
   * Kept so unbind can detach the click listener, since this view is not stored on the target.
   */
  public View reportDiscoverView;

  public ProfileDialog_ViewBinding(final ProfileDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception whose message includes the given description when the id
    // is missing from source or the view has the wrong class.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.scrollParentView = Utils.findRequiredViewAsType(source, R.id.scroll_parent_view, "field 'scrollParentView'", LinearLayout.class);
    target.imageFirst = Utils.findRequiredViewAsType(source, R.id.image_first, "field 'imageFirst'", ImageView.class);
    target.imageSecond = Utils.findRequiredViewAsType(source, R.id.image_second, "field 'imageSecond'", ImageView.class);
    target.imageThird = Utils.findRequiredViewAsType(source, R.id.image_third, "field 'imageThird'", ImageView.class);
    target.imageFourth = Utils.findRequiredViewAsType(source, R.id.image_fourth, "field 'imageFourth'", ImageView.class);
    target.generalLinearLayout = Utils.findRequiredViewAsType(source, R.id.general_linear_layout, "field 'generalLinearLayout'", LinearLayout.class);
    target.workLinearLayout = Utils.findRequiredViewAsType(source, R.id.work_linear_layout, "field 'workLinearLayout'", LinearLayout.class);
    target.instagramImageParent = Utils.findRequiredViewAsType(source, R.id.instagram_image_parent, "field 'instagramImageParent'", LinearLayout.class);
    target.instagramParentTop = Utils.findRequiredViewAsType(source, R.id.instagram_parent_top, "field 'instagramParentTop'", LinearLayout.class);
    target.instagramParentBottom = Utils.findRequiredViewAsType(source, R.id.instagram_parent_bottom, "field 'instagramParentBottom'", LinearLayout.class);
    target.imageFirstParent = Utils.findRequiredViewAsType(source, R.id.image_first_parent, "field 'imageFirstParent'", RelativeLayout.class);
    target.userNameBelow = Utils.findRequiredViewAsType(source, R.id.user_name_text_below, "field 'userNameBelow'", TextView.class);
    target.userAgeText = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'userAgeText'", TextView.class);
    target.interestsScroll = Utils.findRequiredViewAsType(source, R.id.interests_scroll, "field 'interestsScroll'", HorizontalScrollView.class);
    target.interestsLinearLayout = Utils.findRequiredViewAsType(source, R.id.interests_linear_layout, "field 'interestsLinearLayout'", LinearLayout.class);
    // The divider fields are plain Views, so they are looked up without a type check.
    target.interestsLineView = Utils.findRequiredView(source, R.id.interests_line, "field 'interestsLineView'");
    target.workLineView = Utils.findRequiredView(source, R.id.work_line, "field 'workLineView'");
    target.imageSecondParent = Utils.findRequiredViewAsType(source, R.id.image_second_parent, "field 'imageSecondParent'", RelativeLayout.class);
    target.imageThirdParent = Utils.findRequiredViewAsType(source, R.id.image_parent_third, "field 'imageThirdParent'", RelativeLayout.class);
    target.imageFourthParent = Utils.findRequiredViewAsType(source, R.id.image_parent_fourth, "field 'imageFourthParent'", RelativeLayout.class);
    target.pollView = Utils.findRequiredViewAsType(source, R.id.poll_view, "field 'pollView'", RelativeLayout.class);
    target.pollLineView = Utils.findRequiredView(source, R.id.poll_view_line, "field 'pollLineView'");
    target.pollQuestionView = Utils.findRequiredViewAsType(source, R.id.poll_question, "field 'pollQuestionView'", TextView.class);
    target.pollChoiceView = Utils.findRequiredViewAsType(source, R.id.poll_choice, "field 'pollChoiceView'", TextView.class);
    target.pollNameView = Utils.findRequiredViewAsType(source, R.id.poll_name, "field 'pollNameView'", TextView.class);
    target.pollImageView = Utils.findRequiredViewAsType(source, R.id.poll_image, "field 'pollImageView'", ImageView.class);
    target.box1 = Utils.findRequiredViewAsType(source, R.id.box_1, "field 'box1'", LinearLayout.class);
    target.box2 = Utils.findRequiredViewAsType(source, R.id.box_2, "field 'box2'", LinearLayout.class);
    target.box3 = Utils.findRequiredViewAsType(source, R.id.box_3, "field 'box3'", LinearLayout.class);
    target.imageFirstDemoParent = Utils.findRequiredViewAsType(source, R.id.image_first_parent_demo, "field 'imageFirstDemoParent'", RelativeLayout.class);
    target.shimmerLayoutView = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmerLayoutView'", LinearLayout.class);
    // The description names the method rather than a field, because this view is only used to
    // carry the click handler.
    View view = Utils.findRequiredView(source, R.id.report_discover, "method 'onReportClicked'");
    reportDiscoverView = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one finishes, so
    // a double tap does not open two report screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onReportClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileDialog target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer points at the dialog.
    this.target = null;

    // Nulling these lets the destroyed view tree be released even while the fragment object lives
    // on.
    target.nestedScrollView = null;
    target.scrollParentView = null;
    target.imageFirst = null;
    target.imageSecond = null;
    target.imageThird = null;
    target.imageFourth = null;
    target.generalLinearLayout = null;
    target.workLinearLayout = null;
    target.instagramImageParent = null;
    target.instagramParentTop = null;
    target.instagramParentBottom = null;
    target.imageFirstParent = null;
    target.userNameBelow = null;
    target.userAgeText = null;
    target.interestsScroll = null;
    target.interestsLinearLayout = null;
    target.interestsLineView = null;
    target.workLineView = null;
    target.imageSecondParent = null;
    target.imageThirdParent = null;
    target.imageFourthParent = null;
    target.pollView = null;
    target.pollLineView = null;
    target.pollQuestionView = null;
    target.pollChoiceView = null;
    target.pollNameView = null;
    target.pollImageView = null;
    target.box1 = null;
    target.box2 = null;
    target.box3 = null;
    target.imageFirstDemoParent = null;
    target.shimmerLayoutView = null;

    // The listener captures target, so it is removed to drop that reference from the view.
    reportDiscoverView.setOnClickListener(null);
    reportDiscoverView = null;
  }
}
