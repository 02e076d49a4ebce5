/*
 * Binds a RelativeLayout-rooted view tree holding a circle indicator, seven text views, two
 * pagers, a content layout and two bottom layouts, giving callers typed fields in place of
 * repeated id lookups. bind() finds the thirteen children in a fixed order and builds the instance
 * through the private constructor. The first child not found stops the search and raises
 * NullPointerException with that id's resource name. Nothing is inflated here, so the caller must
 * pass a view whose layout is already inflated.
 */
package app.binding;

import com.dalvonex.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.dalvonex.app.utils.WrapContentViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class PagerIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  /**
   * Found under R.id.pager; it is a separate view from viewPager below, which is found under
   * R.id.view_pager.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout bottomLeftLayout;

  @NonNull
  public final LinearLayout bottomRightLayout;

  /**
   * Typed as the app's WrapContentViewPager, so the view with id view_pager must be of that class
   * or bind() throws ClassCastException.
   */
  @NonNull
  public final WrapContentViewPager viewPager;

  private PagerIndicatorBinding(@NonNull RelativeLayout rootView, @NonNull CircleIndicator indicator,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText,
      @NonNull TextView seventhText, @NonNull ViewPager pager, @NonNull RelativeLayout contentLayout,
      @NonNull LinearLayout bottomLeftLayout, @NonNull LinearLayout bottomRightLayout,
      @NonNull WrapContentViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.pager = pager;
    this.contentLayout = contentLayout;
    this.bottomLeftLayout = bottomLeftLayout;
    this.bottomRightLayout = bottomRightLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerIndicatorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Only the return at the end of this block avoids the throw that follows it, so all thirteen
    // children must be present for bind() to succeed.
    missingId: {
      id = R.id.indicator;
      // CircleIndicator comes from the me.relex.circleindicator library; a view with this id of
      // another class throws ClassCastException, not the missing-view error.
      CircleIndicator indicator = (CircleIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourthText;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.fifthText;
      TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.sixthText;
      TextView sixthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.seventhText;
      TextView seventhText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.bottomLeftLayout;
      LinearLayout bottomLeftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftLayout == null) {
        break missingId;
      }

      id = R.id.bottomRightLayout;
      LinearLayout bottomRightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomRightLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // No explicit cast here: findChildViewById returns the type the variable asks for, so the
      // type check still happens at this assignment.
      WrapContentViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a RelativeLayout fails only
      // after all thirteen children were found.
      return new PagerIndicatorBinding((RelativeLayout) rootView, indicator, firstText, secondText, thirdText,
          fourthText, fifthText, sixthText, seventhText, pager, contentLayout, bottomLeftLayout,
          bottomRightLayout, viewPager);
    }
    // Example: if bottomRightLayout is absent, the indicator, the seven texts, pager,
    // contentLayout and bottomLeftLayout all pass, and the message names bottomRightLayout's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
