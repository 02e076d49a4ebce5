/*
 * Binds the profile editing form: name, email, phone and bio inputs, avatar and cover images, a
 * save button, a loading bar and a scroll container. bind searches the given root for ten children
 * in a fixed order and stops at the first absent one with a NullPointerException that names it.
 * The root itself becomes formLayout, and the result is an immutable holder whose getRoot is that
 * root.
 */
package app.binding;

import com.dalvonex.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public final class EditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout avatarContainer;

  @NonNull
  public final EditText bioInput;

  /**
   * Filled from the view with id background_image, so renaming that id in the layout makes bind
   * throw.
   */
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Parameter order, not field order, decides where each argument lands; rootView is first and
   * formLayout sixth, and bind passes the root for both.
   */
  private EditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout avatarContainer, @NonNull EditText bioInput,
      @NonNull ImageView coverImage, @NonNull EditText emailInput,
      @NonNull ConstraintLayout formLayout, @NonNull ProgressBar loadingBar,
      @NonNull EditText nameInput, @NonNull EditText phoneInput,
      @NonNull NestedScrollView scrollContainer, @NonNull Button saveButton,
      @NonNull ImageView avatarImage) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.bioInput = bioInput;
    this.coverImage = coverImage;
    this.emailInput = emailInput;
    this.formLayout = formLayout;
    this.loadingBar = loadingBar;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.scrollContainer = scrollContainer;
    this.saveButton = saveButton;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    int id;
    // The shared id variable lets one throw report any of the ten lookups; a break leaves the
    // block as soon as one returns null, so later ids are not checked. For example, with bio_input
    // absent, the cover image and save button are already found and the message names bio_input.
    missingId: {
      id = R.id.background_image;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.bio_input;
      EditText bioInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (bioInput == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      RelativeLayout avatarContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      // Cast in the middle of the lookups: a root that is not a ConstraintLayout throws
      // ClassCastException here, after the first six lookups succeed and before the last four run.
      ConstraintLayout formLayout = (ConstraintLayout) rootView;

      id = R.id.loading_bar;
      ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      // formLayout fills both the rootView and formLayout parameters, so getRoot() and formLayout return
      // the same object.
      return new EditProfileBinding(formLayout, avatarContainer, bioInput,
          coverImage, emailInput, formLayout, loadingBar, nameInput, phoneInput, scrollContainer,
          saveButton, avatarImage);
    }
    // Runs only after a break; the numeric id is turned into its resource name so the message can
    // be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
