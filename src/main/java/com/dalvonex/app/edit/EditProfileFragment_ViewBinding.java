/*
 * Connects an EditProfileFragment to the views inside a source view. The constructor looks up each
 * required view by id, casts it to the field's type and assigns it to the fragment. For ten of
 * these views it also attaches a debouncing click listener that forwards the clicked view to a
 * handler method on the fragment, and keeps each such view in a field of its own. unbind reverses
 * this: it nulls every fragment field and clears every stored listener. It may run only once per
 * binding.
 */
package com.dalvonex.app.edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
/**
 * An implementation of {@link Unbinder} for <code>EditProfileFragment</code>.
 */
public class EditProfileFragment_ViewBinding implements Unbinder {
    /**
     * A reference to the target object.
     */
    public EditProfileFragment target;

    /**
     * The view whose click listener is cleared on unbind.
     */
    public View voicePromptView;

    /**
     * The view whose click listener is cleared on unbind.
     */
    public View storyView;

    /**
     * The view whose click listener is cleared on unbind.
     */
    public View icebreakerView;

    /**
     * The view whose click listener is cleared on unbind.
     */
    public View aboutView;

    /**
     * The view whose click listener is cleared on unbind.
     */
    public View workView;

    /**
     * The view whose click listener is cleared on unbind.
     */
    public View settleView;

    /**
     * The view whose click listener is cleared on unbind.
     */
    public View philosophyView;

    /**
     * The view whose click listener is cleared on unbind.
     */
    public View interestsView;

    /**
     * The view whose click listener is cleared on unbind.
     */
    public View traitsView;

    /**
     * The view whose click listener is cleared on unbind.
     */
    public View previewView;

    /**
     * Creates a new binding to the target <code>target</code> with the source view <code>source</code>.
     *
     * @param target the object to bind to
     * @param source the view in which the bound views are looked up
     */
    public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
        // The target is kept so that unbind can clear the same fragment later; a null target
        // afterwards marks the binding as already cleared.
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has a
        // different type. The quoted description is the text used in that error, so a layout
        // missing any of these ids fails here instead of leaving a null field.
        target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", ConstraintLayout.class);
        target.getVerified = Utils.findRequiredViewAsType(source, R.id.get_verified, "field 'getVerified'", ConstraintLayout.class);
        // Views that are both a field and a click target are first fetched as a plain View, so the
        // same reference can be cast for the field and also kept for removing its listener.
        View view = Utils.findRequiredView(source, R.id.voice_prompt, "field 'voicePrompt' and method 'voicePromptClicked'");
        // castView throws if the view found under voice_prompt is not a ConstraintLayout.
        target.voicePrompt = Utils.castView(view, R.id.voice_prompt, "field 'voicePrompt'", ConstraintLayout.class);
        voicePromptView = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances. After one
        // click it ignores clicks on any debounced view until the main thread re-enables it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on as p0, so the handler receives the view it was
                // wired to.
                target.voicePromptClicked(p0);
            }
        });
        // The local variable view is reused for each clickable lookup; each result is saved in its
        // own field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.my_story, "field 'myStoryView' and method 'storyClicked'");
        target.myStoryView = Utils.castView(view, R.id.my_story, "field 'myStoryView'", ConstraintLayout.class);
        storyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.storyClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ice_breaker, "field 'icebreaker' and method 'introEditClicked'");
        target.icebreaker = Utils.castView(view, R.id.ice_breaker, "field 'icebreaker'", ConstraintLayout.class);
        icebreakerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.introEditClicked(p0);
            }
        });
        // about, work and philosophy all go to onParentClicked, so that handler has to tell them
        // apart by the View it receives.
        view = Utils.findRequiredView(source, R.id.about, "field 'about' and method 'onParentClicked'");
        target.about = Utils.castView(view, R.id.about, "field 'about'", ConstraintLayout.class);
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onParentClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.work, "field 'work' and method 'onParentClicked'");
        target.work = Utils.castView(view, R.id.work, "field 'work'", ConstraintLayout.class);
        workView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onParentClicked(p0);
            }
        });
        // settle goes to its own handler, onSettleClicked, not the shared onParentClicked.
        view = Utils.findRequiredView(source, R.id.settle, "field 'settle' and method 'onSettleClicked'");
        target.settle = Utils.castView(view, R.id.settle, "field 'settle'", ConstraintLayout.class);
        settleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettleClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.philosophy, "field 'philosophy' and method 'onParentClicked'");
        target.philosophy = Utils.castView(view, R.id.philosophy, "field 'philosophy'", ConstraintLayout.class);
        philosophyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onParentClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.interests, "field 'interests' and method 'goToInterests'");
        target.interests = Utils.castView(view, R.id.interests, "field 'interests'", ConstraintLayout.class);
        interestsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToInterests(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.traits, "field 'traits' and method 'goToTraits'");
        target.traits = Utils.castView(view, R.id.traits, "field 'traits'", ConstraintLayout.class);
        traitsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToTraits(p0);
            }
        });
        // The twenty views from here to progressLayoutView are bound as fields only, with no click
        // handling.
        target.instagram = Utils.findRequiredViewAsType(source, R.id.instagram, "field 'instagram'", ConstraintLayout.class);
        target.concierge = Utils.findRequiredViewAsType(source, R.id.concierge, "field 'concierge'", ConstraintLayout.class);
        target.recentPoll = Utils.findRequiredViewAsType(source, R.id.recent_poll, "field 'recentPoll'", ConstraintLayout.class);
        target.facebookFolio = Utils.findRequiredViewAsType(source, R.id.facebook_folio, "field 'facebookFolio'", ConstraintLayout.class);
        target.imageParentView = Utils.findRequiredViewAsType(source, R.id.image_parent, "field 'imageParentView'", ConstraintLayout.class);
        target.tvComplete = Utils.findRequiredViewAsType(source, R.id.textviewComplete, "field 'tvComplete'", TextView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'tvToolbarTitle'", TextView.class);
        target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", ConstraintLayout.class);
        target.toolBarProgressLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_progress_layout, "field 'toolBarProgressLayout'", ConstraintLayout.class);
        target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'progressBarLayout'", LinearLayout.class);
        target.toolBarProgressBar = Utils.findRequiredViewAsType(source, R.id.toolbar_profile_complete_progress_bar, "field 'toolBarProgressBar'", ProgressBar.class);
        target.profileProgressBar = Utils.findRequiredViewAsType(source, R.id.profile_complete_progress_bar, "field 'profileProgressBar'", ProgressBar.class);
        target.toolbar_profile_complete_progress = Utils.findRequiredViewAsType(source, R.id.toolbar_profile_complete_progress, "field 'toolbar_profile_complete_progress'", TextView.class);
        target.profilePercentageComplete = Utils.findRequiredViewAsType(source, R.id.profile_complete_progress, "field 'profilePercentageComplete'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmerLayout'", LinearLayout.class);
        target.hideFirstNameLayout = Utils.findRequiredViewAsType(source, R.id.hide_first_name, "field 'hideFirstNameLayout'", ConstraintLayout.class);
        target.algoTextView = Utils.findRequiredViewAsType(source, R.id.algo_text, "field 'algoTextView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.progressLayoutView = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayoutView'", RelativeLayout.class);
        // preview is bound only for its click; the fragment gets no field for it, so previewView
        // is the only reference kept.
        view = Utils.findRequiredView(source, R.id.preview, "method 'onPreviewClicked'");
        previewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPreviewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying the target into a local before clearing the field lets the code below keep using
        // it after this.target is set to null.
        EditProfileFragment target = this.target;
        // A second call to unbind, or a call after clearing, throws instead of failing partway
        // through on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the views, so even if a later step throws, the binding
        // already counts as unbound.
        this.target = null;

        // All thirty-one fragment fields assigned in the constructor are nulled, so the fragment
        // stops holding on to the view hierarchy.
        target.parentView = null;
        target.getVerified = null;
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
        target.imageParentView = null;
        target.tvComplete = null;
        target.tvToolbarTitle = null;
        target.layoutToolbar = null;
        target.toolBarProgressLayout = null;
        target.progressBarLayout = null;
        target.toolBarProgressBar = null;
        target.profileProgressBar = null;
        target.toolbar_profile_complete_progress = null;
        target.profilePercentageComplete = null;
        target.nestedScrollView = null;
        target.shimmerLayout = null;
        target.hideFirstNameLayout = null;
        target.algoTextView = null;
        target.recyclerView = null;
        target.progressLayoutView = null;

        // Each anonymous listener captures the fragment, so removing it stops the views from
        // keeping the fragment alive. Each stored view is then nulled too.
        voicePromptView.setOnClickListener(null);
        voicePromptView = null;
        storyView.setOnClickListener(null);
        storyView = null;
        icebreakerView.setOnClickListener(null);
        icebreakerView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        workView.setOnClickListener(null);
        workView = null;
        settleView.setOnClickListener(null);
        settleView = null;
        philosophyView.setOnClickListener(null);
        philosophyView = null;
        interestsView.setOnClickListener(null);
        interestsView = null;
        traitsView.setOnClickListener(null);
        traitsView = null;
        // preview is cleared the same way as the others, even though it was never assigned to a
        // fragment field.
        previewView.setOnClickListener(null);
        previewView = null;
    }
}
