/*
 * Connects NewMenuActivity's view fields and click handlers to its layout, and later releases
 * them. The constructor looks up each view by id in a source view and writes typed references into
 * the activity's fields. For the five cards and seven menu rows it also keeps the view in a field
 * of this binder and attaches a listener that forwards clicks to the matching activity method.
 * unbind undoes all of it: it clears the activity fields, removes every listener it set and drops
 * the kept views, and it works only once per binder.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class NewMenuActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; the constructor sets it and unbind nulls it, so null means the
   * bindings were already released.
   */
  public NewMenuActivity target;

  /**
   * Each of these view fields keeps a clickable view only so that unbind can remove its listener
   * later.
   */
  public View conciergeCardView;

  public View premiumCardView;

  public View plusCardView;

  public View inviteCardView;

  public View boostCardView;

  public View preferencesView;

  public View yourLikesView;

  public View recentlyPassedView;

  public View loveStoriesView;

  public View feedbackView;

  public View safetyTipsView;

  public View helpCenterView;

  /**
   * Uses the window's decor view as the search root, so the whole layout is searched; it must run
   * after setContentView, otherwise the required lookups find nothing and throw.
   */
  public NewMenuActivity_ViewBinding(NewMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewMenuActivity_ViewBinding(final NewMenuActivity target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException, quoting the description string, when the id
    // is absent or the view has another class, so a layout that drifts from these fields fails at
    // bind time instead of leaving nulls.
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", ImageView.class);
    target.layoutInternet = Utils.findRequiredViewAsType(source, R.id.layout_internet, "field 'layoutInternet'", ConstraintLayout.class);
    View view;
    // A card is looked up once and used twice: it is cast into the activity field and kept in
    // conciergeCardView for the listener, and the description names both uses so an error for a
    // missing id mentions both.
    view = Utils.findRequiredView(source, R.id.concierge_card, "field 'conciergeCard' and method 'conciergeCardClicked'");
    target.conciergeCard = Utils.castView(view, R.id.concierge_card, "field 'conciergeCard'", ConstraintLayout.class);
    conciergeCardView = view;
    // The debouncing listener ignores clicks that arrive before a previous click's re-enable has
    // run on the main thread, so a fast double tap calls conciergeCardClicked once; the tapped
    // view is passed through as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conciergeCardClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.premium_card, "field 'premiumCard' and method 'premiumCardClicked'");
    target.premiumCard = Utils.castView(view, R.id.premium_card, "field 'premiumCard'", ConstraintLayout.class);
    premiumCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.premiumCardClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plus_card, "field 'plusCard' and method 'plusCardClicked'");
    target.plusCard = Utils.castView(view, R.id.plus_card, "field 'plusCard'", ConstraintLayout.class);
    plusCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plusCardClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_card, "field 'inviteCard' and method 'invitesCardClicked'");
    target.inviteCard = Utils.castView(view, R.id.invite_card, "field 'inviteCard'", ConstraintLayout.class);
    inviteCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invitesCardClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.boost_card, "field 'boostCard' and method 'boostCardClicked'");
    target.boostCard = Utils.castView(view, R.id.boost_card, "field 'boostCard'", ConstraintLayout.class);
    boostCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.boostCardClicked(p0);
      }
    });
    // The dividers are bound as plain View objects, so no cast or type check is done for them.
    target.divider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'divider1'");
    target.divider2 = Utils.findRequiredView(source, R.id.divider_2, "field 'divider2'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.subscriptionCardLayout = Utils.findRequiredViewAsType(source, R.id.subscription_card_layout, "field 'subscriptionCardLayout'", LinearLayout.class);
    // From here on the rows have click methods only: no activity field is assigned, and the
    // listener plus the binder field are the only links to each view.
    view = Utils.findRequiredView(source, R.id.preferences, "method 'preferences'");
    preferencesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preferences(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.your_likes, "method 'yourLikesClicked'");
    yourLikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yourLikesClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recently_passed, "method 'recentlyPassed'");
    recentlyPassedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recentlyPassed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.love_stories, "method 'loveStoriesClicked'");
    loveStoriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loveStoriesClicked(p0);
      }
    });
    // The view with id instagram_text is what triggers feedbackClicked; the binder field is named
    // after the method, not the id.
    view = Utils.findRequiredView(source, R.id.instagram_text, "method 'feedbackClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safety_tips, "method 'safetyTipsClicked'");
    safetyTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.safetyTipsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_center, "method 'helpCenterClicked'");
    helpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpCenterClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target and nulls the field before any clearing, so a second call fails at once
    // with IllegalStateException instead of touching stale views.
    NewMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeButton = null;
    target.layoutInternet = null;
    target.conciergeCard = null;
    target.premiumCard = null;
    target.plusCard = null;
    target.inviteCard = null;
    target.boostCard = null;
    target.divider1 = null;
    target.divider2 = null;
    target.progressBar = null;
    target.subscriptionCardLayout = null;

    // Removing each listener releases the anonymous listener that captures the activity, so views
    // that outlive this call do not keep it reachable; the binder fields are then nulled too.
    conciergeCardView.setOnClickListener(null);
    conciergeCardView = null;
    premiumCardView.setOnClickListener(null);
    premiumCardView = null;
    plusCardView.setOnClickListener(null);
    plusCardView = null;
    inviteCardView.setOnClickListener(null);
    inviteCardView = null;
    boostCardView.setOnClickListener(null);
    boostCardView = null;
    preferencesView.setOnClickListener(null);
    preferencesView = null;
    yourLikesView.setOnClickListener(null);
    yourLikesView = null;
    recentlyPassedView.setOnClickListener(null);
    recentlyPassedView = null;
    loveStoriesView.setOnClickListener(null);
    loveStoriesView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    safetyTipsView.setOnClickListener(null);
    safetyTipsView = null;
    helpCenterView.setOnClickListener(null);
    helpCenterView = null;
  }
}
