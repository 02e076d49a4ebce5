/*
 * Binds a ConstraintLayout-rooted layout that holds a title, two FlowLayout containers with their
 * labels, and a divider. The inflate overloads inflate R.layout.flow_layout and pass its root to
 * bind; bind can also wrap a view that was inflated elsewhere. bind checks the six children in
 * order and throws a NullPointerException naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvonex.app.R;
import com.nex3z.flowlayout.FlowLayout;

public final class FlowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FlowLayout firstFlow;

  @NonNull
  public final FlowLayout secondFlow;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final View dividerView;

  private FlowLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull FlowLayout firstFlow, @NonNull FlowLayout secondFlow,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull View dividerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstFlow = firstFlow;
    this.secondFlow = secondFlow;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout params
    // for the root, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.flow_layout, parent, false);
    if (attachToParent) {
      // The root is added only on request, and parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and the first one that returns null decides which ID is
      // reported.
      id = R.id.titleText7;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.firstFlow;
      FlowLayout firstFlow = ViewBindings.findChildViewById(rootView, id);
      if (firstFlow == null) {
        break missingId;
      }

      id = R.id.secondFlow;
      FlowLayout secondFlow = ViewBindings.findChildViewById(rootView, id);
      if (secondFlow == null) {
        break missingId;
      }

      id = R.id.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.secondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found, so a root of
      // another class fails here with ClassCastException.
      return new FlowLayoutBinding((ConstraintLayout) rootView, titleText, firstFlow, secondFlow,
          firstLabel, secondLabel, dividerView);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
