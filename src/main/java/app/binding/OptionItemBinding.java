package app.binding;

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

/** View binding of the layout option_item. */
public final class OptionItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView label;

  public final ImageView icon;

  public final RecyclerView recyclerView;

  public final View seperator;

  private OptionItemBinding(LinearLayout rootView, TextView label, ImageView icon, RecyclerView recyclerView, View seperator) {
    this.rootView = rootView;
    this.label = label;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.seperator = seperator;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OptionItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OptionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OptionItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      return new OptionItemBinding((LinearLayout) rootView, label, icon, recyclerView, seperator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
