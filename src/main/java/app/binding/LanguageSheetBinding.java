/*
 * Inflates or wraps the language_sheet layout and exposes two tab views with their indicator
 * views, two RecyclerViews, a confirm button, a title and an icon. The pairs are named for mother
 * tongue and other languages; the binding only holds references and sets no state on them. bind
 * resolves all nine children in order and throws naming the first missing id, and inflate always
 * ends in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout language_sheet. */
public final class LanguageSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Tabs and indicators are typed as plain View, so any widget class satisfies bind for these ids.
   */
  public final View motherTongueTab;

  public final View otherLanguagesTab;

  public final View motherTongueIndicator;

  public final View otherLanguagesIndicator;

  public final RecyclerView motherTongueRecycler;

  public final RecyclerView otherLanguagesRecycler;

  public final Button confirmButton;

  public final TextView titleText;

  public final ImageView iconImage;

  private LanguageSheetBinding(LinearLayout rootView, View motherTongueTab, View otherLanguagesTab, View motherTongueIndicator, View otherLanguagesIndicator, RecyclerView motherTongueRecycler, RecyclerView otherLanguagesRecycler, Button confirmButton, TextView titleText, ImageView iconImage) {
    this.rootView = rootView;
    this.motherTongueTab = motherTongueTab;
    this.otherLanguagesTab = otherLanguagesTab;
    this.motherTongueIndicator = motherTongueIndicator;
    this.otherLanguagesIndicator = otherLanguagesIndicator;
    this.motherTongueRecycler = motherTongueRecycler;
    this.otherLanguagesRecycler = otherLanguagesRecycler;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.iconImage = iconImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LanguageSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes false for attaching, so the returned root is the sheet itself. Attaching
   * happens afterwards through addView, which throws if parent is null while attachToParent is
   * true.
   */
  public static LanguageSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.language_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LanguageSheetBinding bind(View rootView) {
    int id;
    // The labeled block acts as an early exit: any null lookup breaks out and skips construction,
    // and id keeps the id that failed.
    missingId: {
      id = R.id.motherTongueTab;
      View motherTongueTab = ViewBindings.findChildViewById(rootView, id);
      if (motherTongueTab == null) {
        break missingId;
      }

      id = R.id.otherLanguagesTab;
      View otherLanguagesTab = ViewBindings.findChildViewById(rootView, id);
      if (otherLanguagesTab == null) {
        break missingId;
      }

      id = R.id.motherTongueIndicator;
      View motherTongueIndicator = ViewBindings.findChildViewById(rootView, id);
      if (motherTongueIndicator == null) {
        break missingId;
      }

      id = R.id.otherLanguagesIndicator;
      View otherLanguagesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (otherLanguagesIndicator == null) {
        break missingId;
      }

      // Both lists must exist. For example, if motherTongueRecycler is present but
      // otherLanguagesRecycler is absent, the exception names otherLanguagesRecycler.
      id = R.id.motherTongueRecycler;
      RecyclerView motherTongueRecycler = ViewBindings.findChildViewById(rootView, id);
      if (motherTongueRecycler == null) {
        break missingId;
      }

      id = R.id.otherLanguagesRecycler;
      RecyclerView otherLanguagesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (otherLanguagesRecycler == null) {
        break missingId;
      }

      // The confirm button, title and icon are looked up last, so they are reported missing only
      // when all tab, indicator and list views exist.
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The root is cast after all nine lookups; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LanguageSheetBinding((LinearLayout) rootView, motherTongueTab, otherLanguagesTab, motherTongueIndicator, otherLanguagesIndicator, motherTongueRecycler, otherLanguagesRecycler, confirmButton, titleText, iconImage);
    }
    // Using the resource name of the failing id makes the message readable instead of showing a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
