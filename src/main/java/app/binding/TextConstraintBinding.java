/*
 * Binds a ConstraintLayout-rooted layout with five text views, a header ConstraintLayout, a
 * LinearLayout container and a last ConstraintLayout, and exposes the root again as rootContainer.
 * The inflate overloads inflate R.layout.text_constraint and pass its root to bind, and bind can
 * also take a view inflated elsewhere. bind looks the children up in a fixed order, casts the root
 * partway through, and throws a NullPointerException naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

public final class TextConstraintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final ConstraintLayout lastLayout;

  private TextConstraintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout rootContainer,
      @NonNull LinearLayout linearContainer, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText,
      @NonNull ConstraintLayout lastLayout) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.headerLayout = headerLayout;
    this.rootContainer = rootContainer;
    this.linearContainer = linearContainer;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.lastLayout = lastLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextConstraintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root neither gets parent layout params nor is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextConstraintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so attaching is done explicitly below, while a given parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.text_constraint, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextConstraintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstText2;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.headerLayout4;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Cast after the header lookup, so a root of another class throws ClassCastException before
      // the remaining IDs are checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.linearContainer;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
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

      id = R.id.lastLayout;
      ConstraintLayout lastLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastLayout == null) {
        break missingId;
      }

      // The root is cast again here, giving the same object already held in rootContainer.
      return new TextConstraintBinding((ConstraintLayout) rootView, firstText, secondText,
          headerLayout, rootContainer, linearContainer, thirdText, fourthText, fifthText,
          lastLayout);
    }
    // id still holds the ID whose lookup returned null, e.g. R.id.lastLayout when only that
    // container is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
