/*
 * Binds a ConstraintLayout root to eight required descendants, among them an EditText, a
 * RecyclerView and a NestedScrollView. bind looks each one up by id in declaration order and
 * throws a NullPointerException naming the first one not found, so later ids are never queried.
 * Only when all eight exist is the root cast and the binding built. The binding only holds
 * references; it sets no adapter, listener or text on any view.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final LinearLayout toolbarRow;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * Stores the nine references as passed. The parameter order must match the argument order in
   * bind: nameText and emailText are both TextViews, and avatarImage and closeImage are both
   * ImageViews, so a swap would still compile.
   */
  private SearchListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage,
      @NonNull TextView nameText, @NonNull TextView emailText, @NonNull EditText searchField,
      @NonNull LinearLayout toolbarRow, @NonNull ImageView closeImage,
      @NonNull RecyclerView itemsList, @NonNull NestedScrollView scrollContainer) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.emailText = emailText;
    this.searchField = searchField;
    this.toolbarRow = toolbarRow;
    this.closeImage = closeImage;
    this.itemsList = itemsList;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so after a break it still names the view that failed; each lookup
    // must set it before calling ViewBindings.findChildViewById.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // For example, if searchField is absent, the first three lookups succeed, id is left at
      // R.id.searchField, and the thrown message ends in ":id/searchField".
      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.searchField;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.toolbarRow;
      LinearLayout toolbarRow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRow == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.itemsList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of another type throws ClassCastException only
      // once every child has been found.
      return new SearchListBinding((ConstraintLayout) rootView, avatarImage, nameText, emailText,
          searchField, toolbarRow, closeImage, itemsList, scrollContainer);
    }
    // Resolves the integer id kept from the failing step to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
