/*
 * Binds the switch_panel layout, a ConstraintLayout root, to two buttons, two texts and a
 * SwitchCompat, and exposes the root again as container. Its only inflate form takes a parent and
 * an attach flag and then calls bind. bind looks up the children in order, takes the root as the
 * container partway through, and throws a NullPointerException naming the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

public final class SwitchPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final TextView subtitleText;

  private SwitchPanelBinding(@NonNull ConstraintLayout rootView, @NonNull Button firstButton,
      @NonNull TextView titleText, @NonNull ConstraintLayout container,
      @NonNull Button secondButton, @NonNull SwitchCompat toggle, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.titleText = titleText;
    this.container = container;
    this.secondButton = secondButton;
    this.toggle = toggle;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the root is added to parent only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.switch_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The buttons come from R.id.firstButton3 and R.id.secondButton4.
      id = R.id.firstButton3;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The container cast runs only after both firstButton and titleText were found, so an
      // earlier missing child is reported before a root of the wrong type fails.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.secondButton4;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.toggle;
      // The toggle field is typed SwitchCompat, so a child with this id of another view type would
      // fail when assigned.
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.valueText;
      // subtitleText is filled from R.id.valueText.
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new SwitchPanelBinding((ConstraintLayout) rootView, firstButton, titleText, container,
          secondButton, toggle, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
