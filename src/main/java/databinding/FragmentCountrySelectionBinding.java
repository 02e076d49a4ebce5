/*
 * Gives typed references to the fragment_country_selection layout. bind casts the given root to
 * LinearLayout, and the constructor looks up three children with findViewById. Nothing here throws
 * for an absent ID; the matching field is simply null, so callers cannot assume these references
 * exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dalvonex.app.R;

/** View binding of the layout fragment_country_selection. */
public final class FragmentCountrySelectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView backButton;

  public final EditText searchInput;

  public final RecyclerView recyclerView;

  /**
   * View.findViewById also checks the root itself, so a root carrying one of these IDs would be
   * returned for that field.
   */
  private FragmentCountrySelectionBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.backButton = rootView.findViewById(R.id.backButton);
    this.searchInput = rootView.findViewById(R.id.searchInput);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentCountrySelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCountrySelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_country_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs no lookups itself. A root that is not a LinearLayout fails here with
   * ClassCastException.
   */
  public static FragmentCountrySelectionBinding bind(View rootView) {
    return new FragmentCountrySelectionBinding((LinearLayout) rootView);
  }
}
