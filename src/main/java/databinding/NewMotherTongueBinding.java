/*
 * Binds the new_mother_tongue layout to its seven required children: two recycler views, four text
 * views and an ImageView. Callers either inflate the layout or bind an existing root; bind finds
 * all seven children and returns the binding, or throws with the resource name of the first one
 * missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout new_mother_tongue. */
public final class NewMotherTongueBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView languageRecycler;

  public final TextView messageText;

  public final TextView subText;

  public final RecyclerView selectedRecycler;

  /**
   * Typed ImageView, so bind expects an ImageView or a subclass under actionButton; a Button there
   * would fail the cast.
   */
  public final ImageView actionButton;

  public final TextView selectedLabel;

  public final TextView otherLabel;

  private NewMotherTongueBinding(LinearLayout rootView, RecyclerView languageRecycler, TextView messageText, TextView subText, RecyclerView selectedRecycler, ImageView actionButton, TextView selectedLabel, TextView otherLabel) {
    this.rootView = rootView;
    this.languageRecycler = languageRecycler;
    this.messageText = messageText;
    this.subText = subText;
    this.selectedRecycler = selectedRecycler;
    this.actionButton = actionButton;
    this.selectedLabel = selectedLabel;
    this.otherLabel = otherLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); with no parent, the root gets no layout params derived
   * from a parent.
   */
  public static NewMotherTongueBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent when it is non-null, because it is passed to the inflater even
   * when not attaching.
   */
  public static NewMotherTongueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_mother_tongue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, provided it is a LinearLayout holding all seven ids
   * below it.
   */
  public static NewMotherTongueBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.languageRecycler;
      // findChildViewById searches the children of rootView, not rootView itself, so the root's
      // own id never satisfies a lookup.
      RecyclerView languageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (languageRecycler == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.selectedRecycler;
      RecyclerView selectedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectedRecycler == null) {
        break missingId;
      }

      id = R.id.actionButton;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.selectedLabel;
      TextView selectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectedLabel == null) {
        break missingId;
      }

      id = R.id.otherLabel;
      TextView otherLabel = ViewBindings.findChildViewById(rootView, id);
      if (otherLabel == null) {
        break missingId;
      }

      // The seven views are handed over in declaration order; the constructor only stores them.
      return new NewMotherTongueBinding((LinearLayout) rootView, languageRecycler, messageText, subText, selectedRecycler, actionButton, selectedLabel, otherLabel);
    }
    // For instance, if only otherLabel is absent, six lookups succeed, id is R.id.otherLabel, and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
