/*
 * Holds typed references to the views of a form whose root is a RelativeLayout: five text inputs,
 * an option group, a message, an image, a progress bar and a scroll container. The static bind
 * method looks up each required child by resource ID in a fixed order. It stops at the first one
 * that is absent and reports that ID's resource name in a NullPointerException. Once built, the
 * object only hands out the same view references, and getRoot returns the view that was bound.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

public final class EditTextFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final EditText notesInput;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  private EditTextFormBinding(@NonNull RelativeLayout rootView, @NonNull EditText nameInput,
      @NonNull EditText emailInput, @NonNull EditText phoneInput, @NonNull EditText addressInput,
      @NonNull EditText notesInput, @NonNull RadioGroup optionGroup,
      @NonNull LinearLayout actionLayout, @NonNull TextView messageText,
      @NonNull View dividerView, @NonNull ImageView photoImage,
      @NonNull RelativeLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.notesInput = notesInput;
    this.optionGroup = optionGroup;
    this.actionLayout = actionLayout;
    this.messageText = messageText;
    this.dividerView = dividerView;
    this.photoImage = photoImage;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextFormBinding bind(@NonNull View view) {
    // Holds the ID being looked up at each step, so after a break it still names the view that was
    // not found.
    int id;
    // Any null lookup breaks out of this block; the block returns once every view is found, so the
    // code after it runs only on a failure.
    missingId: {
      id = R.id.inputField;
      EditText nameInput = ViewBindings.findChildViewById(view, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.emailInput;
      EditText emailInput = ViewBindings.findChildViewById(view, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText phoneInput = ViewBindings.findChildViewById(view, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.addressInput;
      EditText addressInput = ViewBindings.findChildViewById(view, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.notesInput;
      EditText notesInput = ViewBindings.findChildViewById(view, id);
      if (notesInput == null) {
        break missingId;
      }

      id = R.id.optionGroup;
      RadioGroup optionGroup = ViewBindings.findChildViewById(view, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(view, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(view, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.dividerView2;
      View dividerView = ViewBindings.findChildViewById(view, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      ImageView photoImage = ViewBindings.findChildViewById(view, id);
      if (photoImage == null) {
        break missingId;
      }

      // This cast runs before the progress bar and scroll lookups, so a root that is not a
      // RelativeLayout throws ClassCastException even when later IDs are missing.
      RelativeLayout contentLayout = (RelativeLayout) view;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      return new EditTextFormBinding((RelativeLayout) view, nameInput, emailInput, phoneInput,
          addressInput, notesInput, optionGroup, actionLayout, messageText, dividerView, photoImage,
          contentLayout, progressBar, scrollView);
    }
    // Reached only through a break. For example, if notesInput is null, id still holds
    // R.id.notesInput and its full resource name goes into the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
