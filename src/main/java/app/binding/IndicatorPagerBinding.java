/*
 * Inflates or wraps the indicator_pager layout and exposes its pager, circle indicator, two bottom
 * constraint layouts and six text views as final fields. Use inflate to build a new view tree, or
 * bind for a tree that already exists. Both paths end in bind, which resolves every child once and
 * fails fast if any child is missing. The root must be a LinearLayout, which getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import me.relex.circleindicator.CircleIndicator;
import com.dalvonex.app.R;

/** View binding of the layout indicator_pager. */
public final class IndicatorPagerBinding implements ViewBinding {
  /**
   * Root of the bound tree, and the same instance getRoot returns. It is typed as LinearLayout so
   * callers need no cast.
   */
  private final LinearLayout rootView;

  public final ViewPager pager;

  public final CircleIndicator indicator;

  public final ConstraintLayout bottomLeftLayout;

  public final ConstraintLayout bottomRightLayout;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView seventhText;

  public final TextView sixthText;

  public final TextView fourthText;

  public final TextView fifthText;

  private IndicatorPagerBinding(LinearLayout rootView, ViewPager pager, CircleIndicator indicator, ConstraintLayout bottomLeftLayout, ConstraintLayout bottomRightLayout, TextView firstText, TextView secondText, TextView seventhText, TextView sixthText, TextView fourthText, TextView fifthText) {
    this.rootView = rootView;
    this.pager = pager;
    this.indicator = indicator;
    this.bottomLeftLayout = bottomLeftLayout;
    this.bottomRightLayout = bottomRightLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.seventhText = seventhText;
    this.sixthText = sixthText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent: the new root gets no layout parent and is not attached anywhere.
   */
  public static IndicatorPagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attachment, so inflate returns the layout's own root rather
   * than the parent; if attachment is requested, it happens afterwards through addView. The parent
   * is still given to the inflater so it can build the root's layout parameters. Passing
   * attachToParent true with a null parent fails at parent.addView with a NullPointerException.
   */
  public static IndicatorPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.indicator_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IndicatorPagerBinding bind(View rootView) {
    int id;
    // Lookups run in the listed order and stop at the first miss; id keeps that miss for the
    // message below.
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.bottomLeftLayout;
      ConstraintLayout bottomLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftLayout == null) {
        break missingId;
      }

      id = R.id.bottomRightLayout;
      ConstraintLayout bottomRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightLayout == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // After firstText and secondText, the text views are searched in the order seventh, sixth,
      // fourth, fifth, which is the same order the constructor takes them.
      id = R.id.seventhText;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.sixthText;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.fourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.fifthText;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a LinearLayout throws
      // ClassCastException here rather than a missing-id error.
      return new IndicatorPagerBinding((LinearLayout) rootView, pager, indicator, bottomLeftLayout, bottomRightLayout, firstText, secondText, seventhText, sixthText, fourthText, fifthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
