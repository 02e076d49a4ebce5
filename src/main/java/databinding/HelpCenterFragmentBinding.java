/*
 * Gives typed access to the views of the help_center_fragment layout, whose root must be a
 * LinearLayout. The inflate overloads create the tree and delegate to bind, which resolves each
 * required id in declaration order. The first id not found aborts binding with a
 * NullPointerException naming it. A wrong view class for an id surfaces as a ClassCastException at
 * that lookup. On success the private constructor stores the references, and the instance has no
 * further state or lifecycle of its own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout help_center_fragment. */
public final class HelpCenterFragmentBinding implements ViewBinding {
  /**
   * Assigned only after the cast in bind succeeds, which runs after every child lookup has passed.
   */
  private final LinearLayout rootView;

  /**
   * Typed as ConstraintLayout, so the view carrying this id must be that class or a subclass, or
   * bind fails at the assignment.
   */
  public final ConstraintLayout progressLayout;

  public final View whatsYourStory;

  public final TextView activateFreezeText;

  public final ImageView activateFreezeImg;

  public final View faq;

  public final View support;

  public final View backImg;

  public final View manageSubscriptions;

  public final View billingDetails;

  public final View terms;

  public final View privacy;

  public final View contacts;

  public final TextView pauseAccount;

  public final TextView deactivateAccount;

  public final ImageView logout;

  public final NestedScrollView nestedScrollView;

  public final TextView settingsTextView;

  public final TextView userId;

  public final TextView version;

  /**
   * Reachable only through bind, which guarantees none of these arguments is null.
   */
  private HelpCenterFragmentBinding(LinearLayout rootView, ConstraintLayout progressLayout, View whatsYourStory, TextView activateFreezeText, ImageView activateFreezeImg, View faq, View support, View backImg, View manageSubscriptions, View billingDetails, View terms, View privacy, View contacts, TextView pauseAccount, TextView deactivateAccount, ImageView logout, NestedScrollView nestedScrollView, TextView settingsTextView, TextView userId, TextView version) {
    this.rootView = rootView;
    this.progressLayout = progressLayout;
    this.whatsYourStory = whatsYourStory;
    this.activateFreezeText = activateFreezeText;
    this.activateFreezeImg = activateFreezeImg;
    this.faq = faq;
    this.support = support;
    this.backImg = backImg;
    this.manageSubscriptions = manageSubscriptions;
    this.billingDetails = billingDetails;
    this.terms = terms;
    this.privacy = privacy;
    this.contacts = contacts;
    this.pauseAccount = pauseAccount;
    this.deactivateAccount = deactivateAccount;
    this.logout = logout;
    this.nestedScrollView = nestedScrollView;
    this.settingsTextView = settingsTextView;
    this.userId = userId;
    this.version = version;
  }

  /**
   * Returns the same LinearLayout that bind received; the binding never creates or replaces it.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the result is detached and its root
   * has no LayoutParams until a container assigns some.
   */
  public static HelpCenterFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, because with attachment it would return the parent
   * and bind would then search the wrong view.
   */
  public static HelpCenterFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_center_fragment, parent, false);
    if (attachToParent) {
      // Manual attachment keeps the returned root the layout's own; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every id below must be present under rootView; they are resolved in the written order and the
   * first failure ends the method.
   */
  public static HelpCenterFragmentBinding bind(View rootView) {
    int id;
    // Each break leaves this block with id still set to the lookup that failed, and control falls
    // to the throw.
    missingId: {
      // Setting id before the call is what lets the error path name the view: if backImg is
      // missing, the six lookups before it pass and id equals R.id.backImg.
      id = R.id.progressLayout;
      // The generic return is cast to ConstraintLayout on assignment; a view of another class with
      // this id throws ClassCastException here rather than reaching the error path.
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.whatsYourStory;
      View whatsYourStory = ViewBindings.findChildViewById(rootView, id);
      if (whatsYourStory == null) {
        break missingId;
      }

      id = R.id.activateFreezeText;
      TextView activateFreezeText = ViewBindings.findChildViewById(rootView, id);
      if (activateFreezeText == null) {
        break missingId;
      }

      id = R.id.activateFreezeImg;
      ImageView activateFreezeImg = ViewBindings.findChildViewById(rootView, id);
      if (activateFreezeImg == null) {
        break missingId;
      }

      id = R.id.faq;
      View faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.support;
      View support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.backImg;
      View backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.manageSubscriptions;
      View manageSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptions == null) {
        break missingId;
      }

      id = R.id.billingDetails;
      View billingDetails = ViewBindings.findChildViewById(rootView, id);
      if (billingDetails == null) {
        break missingId;
      }

      id = R.id.terms;
      View terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.privacy;
      View privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.contacts;
      View contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.pauseAccount;
      TextView pauseAccount = ViewBindings.findChildViewById(rootView, id);
      if (pauseAccount == null) {
        break missingId;
      }

      id = R.id.deactivateAccount;
      TextView deactivateAccount = ViewBindings.findChildViewById(rootView, id);
      if (deactivateAccount == null) {
        break missingId;
      }

      id = R.id.logout;
      ImageView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.settingsTextView;
      TextView settingsTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsTextView == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when all lookups returned views; the root cast is the last check and can
      // still throw ClassCastException.
      return new HelpCenterFragmentBinding((LinearLayout) rootView, progressLayout, whatsYourStory, activateFreezeText, activateFreezeImg, faq, support, backImg, manageSubscriptions, billingDetails, terms, privacy, contacts, pauseAccount, deactivateAccount, logout, nestedScrollView, settingsTextView, userId, version);
    }
    // The resource name, not the integer, goes into the message; an id with no resource name makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports just the first missing view even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
