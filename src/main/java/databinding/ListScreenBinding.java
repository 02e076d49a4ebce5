/*
 * Exposes the views of the list_screen_databinding layout through typed fields under a
 * LinearLayout root. Either inflate overload builds the tree and delegates to bind. bind looks up
 * eight ids in a fixed order, each cast to the class its variable declares, and stops at the first
 * one not found. Only a full set of views reaches the private constructor, so the binding never
 * holds a null view. The binding keeps no other state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout list_screen_databinding. */
public final class ListScreenBinding implements ViewBinding {
  /**
   * Holds the root only after bind's cast to LinearLayout succeeds, which happens after every
   * child is found.
   */
  private final LinearLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final RecyclerView itemList;

  public final TextView hintText;

  public final ConstraintLayout container;

  public final EditText editText;

  public final TextView labelText;

  public final ImageView iconImage;

  /**
   * Private; bind is the only caller, and it has checked each argument is non-null.
   */
  private ListScreenBinding(LinearLayout rootView, TextView titleText, TextView subtitleText, RecyclerView itemList, TextView hintText, ConstraintLayout container, EditText editText, TextView labelText, ImageView iconImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.itemList = itemList;
    this.hintText = hintText;
    this.container = container;
    this.editText = editText;
    this.labelText = labelText;
    this.iconImage = iconImage;
  }

  /**
   * Returns the same LinearLayout bind received, typed more narrowly than ViewBinding's View.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root that bind expects; a
   * parent, when given, only supplies LayoutParams.
   */
  public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_screen_databinding, parent, false);
    if (attachToParent) {
      // Attaching here dereferences parent, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All eight ids must exist under rootView; the first one missing decides the error, even if
   * later ones are missing too.
   */
  public static ListScreenBinding bind(View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the shared throw after it.
    missingId: {
      // Assigning id first keeps the failed lookup's id after a break: if editText is missing, the
      // five lookups before it pass and id holds R.id.editText.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.container;
      // The generic result is cast to ConstraintLayout on assignment; another class under this id
      // throws ClassCastException here.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.editText;
      // EditText is required, so a plain TextView with this id fails the cast.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Reached only when every view was found; the root cast is the last check.
      return new ListScreenBinding((LinearLayout) rootView, titleText, subtitleText, itemList, hintText, container, editText, labelText, iconImage);
    }
    // The message uses the id's resource name; an id without a name makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
