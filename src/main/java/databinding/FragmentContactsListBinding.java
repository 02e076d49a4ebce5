/*
 * Gives typed references to the fragment_contacts_list layout: a LinearLayout root holding
 * twenty-three required children. These are buttons, text views, check boxes, search fields,
 * recycler views, a progress bar, a container and one plain view. inflate builds the tree from the
 * layout resource and delegates to bind. bind resolves each ID in a fixed order and passes the
 * results to the private constructor. A single absent ID aborts binding with a
 * NullPointerException that carries that ID's resource name, so any binding that is returned has
 * every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout fragment_contacts_list. */
public final class FragmentContactsListBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to LinearLayout only after every child lookup has succeeded.
   */
  private final LinearLayout rootView;

  public final TextView importPromptText;

  public final Button hideButton;

  public final Button importButton;

  public final Button nextButton;

  public final TextView noResultsText;

  public final CheckBox selectAllCheckBox;

  public final EditText searchEditText;

  /**
   * Typed only as View, so callers need a cast for widget-specific methods. bind still requires a
   * view with this ID to exist.
   */
  public final View loadingOverlay;

  public final Button backButton;

  public final Button moreOptionsButton;

  public final RecyclerView contactsRecyclerView;

  public final Button clearSearchButton;

  public final TextView txtNoData;

  public final Button btnHideContacts;

  public final ConstraintLayout importContactContainer;

  public final Button btnSkip;

  public final TextView txtNoResults;

  public final CheckBox selectAll;

  public final EditText etSearch;

  public final ProgressBar progressBar;

  public final Button btnNext;

  public final RecyclerView rvContacts;

  public final TextView clearText;

  /**
   * Argument order must match bind's call exactly. Several parameters share a type (nine Buttons,
   * five TextViews, two CheckBoxes, two EditTexts, two RecyclerViews), so swapping two of the same
   * type still compiles but wires fields to the wrong views.
   */
  private FragmentContactsListBinding(LinearLayout rootView, TextView importPromptText, Button hideButton, Button importButton, Button nextButton, TextView noResultsText, CheckBox selectAllCheckBox, EditText searchEditText, View loadingOverlay, Button backButton, Button moreOptionsButton, RecyclerView contactsRecyclerView, Button clearSearchButton, TextView txtNoData, Button btnHideContacts, ConstraintLayout importContactContainer, Button btnSkip, TextView txtNoResults, CheckBox selectAll, EditText etSearch, ProgressBar progressBar, Button btnNext, RecyclerView rvContacts, TextView clearText) {
    this.rootView = rootView;
    this.importPromptText = importPromptText;
    this.hideButton = hideButton;
    this.importButton = importButton;
    this.nextButton = nextButton;
    this.noResultsText = noResultsText;
    this.selectAllCheckBox = selectAllCheckBox;
    this.searchEditText = searchEditText;
    this.loadingOverlay = loadingOverlay;
    this.backButton = backButton;
    this.moreOptionsButton = moreOptionsButton;
    this.contactsRecyclerView = contactsRecyclerView;
    this.clearSearchButton = clearSearchButton;
    this.txtNoData = txtNoData;
    this.btnHideContacts = btnHideContacts;
    this.importContactContainer = importContactContainer;
    this.btnSkip = btnSkip;
    this.txtNoResults = txtNoResults;
    this.selectAll = selectAll;
    this.etSearch = etSearch;
    this.progressBar = progressBar;
    this.btnNext = btnNext;
    this.rvContacts = rvContacts;
    this.clearText = clearText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so no container layout parameters apply.
   */
  public static FragmentContactsListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The attach flag given to the inflater is false in every case. Attaching happens here through
   * addView, which throws NullPointerException when attachToParent is true and parent is null.
   */
  public static FragmentContactsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contacts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run top to bottom, and id is updated before each one. If, say, txtNoData and btnSkip
   * are both absent, the break happens at txtNoData and the message names only that resource.
   */
  public static FragmentContactsListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.importPromptText;
      // findChildViewById searches the root's children and their subtrees but not the root itself.
      // Its result is cast to the declared type, so a view under this ID of another class throws
      // ClassCastException here.
      TextView importPromptText = ViewBindings.findChildViewById(rootView, id);
      if (importPromptText == null) {
        break missingId;
      }

      id = R.id.hideButton;
      Button hideButton = ViewBindings.findChildViewById(rootView, id);
      if (hideButton == null) {
        break missingId;
      }

      id = R.id.importButton;
      Button importButton = ViewBindings.findChildViewById(rootView, id);
      if (importButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.noResultsText;
      TextView noResultsText = ViewBindings.findChildViewById(rootView, id);
      if (noResultsText == null) {
        break missingId;
      }

      id = R.id.selectAllCheckBox;
      CheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      // Declared as View, so a view of any class carrying this ID passes the lookup.
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.moreOptionsButton;
      Button moreOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsButton == null) {
        break missingId;
      }

      id = R.id.contactsRecyclerView;
      RecyclerView contactsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactsRecyclerView == null) {
        break missingId;
      }

      id = R.id.clearSearchButton;
      Button clearSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchButton == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      id = R.id.btnHideContacts;
      Button btnHideContacts = ViewBindings.findChildViewById(rootView, id);
      if (btnHideContacts == null) {
        break missingId;
      }

      id = R.id.importContactContainer;
      ConstraintLayout importContactContainer = ViewBindings.findChildViewById(rootView, id);
      if (importContactContainer == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.txtNoResults;
      TextView txtNoResults = ViewBindings.findChildViewById(rootView, id);
      if (txtNoResults == null) {
        break missingId;
      }

      id = R.id.selectAll;
      CheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.rvContacts;
      RecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.clearText;
      TextView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null views.
      return new FragmentContactsListBinding((LinearLayout) rootView, importPromptText, hideButton, importButton, nextButton, noResultsText, selectAllCheckBox, searchEditText, loadingOverlay, backButton, moreOptionsButton, contactsRecyclerView, clearSearchButton, txtNoData, btnHideContacts, importContactContainer, btnSkip, txtNoResults, selectAll, etSearch, progressBar, btnNext, rvContacts, clearText);
    }
    // Runs only after a break. The numeric ID in id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
