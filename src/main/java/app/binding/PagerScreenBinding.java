/*
 * Binds a large ConstraintLayout-rooted screen to typed final fields. The screen holds a loading
 * indicator, status and action rows, images, a scroll area, a table, a pager and several included
 * sub-layouts. bind runs thirty lookups in a fixed order and leaves at the first one that finds
 * nothing, reporting that id. Seven lookups are included layouts. Each of those views is passed at
 * once to ListItemBinding.bind or IncludeItemBinding.bind, and the resulting binding, not the
 * view, is stored. Only after every lookup succeeds does the private constructor run. The root
 * fills both rootView and contentRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvonex.app.R;
import com.dalvonex.app.utils.WrapContentViewPager;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagerScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields typed as ListItemBinding or IncludeItemBinding hold nested bindings rather than views.
   * Views inside an included layout are reached through these objects.
   */
  @NonNull
  public final ListItemBinding includeHeader;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final ListItemBinding includeStatus;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final IncludeItemBinding includeDetails;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final ImageView imageThree;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final IncludeItemBinding includeItem;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final RelativeLayout relativeSection;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final IncludeItemBinding includeFirst;

  @NonNull
  public final IncludeItemBinding includeSecond;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final ConstraintLayout summaryRoot;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View spacerView;

  @NonNull
  public final WrapContentViewPager pagerView;

  @NonNull
  public final IncludeItemBinding includeLast;

  /**
   * The constructor is positional and long. Many neighbouring parameters share a type, including
   * five IncludeItemBinding, several LinearLayouts, ImageViews and TextViews, and two plain Views.
   * An argument swapped in the final call of bind still compiles, so keep this order matched to
   * that call.
   */
  private PagerScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListItemBinding includeHeader, @NonNull LinearLayout loadingLayout,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull ListItemBinding includeStatus,
      @NonNull LinearLayout statusLayout, @NonNull IncludeItemBinding includeDetails,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull LinearLayout listLayout,
      @NonNull ImageView imageThree, @NonNull ConstraintLayout contentRoot,
      @NonNull IncludeItemBinding includeItem, @NonNull LinearLayout sectionLayout,
      @NonNull RelativeLayout relativeSection, @NonNull TextView titleText,
      @NonNull IncludeItemBinding includeFirst, @NonNull IncludeItemBinding includeSecond,
      @NonNull ScrollView scrollView, @NonNull LinearLayout scrollContent,
      @NonNull TextView bodyText, @NonNull ConstraintLayout summaryRoot,
      @NonNull LinearLayout rowLayout, @NonNull TextView labelText,
      @NonNull TableLayout tableLayout, @NonNull ShapeableImageView shapeImage,
      @NonNull TextView captionText, @NonNull ImageView iconImage, @NonNull View dividerView,
      @NonNull View spacerView, @NonNull WrapContentViewPager pagerView,
      @NonNull IncludeItemBinding includeLast) {
    this.rootView = rootView;
    this.includeHeader = includeHeader;
    this.loadingLayout = loadingLayout;
    this.progressIndicator = progressIndicator;
    this.includeStatus = includeStatus;
    this.statusLayout = statusLayout;
    this.includeDetails = includeDetails;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.listLayout = listLayout;
    this.imageThree = imageThree;
    this.contentRoot = contentRoot;
    this.includeItem = includeItem;
    this.sectionLayout = sectionLayout;
    this.relativeSection = relativeSection;
    this.titleText = titleText;
    this.includeFirst = includeFirst;
    this.includeSecond = includeSecond;
    this.scrollView = scrollView;
    this.scrollContent = scrollContent;
    this.bodyText = bodyText;
    this.summaryRoot = summaryRoot;
    this.rowLayout = rowLayout;
    this.labelText = labelText;
    this.tableLayout = tableLayout;
    this.shapeImage = shapeImage;
    this.captionText = captionText;
    this.iconImage = iconImage;
    this.dividerView = dividerView;
    this.spacerView = spacerView;
    this.pagerView = pagerView;
    this.includeLast = includeLast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerScreenBinding bind(@NonNull View rootView) {
    // The first view that cannot be found ends the lookup and is reported by its id.
    int id;
    // Order matters for the message. If R.id.includeStatus is absent, the block is left with id
    // equal to it; the header binding already made is simply dropped.
    missingId: {
      id = R.id.includeHeader;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // The included view is wrapped right away, before id moves on. Anything thrown inside
      // ListItemBinding.bind leaves through this call rather than through the missing-id message
      // below.
      ListItemBinding binding_includeHeader = ListItemBinding.bind(includeHeader);

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.includeStatus;
      View includeStatus = ViewBindings.findChildViewById(rootView, id);
      if (includeStatus == null) {
        break missingId;
      }
      ListItemBinding binding_includeStatus = ListItemBinding.bind(includeStatus);

      // Many fields are filled from ids with other names. statusLayout comes from actionsLayout,
      // includeDetails from includeTitle0, includeItem from includeInput, relativeSection from
      // bottomBar, and summaryRoot from llBadge. Map layout ids to fields by these lines, not by
      // the field names.
      id = R.id.actionsLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.includeTitle0;
      View includeDetails = ViewBindings.findChildViewById(rootView, id);
      if (includeDetails == null) {
        break missingId;
      }
      IncludeItemBinding binding_includeDetails = IncludeItemBinding.bind(includeDetails);

      id = R.id.imageOne2;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.mediaImage;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      // Although the id reads like an include, this view is fetched as a LinearLayout and stored
      // directly, with no nested binding.
      id = R.id.includeNote;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.imageThree2;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      // findChildViewById never matches the root, so contentRoot is the root cast. id still holds
      // R.id.imageThree2 here, so a root that is not a ConstraintLayout throws ClassCastException
      // rather than the missing-id exception.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.includeInput;
      View includeItem = ViewBindings.findChildViewById(rootView, id);
      if (includeItem == null) {
        break missingId;
      }
      IncludeItemBinding binding_includeItem = IncludeItemBinding.bind(includeItem);

      id = R.id.sectionLayout;
      LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      // R.id.bottomBar is read here as a RelativeLayout, while SwitchSettingsBinding reads the
      // same id as a LinearLayout. Each bind searches only beneath the root it is given, so both
      // can hold.
      id = R.id.bottomBar;
      RelativeLayout relativeSection = ViewBindings.findChildViewById(rootView, id);
      if (relativeSection == null) {
        break missingId;
      }

      id = R.id.titleText11;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.includeForm;
      View includeFirst = ViewBindings.findChildViewById(rootView, id);
      if (includeFirst == null) {
        break missingId;
      }
      IncludeItemBinding binding_includeFirst = IncludeItemBinding.bind(includeFirst);

      id = R.id.includeAction;
      View includeSecond = ViewBindings.findChildViewById(rootView, id);
      if (includeSecond == null) {
        break missingId;
      }
      IncludeItemBinding binding_includeSecond = IncludeItemBinding.bind(includeSecond);

      // scrollView and scrollContent are both searched from the screen root, not from each other.
      // The search descends through nested containers, so depth in the layout does not matter.
      id = R.id.scrollContainer;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.llBadge;
      ConstraintLayout summaryRoot = ViewBindings.findChildViewById(rootView, id);
      if (summaryRoot == null) {
        break missingId;
      }

      id = R.id.rowLayout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.labelText3;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tableLayout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.shapeImage;
      ShapeableImageView shapeImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.iconImage7;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // dividerView and spacerView are typed as plain View, so any view type under these ids
      // satisfies the check.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.spacerView;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = R.id.pagerView;
      // The pager's type is the app's own WrapContentViewPager. The assignment fails with
      // ClassCastException if the layout holds a different view under this id.
      WrapContentViewPager pagerView = ViewBindings.findChildViewById(rootView, id);
      if (pagerView == null) {
        break missingId;
      }

      id = R.id.includeFlag;
      View includeLast = ViewBindings.findChildViewById(rootView, id);
      if (includeLast == null) {
        break missingId;
      }
      IncludeItemBinding binding_includeLast = IncludeItemBinding.bind(includeLast);

      // Reached only after all thirty lookups succeed. The root is cast again, so rootView and
      // contentRoot are the same view. Each include is passed as its binding_ variable, not as the
      // raw view found for it.
      return new PagerScreenBinding((ConstraintLayout) rootView, binding_includeHeader,
          loadingLayout, progressIndicator, binding_includeStatus, statusLayout,
          binding_includeDetails, imageOne, imageTwo, listLayout, imageThree, contentRoot,
          binding_includeItem, sectionLayout, relativeSection, titleText, binding_includeFirst,
          binding_includeSecond, scrollView, scrollContent, bodyText, summaryRoot, rowLayout,
          labelText, tableLayout, shapeImage, captionText, iconImage, dividerView, spacerView,
          pagerView, binding_includeLast);
    }
    // id names the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
