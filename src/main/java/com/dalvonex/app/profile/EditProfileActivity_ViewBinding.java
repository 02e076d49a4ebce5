/*
 * Looks up the views of EditProfileActivity's layout by id, stores them in the activity's fields
 * and attaches click listeners that call its handler methods; unbind reverses both steps. The
 * single-argument constructor searches the activity window's decor view, so ids are found anywhere
 * in that window. A view that is both a field and a click target is fetched once with
 * findRequiredView and then cast, so one lookup serves both uses. Any missing id or wrong view
 * type fails during construction, naming the field or method in the message.
 */
package com.dalvonex.app.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
/**
 * Holds bindings for {@link EditProfileActivity}.
 */
public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; its being non-null is the check that bindings have not been cleared yet.
   */
  public EditProfileActivity target;

  /**
   * Each of these holds a view that got a click listener, so unbind can remove it; back_button and
   * preview have no matching field on the activity.
   */
  public View viewVoicePrompt;

  public View viewMyStory;

  public View viewIceBreaker;

  public View viewAbout;

  public View viewWork;

  public View viewSettle;

  public View viewPhilosophy;

  public View viewInterests;

  public View viewTraits;

  public View viewFacebookFolio;

  public View viewImageParent;

  public View viewBackButton;

  public View viewPreview;

  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view has to be in
    // place before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can call its handlers; a lookup that fails throws
   * partway, leaving the fields assigned before it already set.
   */
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", ConstraintLayout.class);
    // This listener passes the clicked view on, as do those for ice_breaker, about, work, settle
    // and philosophy; the remaining handlers take no argument.
    view = Utils.findRequiredView(source, R.id.voice_prompt, "field 'voicePrompt' and method 'voicePromptClicked'");
    target.voicePrompt = Utils.castView(view, R.id.voice_prompt, "field 'voicePrompt'", ConstraintLayout.class);
    viewVoicePrompt = view;
    // Every listener captures target, which is why unbind must detach them; the debouncing
    // listener drops further clicks until the current one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voicePromptClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_story, "field 'myStoryView' and method 'storyClicked'");
    target.myStoryView = Utils.castView(view, R.id.my_story, "field 'myStoryView'", ConstraintLayout.class);
    viewMyStory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.storyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ice_breaker, "field 'icebreaker' and method 'introEditClicked'");
    target.icebreaker = Utils.castView(view, R.id.ice_breaker, "field 'icebreaker'", ConstraintLayout.class);
    viewIceBreaker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.introEditClicked(p0);
      }
    });
    // about, work and philosophy all call onParentClicked, which can only tell them apart by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.about, "field 'about' and method 'onParentClicked'");
    target.about = Utils.castView(view, R.id.about, "field 'about'", ConstraintLayout.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParentClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work, "field 'work' and method 'onParentClicked'");
    target.work = Utils.castView(view, R.id.work, "field 'work'", ConstraintLayout.class);
    viewWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParentClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settle, "field 'settle' and method 'onSettleClicked'");
    target.settle = Utils.castView(view, R.id.settle, "field 'settle'", ConstraintLayout.class);
    viewSettle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettleClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.philosophy, "field 'philosophy' and method 'onParentClicked'");
    target.philosophy = Utils.castView(view, R.id.philosophy, "field 'philosophy'", ConstraintLayout.class);
    viewPhilosophy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParentClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interests, "field 'interests' and method 'goToInterests'");
    target.interests = Utils.castView(view, R.id.interests, "field 'interests'", ConstraintLayout.class);
    viewInterests = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToInterests();
      }
    });
    view = Utils.findRequiredView(source, R.id.traits, "field 'traits' and method 'goToTraits'");
    target.traits = Utils.castView(view, R.id.traits, "field 'traits'", ConstraintLayout.class);
    viewTraits = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToTraits();
      }
    });
    // instagram, concierge and recentPoll are bound as fields only; no click listener is set on
    // them here.
    target.instagram = Utils.findRequiredViewAsType(source, R.id.instagram, "field 'instagram'", ConstraintLayout.class);
    target.concierge = Utils.findRequiredViewAsType(source, R.id.concierge, "field 'concierge'", ConstraintLayout.class);
    target.recentPoll = Utils.findRequiredViewAsType(source, R.id.recent_poll, "field 'recentPoll'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.facebook_folio, "field 'facebookFolio' and method 'goToFacebookFolio'");
    target.facebookFolio = Utils.castView(view, R.id.facebook_folio, "field 'facebookFolio'", ConstraintLayout.class);
    viewFacebookFolio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToFacebookFolio();
      }
    });
    // imageView gets no listener; click handling for the photos is attached to image_parent
    // instead.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_parent, "field 'imageParentView' and method 'imagesClicked'");
    target.imageParentView = Utils.castView(view, R.id.image_parent, "field 'imageParentView'", ConstraintLayout.class);
    viewImageParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imagesClicked();
      }
    });
    // These views also get no listener; the activity only reads or changes them through its
    // fields.
    target.numberofPhotos = Utils.findRequiredViewAsType(source, R.id.number_of_photos, "field 'numberofPhotos'", TextView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.percentageComplete = Utils.findRequiredViewAsType(source, R.id.percentage_complete, "field 'percentageComplete'", TextView.class);
    target.watchClip = Utils.findRequiredViewAsType(source, R.id.watch_clip, "field 'watchClip'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmerLayout'", LinearLayout.class);
    target.hideFirstNameLayout = Utils.findRequiredViewAsType(source, R.id.hide_first_name, "field 'hideFirstNameLayout'", ConstraintLayout.class);
    target.algoTextView = Utils.findRequiredViewAsType(source, R.id.algo_text, "field 'algoTextView'", TextView.class);
    target.layoutInternet = Utils.findRequiredViewAsType(source, R.id.layout_internet, "field 'layoutInternet'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackClicked'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.preview, "method 'onPreviewClicked'");
    viewPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is cleared before anything else, so a second unbind throws IllegalStateException
    // rather than nulling the fields again.
    EditProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so they can be collected
    // even while the activity object lives on.
    target.parentView = null;
    target.voicePrompt = null;
    target.myStoryView = null;
    target.icebreaker = null;
    target.about = null;
    target.work = null;
    target.settle = null;
    target.philosophy = null;
    target.interests = null;
    target.traits = null;
    target.instagram = null;
    target.concierge = null;
    target.recentPoll = null;
    target.facebookFolio = null;
    target.imageView = null;
    target.imageParentView = null;
    target.numberofPhotos = null;
    target.tvToolbarTitle = null;
    target.percentageComplete = null;
    target.watchClip = null;
    target.nestedScrollView = null;
    target.shimmerLayout = null;
    target.hideFirstNameLayout = null;
    target.algoTextView = null;
    target.layoutInternet = null;

    // Removing each listener drops the view's reference to the activity held through the captured
    // target.
    viewVoicePrompt.setOnClickListener(null);
    viewVoicePrompt = null;
    viewMyStory.setOnClickListener(null);
    viewMyStory = null;
    viewIceBreaker.setOnClickListener(null);
    viewIceBreaker = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewWork.setOnClickListener(null);
    viewWork = null;
    viewSettle.setOnClickListener(null);
    viewSettle = null;
    viewPhilosophy.setOnClickListener(null);
    viewPhilosophy = null;
    viewInterests.setOnClickListener(null);
    viewInterests = null;
    viewTraits.setOnClickListener(null);
    viewTraits = null;
    viewFacebookFolio.setOnClickListener(null);
    viewFacebookFolio = null;
    viewImageParent.setOnClickListener(null);
    viewImageParent = null;
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewPreview.setOnClickListener(null);
    viewPreview = null;
  }
}
