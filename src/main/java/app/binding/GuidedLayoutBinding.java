/*
 * Holds typed references to the parts of a screen rooted in a ConstraintLayout, where several
 * parts are included sub-layouts wrapped in their own binding objects. bind looks up each id under
 * the root in a fixed order. For an included layout, it finds that layout's root view and passes
 * it straight to the sub-binding's bind, then stores the sub-binding instead of the raw view. A
 * null lookup stops bind and throws a NullPointerException naming the missing id. The private
 * constructor only assigns fields, and getRoot returns the root cast to ConstraintLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import com.dalvonex.app.R;

public final class GuidedLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A sub-binding over the layout included as R.id.includeTitle. The field names of the included
   * parts do not follow their ids, so the constructor assignments are the mapping to check.
   */
  @NonNull
  public final ImageTextBinding panelComments;

  @NonNull
  public final LinearLayout llForm;

  /**
   * An ImageView found under R.id.imageView4.
   */
  @NonNull
  public final ImageView fab;

  /**
   * panelPlus, panelPremium and panelConcierge all use PanelBinding2, built from includeHint,
   * includeCaption and includeInput0.
   */
  @NonNull
  public final PanelBinding2 panelPlus;

  /**
   * The dividers stay untyped View, bound from separatorTitle and separatorNote.
   */
  @NonNull
  public final View dividerPlus;

  @NonNull
  public final View dividerPremium;

  @NonNull
  public final Guideline guideline2;

  /**
   * The IncludeItemBinding fields come from includeTitle0, includeSubtitle, includeNote,
   * includeInput, includeForm, includeAction and includeFlag, in that lookup order.
   */
  @NonNull
  public final IncludeItemBinding preferences;

  @NonNull
  public final IncludeItemBinding yourLikes;

  @NonNull
  public final ImageTextBinding panelBoost;

  @NonNull
  public final IncludeItemBinding recentlyPassed;

  @NonNull
  public final LinearLayout llCaption;

  @NonNull
  public final PanelBinding2 panelPremium;

  @NonNull
  public final IncludeItemBinding loveStories;

  @NonNull
  public final PanelBinding2 panelConcierge;

  /**
   * Found under R.id.progressBar.
   */
  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final IncludeItemBinding instagramText;

  @NonNull
  public final IncludeItemBinding safetyTips;

  @NonNull
  public final LinearLayout llBadge;

  @NonNull
  public final IncludeItemBinding helpCenter;

  /**
   * Parameter names follow the layout ids, while the fields use other names. Several adjacent
   * parameters share a type, so bind must pass them in exactly this order.
   */
  private GuidedLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageTextBinding includeTitle,
      @NonNull LinearLayout llForm, @NonNull ImageView imageView4,
      @NonNull PanelBinding2 includeHint, @NonNull View separatorTitle,
      @NonNull View separatorNote, @NonNull Guideline guideline2,
      @NonNull IncludeItemBinding includeTitle0,
      @NonNull IncludeItemBinding includeSubtitle,
      @NonNull ImageTextBinding includeHint0,
      @NonNull IncludeItemBinding includeNote,
      @NonNull LinearLayout llCaption,
      @NonNull PanelBinding2 includeCaption,
      @NonNull IncludeItemBinding includeInput,
      @NonNull PanelBinding2 includeInput0,
      @NonNull ProgressBar pbLoader,
      @NonNull IncludeItemBinding includeForm,
      @NonNull IncludeItemBinding includeAction,
      @NonNull LinearLayout llBadge,
      @NonNull IncludeItemBinding includeFlag) {
    this.rootView = rootView;
    this.panelComments = includeTitle;
    this.llForm = llForm;
    this.fab = imageView4;
    this.panelPlus = includeHint;
    this.dividerPlus = separatorTitle;
    this.dividerPremium = separatorNote;
    this.guideline2 = guideline2;
    this.preferences = includeTitle0;
    this.yourLikes = includeSubtitle;
    this.panelBoost = includeHint0;
    this.recentlyPassed = includeNote;
    this.llCaption = llCaption;
    this.panelPremium = includeCaption;
    this.loveStories = includeInput;
    this.panelConcierge = includeInput0;
    this.loadingBar = pbLoader;
    this.instagramText = includeForm;
    this.safetyTips = includeAction;
    this.llBadge = llBadge;
    this.helpCenter = includeFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object bind received, typed as ConstraintLayout.
    return rootView;
  }

  /**
   * Same early-exit pattern throughout: set id, look up, break on null. Plain views and guidelines
   * are cast on lookup, whereas included layouts are fetched as untyped View and wrapped by the
   * matching sub-binding's bind right after their null check.
   */
  @NonNull
  public static GuidedLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a lookup returned null, and id still holds that lookup's
    // id.
    missingId: {
      id = R.id.includeTitle;
      // No cast here. Type handling for the included layout happens inside the nested bind.
      View includeTitle = ViewBindings.findChildViewById(rootView, R.id.includeTitle);
      if (includeTitle == null) {
        break missingId;
      }
      // Created before the next lookup, so the nested binding's own lookups run at this point in
      // the sequence, ahead of every later id in this method.
      ImageTextBinding binding_includeTitle = ImageTextBinding.bind(includeTitle);

      id = R.id.llForm;
      LinearLayout llForm = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llForm);
      if (llForm == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView4);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.includeHint;
      View includeHint = ViewBindings.findChildViewById(rootView, R.id.includeHint);
      if (includeHint == null) {
        break missingId;
      }
      PanelBinding2 binding_includeHint = PanelBinding2.bind(includeHint);

      id = R.id.separatorTitle;
      // Kept as View, so no ClassCastException can come from this lookup.
      View separatorTitle = ViewBindings.findChildViewById(rootView, R.id.separatorTitle);
      if (separatorTitle == null) {
        break missingId;
      }

      id = R.id.separatorNote;
      View separatorNote = ViewBindings.findChildViewById(rootView, R.id.separatorNote);
      if (separatorNote == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline2);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.includeTitle0;
      View includeTitle0 = ViewBindings.findChildViewById(rootView, R.id.includeTitle0);
      if (includeTitle0 == null) {
        break missingId;
      }
      IncludeItemBinding binding_includeTitle0 = IncludeItemBinding.bind(includeTitle0);

      id = R.id.includeSubtitle;
      View includeSubtitle = ViewBindings.findChildViewById(rootView, R.id.includeSubtitle);
      if (includeSubtitle == null) {
        break missingId;
      }
      IncludeItemBinding binding_includeSubtitle = IncludeItemBinding.bind(includeSubtitle);

      // A second ImageTextBinding include, separate from includeTitle. It is stored in panelBoost.
      id = R.id.includeHint0;
      View includeHint0 = ViewBindings.findChildViewById(rootView, R.id.includeHint0);
      if (includeHint0 == null) {
        break missingId;
      }
      ImageTextBinding binding_includeHint0 = ImageTextBinding.bind(includeHint0);

      id = R.id.includeNote;
      View includeNote = ViewBindings.findChildViewById(rootView, R.id.includeNote);
      if (includeNote == null) {
        break missingId;
      }
      IncludeItemBinding binding_includeNote = IncludeItemBinding.bind(includeNote);

      id = R.id.llCaption;
      LinearLayout llCaption = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llCaption);
      if (llCaption == null) {
        break missingId;
      }

      id = R.id.includeCaption;
      View includeCaption = ViewBindings.findChildViewById(rootView, R.id.includeCaption);
      if (includeCaption == null) {
        break missingId;
      }
      PanelBinding2 binding_includeCaption = PanelBinding2.bind(includeCaption);

      id = R.id.includeInput;
      View includeInput = ViewBindings.findChildViewById(rootView, R.id.includeInput);
      if (includeInput == null) {
        break missingId;
      }
      IncludeItemBinding binding_includeInput = IncludeItemBinding.bind(includeInput);

      id = R.id.includeInput0;
      View includeInput0 = ViewBindings.findChildViewById(rootView, R.id.includeInput0);
      if (includeInput0 == null) {
        break missingId;
      }
      PanelBinding2 binding_includeInput0 = PanelBinding2.bind(includeInput0);

      id = R.id.progressBar;
      // The local is pbLoader, but the id is progressBar and the field is loadingBar.
      ProgressBar pbLoader = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.includeForm;
      View includeForm = ViewBindings.findChildViewById(rootView, R.id.includeForm);
      if (includeForm == null) {
        break missingId;
      }
      IncludeItemBinding binding_includeForm = IncludeItemBinding.bind(includeForm);

      id = R.id.includeAction;
      View includeAction = ViewBindings.findChildViewById(rootView, R.id.includeAction);
      if (includeAction == null) {
        break missingId;
      }
      IncludeItemBinding binding_includeAction = IncludeItemBinding.bind(includeAction);

      id = R.id.llBadge;
      LinearLayout llBadge = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llBadge);
      if (llBadge == null) {
        break missingId;
      }

      id = R.id.includeFlag;
      View includeFlag = ViewBindings.findChildViewById(rootView, R.id.includeFlag);
      if (includeFlag == null) {
        break missingId;
      }
      IncludeItemBinding binding_includeFlag = IncludeItemBinding.bind(includeFlag);

      // The cast to ConstraintLayout happens only here, after every lookup has succeeded, so a
      // wrongly typed root fails last.
      return new GuidedLayoutBinding((ConstraintLayout) rootView, binding_includeTitle, llForm,
          imageView4, binding_includeHint, separatorTitle, separatorNote, guideline2,
          binding_includeTitle0, binding_includeSubtitle, binding_includeHint0,
          binding_includeNote, llCaption, binding_includeCaption, binding_includeInput,
          binding_includeInput0, pbLoader, binding_includeForm, binding_includeAction,
          llBadge, binding_includeFlag);
    }
    // Reached only by break. Turns the recorded id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception instead of a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
