/*
 * Wraps the inflated help_center layout so callers reach its child views through typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree from the layout
 * resource and passes its root to bind. bind looks up each required id in a fixed order and stops
 * at the first one that is absent, reporting that view's resource name. Only when every lookup
 * succeeds does it call the private constructor, so a binding never exists with a view missing.
 * The binding holds nothing but view references, so it is ready to use as soon as bind returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout help_center. */
public final class HelpCenterBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, which casts it to LinearLayout only after all child lookups
   * succeed; a root of another type therefore fails with ClassCastException, but only once no id
   * is missing.
   */
  private final LinearLayout rootView;

  /**
   * Like every public view field below, this is final and never null, because bind refuses to
   * build the binding while any lookup returns null.
   */
  public final View progressOverlay;

  public final View whatsYourStory;

  public final TextView pauseAccountText;

  public final ImageView pauseAccountIcon;

  public final View faq;

  public final View support;

  public final View back;

  public final View manageSubscriptions;

  public final View about;

  public final View terms;

  public final View privacyPolicy;

  public final View hideContacts;

  public final TextView pauseAccount;

  public final TextView deleteAccount;

  public final ImageView logout;

  public final NestedScrollView scrollView;

  public final NestedScrollView scrollHeader;

  public final TextView refId;

  public final TextView version;

  /**
   * Private, so every instance comes from bind, which has already checked each argument; the
   * constructor itself only stores the references.
   */
  private HelpCenterBinding(LinearLayout rootView, View progressOverlay, View whatsYourStory, TextView pauseAccountText, ImageView pauseAccountIcon, View faq, View support, View back, View manageSubscriptions, View about, View terms, View privacyPolicy, View hideContacts, TextView pauseAccount, TextView deleteAccount, ImageView logout, NestedScrollView scrollView, NestedScrollView scrollHeader, TextView refId, TextView version) {
    this.rootView = rootView;
    this.progressOverlay = progressOverlay;
    this.whatsYourStory = whatsYourStory;
    this.pauseAccountText = pauseAccountText;
    this.pauseAccountIcon = pauseAccountIcon;
    this.faq = faq;
    this.support = support;
    this.back = back;
    this.manageSubscriptions = manageSubscriptions;
    this.about = about;
    this.terms = terms;
    this.privacyPolicy = privacyPolicy;
    this.hideContacts = hideContacts;
    this.pauseAccount = pauseAccount;
    this.deleteAccount = deleteAccount;
    this.logout = logout;
    this.scrollView = scrollView;
    this.scrollHeader = scrollHeader;
    this.refId = refId;
    this.version = version;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, matching the cast bind applied to the
   * root.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes are not turned into LayoutParams, so the
   * caller must supply them when adding the view to a container.
   */
  public static HelpCenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the inflater returns the layout's own root rather than the
   * parent, which is what bind must receive; a non-null parent still supplies LayoutParams for
   * that root.
   */
  public static HelpCenterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_center, parent, false);
    if (attachToParent) {
      // Attaching happens here instead, so passing attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also callable on a tree inflated elsewhere; that tree must contain every id looked up below,
   * and they are checked in the order written.
   */
  public static HelpCenterBinding bind(View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error code after it; normal
    // completion of the block is impossible because its last statement returns.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that was
      // not found: if faq is missing, the four lookups before it succeed and id holds R.id.faq.
      id = R.id.progressOverlay;
      View progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.whatsYourStory;
      View whatsYourStory = ViewBindings.findChildViewById(rootView, id);
      if (whatsYourStory == null) {
        break missingId;
      }

      id = R.id.pauseAccountText;
      // findChildViewById is generic, so assigning its result to TextView inserts a cast; a view
      // with this id but another class throws ClassCastException here instead of breaking out.
      TextView pauseAccountText = ViewBindings.findChildViewById(rootView, id);
      if (pauseAccountText == null) {
        break missingId;
      }

      id = R.id.pauseAccountIcon;
      ImageView pauseAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (pauseAccountIcon == null) {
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

      id = R.id.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.manageSubscriptions;
      View manageSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptions == null) {
        break missingId;
      }

      id = R.id.about;
      View about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.terms;
      View terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      View privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.hideContacts;
      View hideContacts = ViewBindings.findChildViewById(rootView, id);
      if (hideContacts == null) {
        break missingId;
      }

      id = R.id.pauseAccount;
      TextView pauseAccount = ViewBindings.findChildViewById(rootView, id);
      if (pauseAccount == null) {
        break missingId;
      }

      id = R.id.deleteAccount;
      TextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.logout;
      ImageView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollHeader;
      NestedScrollView scrollHeader = ViewBindings.findChildViewById(rootView, id);
      if (scrollHeader == null) {
        break missingId;
      }

      id = R.id.refId;
      TextView refId = ViewBindings.findChildViewById(rootView, id);
      if (refId == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new HelpCenterBinding((LinearLayout) rootView, progressOverlay, whatsYourStory, pauseAccountText, pauseAccountIcon, faq, support, back, manageSubscriptions, about, terms, privacyPolicy, hideContacts, pauseAccount, deleteAccount, logout, scrollView, scrollHeader, refId, version);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message matches
    // the XML; it throws Resources.NotFoundException for an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
