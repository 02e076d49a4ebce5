/*
 * Renders and edits the user's profile: a two-column photo grid and a set of section rows, each
 * with a sub-text, an alert marker and, for five rows, a switch. EditProfilePresenter calls back
 * into the view methods here to fill rows and the completion percentage, and row taps start editor
 * activities whose results onActivityResult turns into presenter save calls. Loading begins in
 * setUserVisibleHint the first time the fragment is visible after its view is created;
 * onDestroyView clears that guard. A picked photo is optionally copied locally, cropped square by
 * UCrop and handed to ImagePromptSelectionActivity, while a separate result carrying a file path
 * is saved, possibly compressed, and uploaded by submitPhoto.
 */
package com.dalvonex.app.edit;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.InstagramIntegration.InstagramWebLoginActivity;
import com.dalvonex.app.activity.HomeActivity;
import com.dalvonex.app.activity.ImagePromptSelectionActivity;
import com.dalvonex.app.activity.InterestsAndTraitsActivity;
import com.dalvonex.app.activity.MyStoryActivity;
import com.dalvonex.app.activity.OnBoardActivity;
import com.dalvonex.app.activity.SettleDownActivity;
import com.dalvonex.app.activity.UserProfileActivity;
import com.dalvonex.app.activity.WatchClipActivity;
import com.dalvonex.app.adapter.PhotoListAdapter;
import com.dalvonex.app.camera.VerifyPhotoDialog;
import com.dalvonex.app.dialogs.FullScreenDialog;
import com.dalvonex.app.models.entities.AudioPrompt;
import com.dalvonex.app.models.entities.ImagePrompt;
import com.dalvonex.app.models.entities.IntroQuestion;
import com.dalvonex.app.models.entities.ItemValues;
import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.entities.Photo;
import com.dalvonex.app.models.entities.ProfileModel;
import com.dalvonex.app.models.entities.ProfileModelSingleton;
import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.entities.SettingsModel;
import com.dalvonex.app.models.entities.UserModel;
import com.dalvonex.app.models.enums.ProfileVerifyState;
import com.dalvonex.app.models.responses.BooleanResponse;
import com.dalvonex.app.models.responses.DatePlanResponse;
import com.dalvonex.app.models.responses.FieldConstantsResponse;
import com.dalvonex.app.models.responses.UserDetailResponse;
import com.dalvonex.app.profile.IcebreakerActivity;
import com.dalvonex.app.profile.VoicePromptActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import com.dalvonex.app.di.AppApplication;
import app.util.AppUtils;
import app.util.Logger;
import unnamed.ActivityRequestCodes;
import unnamed.ConfirmDialog;
import app.util.CustomTypefaceSpan;
import unnamed.EditFragmentInterface;
import unnamed.EditProfilePresenter;
import unnamed.EditProfileView;
import unnamed.FileUtils;
import com.yalantis.ucrop.UCrop;
import unnamed.ImageCompressTask;
import unnamed.MessageDialog;
import unnamed.PrefsManager;
import unnamed.ProfileFieldsView;
import unnamed.ProgressDialogFragment;
import unnamed.PromptDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import unnamed.SpaceItemDecoration;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import androidx.core.content.ContextCompat;
import unnamed.ItemTouchHelperCallback;
import unnamed.DragStartListener;
import androidx.lifecycle.Observer;
import unnamed.ScreenDimens;
import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Implements several callback interfaces so that the presenter, the photo adapter, the drag helper
 * and HomeActivity (registered in onAttach) all call back into this one object; every field is
 * public and shared across those callbacks.
 */
public class EditProfileFragment extends Fragment implements EditProfileView, EditFragmentInterface, ProfileFieldsView, PhotoListAdapter.PhotoActionListener, DragStartListener {

    // Used when the remote config fetch fails or does not finish in time
    private static final String FALLBACK_AES_KEY = "YOUR_AES_KEY";
    /**
     * Passed together with FALLBACK_AES_KEY to presenter.uploadPhoto with a final argument of
     * true, whereas the remote-config path in submitPhoto passes false.
     */
    private static final String FALLBACK_AES_IV = "YOUR_AES_IV";

    public UserModel userModel;
    public OwnInfo ownInfo;
    public EditProfilePresenter presenter;
    public PhotoListAdapter photoListAdapter;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Grid slot the current add, replace or edit targets; -1 means none chosen yet. Set by
     * onAddRequested and openPhoto, read by the loader, replace and gallery methods, each of which
     * applies its own range rule to it.
     */
    public int selectedPosition = -1;
    public Registration registration;
    /**
     * Written only by updateProfileProgress; onScrollChanged reads it so the toolbar progress bar
     * stays hidden once the profile reaches 100 percent.
     */
    public int profileCompletePercentage = 0;
    /**
     * Last vertical offset seen by onScrollChanged; updateProfileProgress uses it to nudge the
     * scroll view so the toolbar state is recomputed.
     */
    public int scrollY = 0;
    /**
     * Makes populateProfileRows run once per created view; reset in onDestroyView so a recreated
     * view loads again on its next visible hint.
     */
    public boolean dataLoaded = false;
    /**
     * Shared by the countdown timer and the remote-config callback in submitPhoto so that, in the
     * usual case, only one of them uploads: the timer clears it before uploading, and the callback
     * uploads only while it is still true.
     */
    public boolean isActive = true;
    /**
     * True when the selfie flow was started from the hide-first-name switch, false when started
     * from the verify row; passed on as disableSelfieOnVerified when the camera result reopens the
     * verify dialog.
     */
    public boolean pendingSelfieVerify = false;
    /**
     * Read from preferences with a default of false, both at view creation and again whenever a
     * new photo adapter is built.
     */
    public boolean useFaceDetection = false;
    /**
     * Null or empty means no dedicated page, so the support handlers fall back to
     * AppUtils.openSupport.
     */
    public String supportUrl = null;
    /**
     * Holds a ProfileVerifyState name; refreshed from Registration, from onOwnInfoLoaded and from
     * a successful verification.
     */
    public String verificationStatus = null;
    /**
     * Null until onFieldConstantsLoaded; the interests, traits and relationship-goal taps request
     * it and return without navigating while it is missing.
     */
    public FieldConstantsResponse fieldConstants;
    /**
     * Filled lazily by onIntroQuestionsLoaded; the icebreaker and voice prompt editors both read
     * this same list.
     */
    public List<IntroQuestion> introQuestions;
    /**
     * openPhoto needs this non-empty; otherwise it only asks the presenter to load prompts.
     */
    public List<ImagePrompt> imagePrompts;
    public UserDetailResponse userDetailResponse;
    /**
     * Kept so onDestroyView can detach its callback and cancel it while it is pending or running.
     */
    public ImageCompressTask imageDecodeTask;
    public boolean showInstagram;
    /**
     * Registration reference captured when rows are populated; reused for network retries and for
     * the self-preview screen.
     */
    public String ref;
    /**
     * At most one progress dialog is tracked; showProgressDialog dismisses the previous one before
     * creating another.
     */
    public ProgressDialogFragment pendingDialog;
    /**
     * All bound views are null until ButterKnife.bind runs in onCreateView, so every method
     * touching them must run after that.
     */
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.algo_text)
    public TextView algoTextView;
    @BindView(R.id.progress_layout)
    public RelativeLayout progressLayoutView;
    @BindView(R.id.shimmer_layout)
    public LinearLayout shimmerLayout;
    @BindView(R.id.scroll_view)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.progress_bar_layout)
    public LinearLayout progressBarLayout;
    @BindView(R.id.profile_complete_progress_bar)
    public ProgressBar profileProgressBar;
    @BindView(R.id.profile_complete_progress)
    public TextView profilePercentageComplete;
    @BindView(R.id.toolbar_profile_complete_progress_bar)
    public ProgressBar toolBarProgressBar;
    @BindView(R.id.toolbar_profile_complete_progress)
    public TextView toolbar_profile_complete_progress;
    @BindView(R.id.layout_toolbar)
    public ConstraintLayout layoutToolbar;
    @BindView(R.id.toolbar_progress_layout)
    public ConstraintLayout toolBarProgressLayout;

    @BindView(R.id.parent_view)
    public ConstraintLayout parentView;
    @BindView(R.id.work)
    public ConstraintLayout work;
    @BindView(R.id.toolbarTitle)
    public TextView tvToolbarTitle;
    @BindView(R.id.textviewComplete)
    public TextView tvComplete;
    @BindView(R.id.image_parent)
    public ConstraintLayout imageParentView;
    @BindView(R.id.my_story)
    public ConstraintLayout myStoryView;
    @BindView(R.id.ice_breaker)
    public ConstraintLayout icebreaker;
    @BindView(R.id.voice_prompt)
    public ConstraintLayout voicePrompt;
    @BindView(R.id.about)
    public ConstraintLayout about;
    @BindView(R.id.interests)
    public ConstraintLayout interests;
    @BindView(R.id.philosophy)
    public ConstraintLayout philosophy;
    @BindView(R.id.settle)
    public ConstraintLayout settle;
    @BindView(R.id.traits)
    public ConstraintLayout traits;
    @BindView(R.id.instagram)
    public ConstraintLayout instagram;
    @BindView(R.id.facebook_folio)
    public ConstraintLayout facebookFolio;
    @BindView(R.id.concierge)
    public ConstraintLayout concierge;
    @BindView(R.id.get_verified)
    public ConstraintLayout getVerified;
    @BindView(R.id.recent_poll)
    public ConstraintLayout recentPoll;
    @BindView(R.id.hide_first_name)
    public ConstraintLayout hideFirstNameLayout;

    /**
     * Inflates and binds the layout, reads three preference flags, creates the presenter and
     * builds the clickable completion hint; no profile data is requested here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_edit_profile, container,
                false);

        ButterKnife.bind(this, v);

        // Defaults apply when a key was never stored: Instagram row hidden, no support URL, face
        // detection off.
        showInstagram = PrefsManager.getInstance().getBoolean("SHOW_INSTAGRAM", false);
        supportUrl = PrefsManager.getInstance().getString("SUPPORT_URL", "");
        useFaceDetection = PrefsManager.getInstance().getBoolean("FIREBASE_FACE_DETECTION", false);

        // A new presenter is created for every view and destroyed in onDestroyView, so callbacks
        // belong to the current view instance.
        presenter = new EditProfilePresenter(this);

        // When the clip flag is off the appended text is empty, so all three spans below cover a
        // zero-length range and nothing becomes clickable.
        String profileViewText;
        if(Registration.getInstance().isDisplay_watch_clip()) {
            profileViewText = "Watch this clip.";
        } else {
            profileViewText = "";
        }

        SpannableStringBuilder postDetailString = new SpannableStringBuilder();
        postDetailString.append("Complete profiles get\nmatched better. "  );
        postDetailString.append(profileViewText);

        // Loaded from the app assets and applied only to the clip text through CustomTypefaceSpan.
        Typeface robotoRegular = Typeface.createFromAsset(requireContext().getAssets(), "fonts/ManropeExtraBold.ttf");

        // The clip link covers only the text appended after the fixed sentence
        postDetailString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Both the URL holder and the clip URL must be non-null; otherwise the tap is
                // ignored without feedback.
                if(Registration.getInstance().getVideo_information_urls() != null && Registration.getInstance().getVideo_information_urls().getFive_points_someone() != null) {
                    AppApplication.instance.eventLogger.logEvent("profile_watch_clip", null);
                    Intent intent = new Intent(requireContext(), WatchClipActivity.class);
                    intent.putExtra("EXTRA_VIDEO_URL", Registration.getInstance().getVideo_information_urls().getFive_points_someone());
                    requireContext().startActivity(intent);
                }
            }
        },
                "Complete profiles get\nmatched better. "  .length(),
                "Complete profiles get\nmatched better. " .length() + profileViewText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // The fixed sentence is 38 characters and "Watch this clip." is 16, so the typeface span
        // covers 38 to 54; EXCLUSIVE_INCLUSIVE means text inserted at index 54 would take the
        // typeface too.
        postDetailString.setSpan(new CustomTypefaceSpan("", robotoRegular),
                "Complete profiles get\nmatched better. "  .length(),
                "Complete profiles get\nmatched better. " .length() + profileViewText.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        );

        postDetailString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.black)),
                "Complete profiles get\nmatched better. ".length(),
                "Complete profiles get\nmatched better. " .length() + profileViewText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        tvComplete.setText(postDetailString);
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        tvComplete.setMovementMethod(LinkMovementMethod.getInstance());

        return v;
    }

    /**
     * First visibility after view creation triggers populateProfileRows; later hints do nothing
     * until onDestroyView resets dataLoaded.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !dataLoaded) {
            dataLoaded = true;
            populateProfileRows();
        }
    }

    /**
     * Sets every row's static text and switches, wires listeners, then starts the three presenter
     * loads whose results arrive later through the view callbacks; verification row and scroll
     * behaviour are set up last.
     */
    private void populateProfileRows() {

        setRowTitleWithNewTag(voicePrompt, "Voice Prompt", false);
        setRowTitleWithNewTag(myStoryView, "My Story", false);
        setRowTitleWithNewTag(icebreaker, "Icebreaker", false);
        setRowTitleWithNewTag(about, "About", false);
        setRowTitleWithNewTag(work, "Work & Education", false);
        setRowTitleWithNewTag(settle, "Relationship Goals", false);
        setRowTitleWithNewTag(philosophy, "Philosophy", false);
        setRowTitleWithNewTag(interests, "Interests", false);
        // Traits is the only row given the "new" tag; every other row hides it.
        setRowTitleWithNewTag(traits, "Traits", true);
        setRowTitleWithNewTag(instagram, "Instagram", false);
        setRowTitleWithNewTag(concierge, "Concierge Badge", false);
        setRowTitleWithNewTag(recentPoll, "Recent Poll", false);
        setRowTitleWithNewTag(facebookFolio, "Facebook Folio", false);
        setRowTitleWithNewTag(hideFirstNameLayout, "Hide First Name", false);

        ((TextView) instagram.findViewById(R.id.sub_text)).setText("Show images in profile");
        ((TextView) instagram.findViewById(R.id.sub_text)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        ((TextView) concierge.findViewById(R.id.sub_text)).setText("Turn it on or off");
        ((TextView) concierge.findViewById(R.id.sub_text)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        ((TextView) recentPoll.findViewById(R.id.sub_text)).setText("Show answer in profile");
        ((TextView) facebookFolio.findViewById(R.id.sub_text)).setText("Show more about you");
        ((TextView) hideFirstNameLayout.findViewById(R.id.sub_text)).setText("Must be selfie verified");
        ((TextView) hideFirstNameLayout.findViewById(R.id.sub_text)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);


        // Only these five rows show a switch; the switches start unchecked until showUserDetails
        // sets them from the user model.
        instagram.findViewById(R.id.item_switch).setVisibility(View.VISIBLE);
        concierge.findViewById(R.id.item_switch).setVisibility(View.VISIBLE);
        recentPoll.findViewById(R.id.item_switch).setVisibility(View.VISIBLE);
        facebookFolio.findViewById(R.id.item_switch).setVisibility(View.VISIBLE);
        hideFirstNameLayout.findViewById(R.id.item_switch).setVisibility(View.VISIBLE);

        // Runs after the switches are made visible and before any data arrives, so taps before
        // loading reach handlers that read userModel.
        setupSwitchListeners();

        AppApplication.instance.eventLogger.logEvent("opened_edit_profile", null);

        // Registration is a process-wide singleton; the status and ref captured here are what
        // later verification and reload logic start from.
        registration = Registration.getInstance();
        verificationStatus = registration.getVerificationStatus();
        ref = registration.getRef();
        // The profile, prompts and field constants are requested together and may answer in any
        // order; prompts use position 0 with no editor opened.
        presenter.loadProfile(registration.getRef());
        presenter.loadPrompts(0, true, false);
        presenter.loadFieldConstants();

        if (registration != null) {
            // Fetching into the Picasso cache without a target warms the gesture image that
            // showVerifyPhotoDialog later passes to the verify dialog.
            if(registration.getSelfie_gesture() != null) {
                Picasso.get().load(registration.getSelfie_gesture()).fetch();
            }
        }

        // Needs verificationStatus from Registration above; onOwnInfoLoaded can change the status
        // later without redrawing this row.
        updateVerifiedRow();

        if (!showInstagram) {
            instagram.setVisibility(View.GONE);
        }

        // Thresholds in pixels: with a density of 2.0, 40dp is 80px for the toolbar title and 90dp
        // is 180px for the toolbar progress bar.
        int marginTransitionValue = AppUtils.dpToPixels(40, requireContext());
        int startTransition = AppUtils.dpToPixels(90, requireContext());

        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(marginTransitionValue, startTransition, v, scrollX, scrollY, oldScrollX, oldScrollY));

        tvToolbarTitle.setOnClickListener(v -> scrollToTop(v));
    }

    /**
     * Checked-change listeners are cleared and click listeners used instead, so the many
     * setChecked calls elsewhere never start a toggle; only a real tap does.
     */
    private void setupSwitchListeners() {
        SwitchCompat instagramSwitch = instagram.findViewById(R.id.item_switch);
        instagramSwitch.setOnCheckedChangeListener(null);
        // A tap first flips the switch itself and then runs this click listener, which is why most
        // toggle handlers flip it back and wait for the presenter callback to set the final state.
        instagramSwitch.setOnClickListener(v -> toggleInstagram(instagramSwitch, v));

        SwitchCompat conciergeSwitch = concierge.findViewById(R.id.item_switch);
        conciergeSwitch.setOnCheckedChangeListener(null); // Remove any listeners
        conciergeSwitch.setOnClickListener(v -> toggleConcierge(conciergeSwitch, v));

        SwitchCompat facebookFolioSwitch = facebookFolio.findViewById(R.id.item_switch);
        facebookFolioSwitch.setOnCheckedChangeListener(null);
        facebookFolioSwitch.setOnClickListener(v -> toggleFacebookFolio(facebookFolioSwitch, v));

        SwitchCompat recentPollSwitch = recentPoll.findViewById(R.id.item_switch);
        recentPollSwitch.setOnCheckedChangeListener(null);
        recentPollSwitch.setOnClickListener(v -> toggleShowAd(recentPollSwitch, v));

        SwitchCompat hideFirstNameSwitch = hideFirstNameLayout.findViewById(R.id.item_switch);
        hideFirstNameSwitch.setOnCheckedChangeListener(null);
        hideFirstNameSwitch.setOnClickListener(v -> toggleSelfieVerification(hideFirstNameSwitch, v));

        // Also wired here because the verify row uses a click listener rather than a switch;
        // updateVerifiedRow disables it once verified.
        getVerified.setOnClickListener(v -> onVerifiedClicked(v));
    }

    private void scrollToTop(View v) {
        // Attached to the toolbar title so tapping it returns to the top of the form.
        nestedScrollView.scrollTo(0, 0);
    }

    /**
     * Called on every scroll change. Worked example with 80px and 180px thresholds: at 100px the
     * title shows and the toolbar progress stays hidden; at 200px the progress shows unless
     * completion is 100 or more.
     */
    private void onScrollChanged(int marginTransitionValue, int startTransition, NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // Stored before the visibility checks so updateProfileProgress can later scroll relative
        // to this offset.
        this.scrollY = scrollY;
        if (scrollY >= marginTransitionValue) {
            tvToolbarTitle.setVisibility(View.VISIBLE);
        } else {
            tvToolbarTitle.setVisibility(View.INVISIBLE);
        }

        if (scrollY >= startTransition) {
            toolBarProgressLayout.setVisibility((profileCompletePercentage >= 100) ? View.INVISIBLE : View.VISIBLE);
        } else {
            toolBarProgressLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only updateVerifiedRow uses this; it changes the title and leaves the new tag alone.
     */
    private void setRowTitle(ConstraintLayout rowView, String title) {
        ((TextView) rowView.findViewById(R.id.title)).setText(title);
    }

    /**
     * The Boolean is unboxed, so passing null throws a NullPointerException; every caller here
     * passes a literal.
     */
    private void setRowTitleWithNewTag(ConstraintLayout rowView, String title, Boolean isNew) {
        ((TextView) rowView.findViewById(R.id.title)).setText(title);
        if(isNew) {
            ((TextView) rowView.findViewById(R.id.new_text)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) rowView.findViewById(R.id.new_text)).setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        // Messages are anchored to the root layout via AppUtils; no dialog is involved.
        AppUtils.showTemporaryMessage(null, parentView, message);
    }

    @Override
    public void showShimmer() {
        // Shimmer placeholder and real content are swapped wholesale, so at most one of them is
        // visible.
        shimmerLayout.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.GONE);
    }

    @Override
    public void hideShimmer() {
        shimmerLayout.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Dismisses only a dialog that is currently added; any exception from dismiss is swallowed so
     * hideLoading never throws.
     */
    public void dismissProgressDialog() {
        try {
            if (pendingDialog != null && pendingDialog.isAdded()) {
                pendingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void showNetworkError() {
        // Not cancelable and its only button reloads the profile, so the user leaves this dialog
        // only by retrying.
        MessageDialog messageDialogFragment = new MessageDialog();
        messageDialogFragment.setContent(requireContext().getString(R.string.errormsg_network_error_try_again), "Ok", "NO_INTERNET_CONNECTION");
        messageDialogFragment.setListener(tag -> reloadProfileRef(tag));
        messageDialogFragment.setCancelable(false);
        try {
            messageDialogFragment.show(requireActivity().getSupportFragmentManager(), "NO_INTERNET_CONNECTION");
        } catch (Exception ignored) {
        }
    }

    /**
     * Public wrapper passed as a dialog listener; the tag is ignored.
     */
    public void handleSupportUrl(String tag) {
        openSupportUrl(tag);
    }

    /**
     * Empty or null supportUrl opens the general support screen with an empty argument; any other
     * value is opened as a URL.
     */
    private void openSupportUrl(String tag) {
        if (supportUrl == null || supportUrl.isEmpty()) {
            AppUtils.openSupport(requireContext(), "");
        } else {
            AppUtils.openUrl(requireContext(), supportUrl);
        }
    }

    public void handleSupportPage(String tag) {
        openSupportPage(tag);
    }

    /**
     * Follows the same two branches as openSupportUrl; only the calling dialog differs.
     */
    private void openSupportPage(String tag) {
        if (supportUrl == null || supportUrl.isEmpty()) {
            AppUtils.openSupport(requireContext(), "");
        } else {
            AppUtils.openUrl(requireContext(), supportUrl);
        }
    }

    public void reloadProfileRef(String tag) {
        refreshRef(tag);
    }

    /**
     * Reloads with the ref captured in populateProfileRows, not a fresh Registration lookup; the
     * tag is ignored.
     */
    private void refreshRef(String tag) {
        presenter.loadProfile(ref);
    }

    @Override
    public void onOwnInfoLoaded(OwnInfo ownInfo) {
        // toggleConcierge dereferences ownInfo, so this must have run before the concierge switch
        // is tapped.
        this.ownInfo = ownInfo;
        verificationStatus = ownInfo.getVerification_status();
    }

    @Override
    public void onFieldConstantsLoaded(FieldConstantsResponse response) {
        fieldConstants = response;
    }

    /**
     * Handles a profile update pushed by the presenter: replaces the shared UserModel, mirrors a
     * non-empty About text into Registration and updates the story row and percentage.
     */
    @Override
    public void onUserDetailsUpdated(UserDetailResponse userDetailResponse) {
        if (userDetailResponse != null && userDetailResponse.getUser() != null) {

            UserModel.setInstance(userDetailResponse.getUser());
            userModel = userDetailResponse.getUser();

            // An empty About string is treated the same as null and shows the empty story state.
            if (userDetailResponse.getUser().getAbout() != null && !userDetailResponse.getUser().getAbout().equals("")) {

                // Persists the story into the Registration singleton so other screens reading
                // Registration see the same text.
                registration.setAbout(userDetailResponse.getUser().getAbout());
                Registration.updateRegistration(registration);

                showMyStory(userDetailResponse.getUser().getAbout(), userDetailResponse.getUser().getProfile_complete_without_selfie(), false);

            } else {
                showMyStoryEmpty(userDetailResponse.getUser().getProfile_complete_without_selfie());
            }
            // showMyStory and showMyStoryEmpty already send this percentage, so the presenter
            // receives the same value a second time here.
            presenter.updateProfilePercentage(userDetailResponse.getUser().getProfile_complete_without_selfie());
        }
    }

    /**
     * Main render of a full profile: stores the response, sets every switch and optional row from
     * the model, copies sections into ProfileModel and builds or refreshes the photo grid.
     */
    @Override
    public void showUserDetails(UserDetailResponse userDetailResponse) {
        this.userDetailResponse = userDetailResponse;
        userModel = userDetailResponse.getUser();
        // Switches are set below without triggering handlers because only click listeners are
        // attached. The Instagram switch is checked for any non-null username, including the empty
        // string that a result of 402 can store, while toggleInstagram treats an empty name as not
        // connected.
        UserModel.setInstance(userModel);

        ((SwitchCompat) facebookFolio.findViewById(R.id.item_switch)).setChecked(userModel.isDisplay_fb_data());
        ((SwitchCompat) instagram.findViewById(R.id.item_switch)).setChecked(userModel.getInstagramUserName() != null);
        ((SwitchCompat) concierge.findViewById(R.id.item_switch)).setChecked(userModel.isShow_concierge_badge());
        ((SwitchCompat) recentPoll.findViewById(R.id.item_switch)).setChecked(userModel.isShow_ad());
        ((SwitchCompat) hideFirstNameLayout.findViewById(R.id.item_switch)).setChecked(userModel.isHide_first_name());

        // The poll row appears only after the user has voted, and the folio row only when that
        // data was fetched.
        recentPoll.setVisibility(userModel.isHas_voted() ? View.VISIBLE : View.GONE);
        facebookFolio.setVisibility(userModel.isIs_facebook_data_fetched() ? View.VISIBLE : View.GONE);

        // Keeps the singleton ProfileModel in step with the model just received.
        onUserModelLoaded(userModel);

        // Rebuilt when there is no adapter or the RecyclerView holds a different one, which
        // happens after the view is recreated because the field outlives the old RecyclerView.
        if (photoListAdapter == null || recyclerView.getAdapter() != photoListAdapter) {
            photoListAdapter = new PhotoListAdapter(getActivity(), userDetailResponse.getUser().getPhotoList(), this, Boolean.TRUE, Boolean.TRUE, Boolean.TRUE);
            useFaceDetection = PrefsManager.getInstance().getBoolean("FIREBASE_FACE_DETECTION", false);
            photoListAdapter.setPhotoActionListener(this);

            // Two columns with SpaceItemDecoration(20); the decoration is added only on this
            // rebuild path, so it is not stacked on refreshes.
            GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new SpaceItemDecoration(20));
            recyclerView.setAdapter(photoListAdapter);

            // The touch helper enables drag reordering; onStartDrag relies on itemTouchHelper, so
            // drags can only start once this branch has run.
            ItemTouchHelperCallback callback = new ItemTouchHelperCallback(photoListAdapter);
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        } else {
            // Same adapter and views: only the photo list is swapped.
            photoListAdapter.setPhotos(userDetailResponse.getUser().getPhotoList());
        }
    }

    @Override
    public void refreshUser() {
        // Uses the application-level cached details; when they are null nothing is refreshed.
        if (AisleApplication.getUserDetails() != null) {
            userModel = AisleApplication.getUserDetails().getUser();
            presenter.showUser(AisleApplication.getUserDetails().getUser());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-renders from the cached details on every resume, so changes saved by other screens
        // appear when the user returns.
        if (AisleApplication.getUserDetails() != null) {
            presenter.showUser(AisleApplication.getUserDetails().getUser());
        }
    }

    @Override
    public void onUserModelLoaded(UserModel userModel) {
        // Copies each section only when non-null, so a null section in userModel leaves the
        // previous ProfileModel value in place rather than clearing it.
        ProfileModel profileModel = ProfileModelSingleton.getInstance().getProfileModel();

        if (userModel.getGeneralInformation() != null) {
            profileModel.setGeneralInformation(userModel.getGeneralInformation());
        }
        if (userModel.getAbout() != null) {
            profileModel.setAbout(userModel.getAbout());
        }
        if (userModel.getAudio_prompt() != null) {
            profileModel.setAudio_prompt(userModel.getAudio_prompt());
        }
        if (userModel.getTraits() != null) {
            profileModel.setUser_traits(userModel.getTraits());
        }
        if (userModel.getInterests() != null) {
            profileModel.setUserInterestsV2(userModel.getInterests());
        }
        if (userModel.getPreferences() != null) {
            profileModel.setPreferences(userModel.getPreferences());
        }
        if (userModel.getPartialWork() != null) {
            profileModel.setPartialWork(userModel.getPartialWork());
        }
        if (userModel.getPhotoList() != null) {
            profileModel.setPhotoList(userModel.getPhotoList());
        }
        // Writes the same instance back, keeping the singleton's setter as the single entry point
        // for changes.
        ProfileModelSingleton.getInstance().setProfileModel(profileModel);
    }

    @Override
    public void showPhotoLoader() {
        // Slots 0 to 3 highlight that cell; any other value highlights the slot after the last
        // photo. Example: selectedPosition 2 selects cell 2; -1 with three photos selects cell 3.
        photoListAdapter.select(selectedPosition >= 0 && selectedPosition < 4 ? selectedPosition : photoListAdapter.getPhotos().size());
        photoListAdapter.notifyDataSetChanged();
    }

    @Override
    public void hidePhotoLoader() {
        // Uses the same index rule as showPhotoLoader, based on the photo count at the time of
        // this call.
        photoListAdapter.deselect(selectedPosition >= 0 && selectedPosition < 4 ? selectedPosition : photoListAdapter.getPhotos().size());
        photoListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPhotos(List<Photo> photoList) {
        // Ignored until showUserDetails has built the adapter.
        if (photoListAdapter != null) {
            photoListAdapter.setPhotos(photoList);
        }
    }

    /**
     * These interface callbacks have no effect on this screen; photo results arrive through
     * onPhotoAdded and showPhotos instead.
     */
    @Override
    public void onPhotoDeleted(String photo) {
    }

    @Override
    public void onPhotoDeleted() {
    }

    @Override
    public void onPhotoUploaded() {
    }

    @Override
    public void showCoverPhoto(String profileUrl) {
    }

    @Override
    public void showNumberOfPhotos(String numberOfPhotosSaved, boolean primaryUploaded) {
    }

    @Override
    public void onRemoveRequested(int pos) {
    }

    @Override
    public void onProfileSaved() {
    }

    @Override
    public void onDatePlanCancelled() {

    }

    @Override
    public void onDatePlanLoaded(DatePlanResponse datePlanResponse) {

    }

    @Override
    public void onSettingUpdated(BooleanResponse booleanResponse) {

    }

    @Override
    public void onFacebookFolioUpdated() {
        // Flips switch and model relative to their current values, which relies on
        // toggleFacebookFolio having restored the pre-tap state.
        SwitchCompat switchCompat = facebookFolio.findViewById(R.id.item_switch);
        switchCompat.setChecked(!switchCompat.isChecked());
        userModel.setDisplay_fb_data(!userModel.isDisplay_fb_data());
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    public void showProgressDialog() {
        // Replaces any open progress dialog so only one is tracked; the new one cannot be
        // cancelled, and a failed show is ignored.
        dismissProgressDialog();
        pendingDialog = new ProgressDialogFragment();
        try {
            pendingDialog.setCancelable(false);
            pendingDialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception ignored) {
        }
    }

    /**
     * The host must be HomeActivity; attaching to any other activity throws ClassCastException
     * when registering this fragment as its edit interface.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((HomeActivity) getActivity()).setEditFragmentInterface(this);
    }

    @Override
    public void onDestroyView() {
        // Presenter first, then the decode task, before the views go away; dataLoaded is cleared
        // so the next view reloads.
        presenter.destroy();
        dataLoaded = false;
        if (imageDecodeTask != null && imageDecodeTask.getStatus() != null && (imageDecodeTask.getStatus() == AsyncTask.Status.RUNNING || imageDecodeTask.getStatus() == AsyncTask.Status.PENDING)) {
            // Detaching the callback before cancelling keeps a late result from calling
            // onImageFileLoaded on views that no longer exist.
            imageDecodeTask.setCallback(null);
            imageDecodeTask.cancel(true);
        }
        super.onDestroyView();
    }

    @OnClick
    public void goToInterests(View v) {
        AppUtils.hideKeyboard(v);
        // AppUtils.isClickAllowed throttles repeated taps; each tap handler below checks it first.
        if (!AppUtils.isClickAllowed()) {
            return;
        }
        // With no interest constants loaded, the tap only requests them and returns, so the user
        // has to tap again once they arrive.
        if (fieldConstants == null || fieldConstants.getInterests() == null) {
            presenter.loadFieldConstants();
            return;
        }

        Intent intent = new Intent();
        intent.setClass(requireContext(), InterestsAndTraitsActivity.class);
        // OPTION true opens the interests side of InterestsAndTraitsActivity; goToTraits sends
        // false to the same screen.
        intent.putExtra("OPTION", true);
        intent.putExtra("ACTIVITY", true);
        intent.putExtra("INTEREST_LIST_PROFILE", fieldConstants);
        // Request code 901 is shared with several editors; onActivityResult tells them apart by
        // result code.
        startActivityForResult(intent, 901);
    }

    @OnClick
    public void goToTraits(View v) {
        AppUtils.hideKeyboard(v);
        if (!AppUtils.isClickAllowed()) {
            return;
        }
        // Checks the traits list specifically, so a constants response without traits keeps
        // reloading on each tap.
        if (fieldConstants == null || fieldConstants.getTraits() == null) {
            presenter.loadFieldConstants();
            return;
        }

        Intent intent = new Intent();
        intent.setClass(requireContext(), InterestsAndTraitsActivity.class);
        intent.putExtra("OPTION", false);
        intent.putExtra("ACTIVITY", true);
        intent.putExtra("INTEREST_LIST_PROFILE", fieldConstants);
        startActivityForResult(intent, 901);
    }

    @OnClick
    public void onSettleClicked(View v) {
        AppUtils.hideKeyboard(v);
        if (!AppUtils.isClickAllowed()) {
            return;
        }
        if (fieldConstants == null || fieldConstants.getRelationshipGoals() == null) {
            presenter.loadFieldConstants();
            return;
        }

        Intent intent = new Intent();
        intent.setClass(requireContext(), SettleDownActivity.class);
        // Sends the current goal so the editor opens with it selected; a chosen goal returns with
        // result code 907.
        intent.putExtra("EDIT_SETTLE_DOWN", userModel.getRelationshipGoal());
        intent.putExtra("SETTLE_DOWN_LIST", fieldConstants);
        startActivityForResult(intent, 901);
    }

    @OnClick
    public void storyClicked(View v) {
        AppUtils.hideKeyboard(v);
        if (!AppUtils.isClickAllowed()) {
            return;
        }
        // A saved story comes back with MY_STORY_RESULT and a "data" string.
        startActivityForResult(new Intent(requireContext(), MyStoryActivity.class), ActivityRequestCodes.MY_STORY_REQUEST);
    }

    @OnClick
    public void onParentClicked(View v) {
        AppUtils.hideKeyboard(v);
        if (!AppUtils.isClickAllowed()) {
            return;
        }
        // Maps the tapped row to an onboarding page: about gives 0, work 2, philosophy 3, and any
        // other view 1.
        int section = v.getId() == R.id.about ? 0 :
                v.getId() == R.id.work ? 2 : v.getId() == R.id.philosophy ? 3 : 1;

        Intent intent = new Intent();
        intent.setClass(requireContext(), OnBoardActivity.class);
        intent.putExtra("EDIT_PROFILE_POSITION", section);
        intent.putExtra("EDIT_PROFILE", true);
        intent.putExtra("FROM_DISCOVER", false);
        startActivityForResult(intent, 901);
    }

    @OnClick
    public void introEditClicked(View v) {
        AppUtils.hideKeyboard(v);
        if (!AppUtils.isClickAllowed()) {
            return;
        }
        if (introQuestions == null || introQuestions.isEmpty()) {
            // Position is 0 for the icebreaker row and 1 otherwise; an empty list also triggers a
            // load, and onIntroQuestionsLoaded opens the editor once it arrives.
            presenter.loadPrompts(v.getId() == R.id.ice_breaker ? 0 : 1, false, false);
            return;
        }
        editIntroQuestion(v.getId() == R.id.ice_breaker ? 0 : 1);
    }

    @OnClick
    public void voicePromptClicked(View v) {
        AppUtils.hideKeyboard(v);
        if (!AppUtils.isClickAllowed()) {
            return;
        }
        if (introQuestions == null || introQuestions.isEmpty()) {
            // Same question list as the icebreaker; the final true makes onIntroQuestionsLoaded
            // open the voice editor instead.
            presenter.loadPrompts(v.getId() == R.id.voice_prompt ? 0 : 1, false, true);
            return;
        }
        editVoicePrompt(v.getId() == R.id.voice_prompt ? 0 : 1);
    }

    @OnClick
    public void onPreviewClicked(View v) {
        AppUtils.hideKeyboard(v);
        if (!AppUtils.isClickAllowed()) {
            return;
        }
        AppApplication.instance.eventLogger.logEvent("profile_previewed", null);

        Intent intent = new Intent();
        intent.setClass(requireContext(), UserProfileActivity.class);
        intent.putExtra("IS_SELF_PROFILE", true);
        intent.putExtra("refID", ref);
        // Started from the context rather than the fragment, so no result returns to
        // onActivityResult.
        requireContext().startActivity(intent);
    }

    @Override
    public void onVoicePromptDeleted(int percentage) {
        ((TextView) voicePrompt.findViewById(R.id.sub_text)).setVisibility(View.GONE);
        setAlertVisible(voicePrompt, true);
        presenter.updateProfilePercentage(percentage);
    }

    @Override
    public void showVoicePromptEmpty() {
        ((TextView) voicePrompt.findViewById(R.id.sub_text)).setVisibility(View.GONE);
        setAlertVisible(voicePrompt, true);
    }

    @Override
    public void showVoicePrompt(String audioLabel) {
        ((TextView) voicePrompt.findViewById(R.id.sub_text)).setVisibility(View.VISIBLE);
        ((TextView) voicePrompt.findViewById(R.id.sub_text)).setText(audioLabel);
        setAlertVisible(voicePrompt, false);
    }

    @Override
    public void showSavedVoicePrompt(String audioLabel, int percent) {
        ((TextView) voicePrompt.findViewById(R.id.sub_text)).setVisibility(View.VISIBLE);
        // Any exception while updating the row or percentage is printed and the remaining steps in
        // the block are skipped.
        try {
            ((TextView) voicePrompt.findViewById(R.id.sub_text)).setText(audioLabel);
            setAlertVisible(voicePrompt, false);
            presenter.updateProfilePercentage(percent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAudioPromptSaved(AudioPrompt audioPrompt, int percent) {
        // Does nothing unless both the model and the prompt exist.
        if (userModel != null && audioPrompt != null) {
            userModel.setAudio_prompt(audioPrompt);
            presenter.updateProfilePercentage(percent);
            presenter.updateAudioPrompt(audioPrompt);
            // Flags the application to refresh own info elsewhere; refreshUser then re-renders
            // this screen from the cached details.
            AisleApplication.setRefreshOwnInfo(true);
            refreshUser();
            ((HomeActivity) getActivity()).setBackgroundState(true);
        }
    }

    @Override
    public void showMyStoryEmpty(int percent) {
        ((TextView) myStoryView.findViewById(R.id.sub_text)).setVisibility(View.GONE);
        setAlertVisible(myStoryView, true);
        presenter.updateProfilePercentage(percent);
    }

    @Override
    public void showMyStory(String story, int percentageCompleted, boolean callApi) {
        ((TextView) myStoryView.findViewById(R.id.sub_text)).setVisibility(View.VISIBLE);
        // callApi is false when called from onUserDetailsUpdated, so only other callers change the
        // HomeActivity background state.
        if (callApi) {
            ((HomeActivity) getActivity()).setBackgroundState(false);
        }

        try {
            // userModel may still be null if the story arrives before showUserDetails; the row is
            // updated either way.
            if (userModel != null) {
                userModel.setAbout(story);
            }
            ((TextView) myStoryView.findViewById(R.id.sub_text)).setText(story);
            setAlertVisible(myStoryView, false);
            presenter.updateProfilePercentage(percentageCompleted);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPromptAnswer(String question, String answer) {

    }

    @Override
    public void showIcebreaker(String question, String answer) {
        ((TextView) icebreaker.findViewById(R.id.sub_text)).setVisibility(View.VISIBLE);
        ((TextView) icebreaker.findViewById(R.id.sub_text)).setText(question + " " + answer);
        setAlertVisible(icebreaker, false);
    }

    @Override
    public void showIcebreakerEmpty() {
        ((TextView) icebreaker.findViewById(R.id.sub_text)).setVisibility(View.GONE);
        setAlertVisible(icebreaker, true);
    }

    @Override
    public void showPhilosophy(String philosophy) {
        ((TextView) this.philosophy.findViewById(R.id.sub_text)).setVisibility(View.VISIBLE);
        ((TextView) this.philosophy.findViewById(R.id.sub_text)).setText(philosophy);
        setAlertVisible(this.philosophy, false);
    }

    @Override
    public void showPhilosophyEmpty() {
        ((TextView) philosophy.findViewById(R.id.sub_text)).setVisibility(View.GONE);
        setAlertVisible(philosophy, true);
    }

    @Override
    public void showAbout(String about) {
        ((TextView) this.about.findViewById(R.id.sub_text)).setVisibility(View.VISIBLE);
        ((TextView) this.about.findViewById(R.id.sub_text)).setText(about);
        setAlertVisible(this.about, false);
    }

    @Override
    public void showInterestsEmpty() {
        ((TextView) interests.findViewById(R.id.sub_text)).setVisibility(View.GONE);
        setAlertVisible(interests, true);
    }

    @Override
    public void showInterests(String interestizedDate) {
        // An empty string switches to the empty state; a null argument throws because isEmpty is
        // called on it.
        if (interestizedDate.isEmpty()) {
            showInterestsEmpty();
        } else {
            ((TextView) interests.findViewById(R.id.sub_text)).setVisibility(View.VISIBLE);
            ((TextView) interests.findViewById(R.id.sub_text)).setText(interestizedDate);
            setAlertVisible(interests, false);
        }
    }

    @Override
    public void showTraits(String traits) {
        // Same rule as showInterests: empty text shows the alert instead of a blank sub-text.
        if (traits.isEmpty()) {
            showTraitsEmpty();
        } else {
            ((TextView) this.traits.findViewById(R.id.sub_text)).setVisibility(View.VISIBLE);
            ((TextView) this.traits.findViewById(R.id.sub_text)).setText(traits);
            setAlertVisible(this.traits, false);
        }
    }

    @Override
    public void showWork(String work) {
        // Same rule as showInterests for the work row.
        if (work.isEmpty()) {
            showWorkEmpty();
        } else {
            ((TextView) this.work.findViewById(R.id.sub_text)).setVisibility(View.VISIBLE);
            ((TextView) this.work.findViewById(R.id.sub_text)).setText(work);
            setAlertVisible(this.work, false);
        }
    }

    @Override
    public void showWorkEmpty() {
        ((TextView) work.findViewById(R.id.sub_text)).setVisibility(View.GONE);
        setAlertVisible(work, true);
    }

    @Override
    public void showTraitsEmpty() {
        ((TextView) traits.findViewById(R.id.sub_text)).setVisibility(View.GONE);
        setAlertVisible(traits, true);
    }

    @Override
    public void onPhotoAdded(Photo photo) {
        // Replaces when selectedPosition indexes an existing photo, otherwise appends. Example:
        // with three photos, position 1 replaces index 1 and positions 3 or -1 append a fourth.
        if (selectedPosition >= 0 && selectedPosition < photoListAdapter.getPhotos().size()) {
            photoListAdapter.replacePhoto(photo, selectedPosition);
        } else {
            photoListAdapter.addPhoto(photo);
        }
        hidePhotoLoader();
    }

    @Override
    public void onInstagramRemoved() {
        ((SwitchCompat) instagram.findViewById(R.id.item_switch)).setChecked(false);
        userModel.setInstagramUserName(null);
        UserModel.setInstance(userModel);
    }

    private void toggleShowAd(SwitchCompat switchCompat, View v) {
        AppUtils.hideKeyboard(v);
        if (!AppUtils.isClickAllowed()) {
            return;
        }

        // Undoes the flip the tap already made; onShowAdUpdated sets the final state after the
        // presenter answers.
        switchCompat.setChecked(!switchCompat.isChecked());

        // The new value is taken from the model, not the switch, so the request always asks for
        // the opposite of the stored setting.
        if (userModel.isShow_ad()) {
            presenter.updateShowAd(false);
        } else {
            presenter.updateShowAd(true);
        }
    }

    @Override
    public void onShowAdUpdated(boolean isShowAd) {
        userModel.setShow_ad(isShowAd);
        ((SwitchCompat) recentPoll.findViewById(R.id.item_switch)).setChecked(isShowAd);
    }

    private void toggleInstagram(SwitchCompat switchCompat, View v) {
        AppUtils.hideKeyboard(v);
        if (!AppUtils.isClickAllowed()) {
            return;
        }
        // A non-empty username means connected and leads to the removal confirmation; null or
        // empty leads to the connect flow.
        String userName = userModel.getInstagramUserName();
        if (userName != null && !userName.equals("")) {
            // disconnect
            ConfirmDialog confirmDialogFragment = new ConfirmDialog();
            confirmDialogFragment.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm(Boolean input) {
                    // Confirmed removal ends in onInstagramRemoved, which unchecks the switch.
                    presenter.removeInstagram();
                }

                @Override
                public void onCancel(Boolean input) {

                }
            });
            confirmDialogFragment.setCancelable(true);
            confirmDialogFragment.setContent(requireContext().getString(R.string.message_instagram_disconnect_confirmation), "Remove", "Cancel");
            try {
                confirmDialogFragment.show(requireActivity().getSupportFragmentManager(), "");
            } catch (Exception ve) {
                ve.printStackTrace();
            }
            // Forced back on because nothing is removed until the user confirms and the presenter
            // answers.
            switchCompat.setChecked(true);
        } else {
            //connect
            FullScreenDialog confirmDialogFragment = new FullScreenDialog();

            confirmDialogFragment.setContent(R.drawable.instagram_purple,
                    "Add Instagram\nto your profile",
                    requireContext().getString(R.string.message_instagram_connect),
                    R.drawable.instagram_illustration_new,
                    "Add Now", true, true);
            confirmDialogFragment.setListener(new FullScreenDialog.FullScreenDialogListener() {
                @Override
                public void onSubmitted(Boolean input) {
                    Intent intent = new Intent(requireContext(), InstagramWebLoginActivity.class);
                    // The login screen answers with result code 402 under request code 401,
                    // handled in onActivityResult.
                    startActivityForResult(intent, 401);
                }

                @Override
                public void onClosed(Boolean input) {

                }
            });
            try {
                confirmDialogFragment.show(requireActivity().getSupportFragmentManager(), "");
            } catch (Exception ve2) {
            }
            // Forced off until a successful login result checks it.
            switchCompat.setChecked(false);
        }
    }

    private void toggleConcierge(SwitchCompat switchCompat, View v) {
        AppUtils.hideKeyboard(v);
        if (!AppUtils.isClickAllowed()) {
            return;
        }
        // Restores the pre-tap state; onConciergeBadgeUpdated sets the final one.
        switchCompat.setChecked(!switchCompat.isChecked());

        // Without a concierge subscription the plans screen opens on tab 1 and no badge request is
        // made; ownInfo must already be loaded here.
        if (!ownInfo.isHas_concierge_subscription()) {
            AppApplication.instance.eventLogger.logEvent("purchase_concierge", null);
            ((HomeActivity) getActivity()).showPlansForTab(1);
            return;
        }
        presenter.toggleConciergeBadge();
    }

    @Override
    public void onConciergeBadgeUpdated() {
        SwitchCompat switchCompat = concierge.findViewById(R.id.item_switch);
        // Flips the model, then mirrors it to the switch; the event is logged only when the badge
        // turns on.
        userModel.setShow_concierge_badge(!userModel.isShow_concierge_badge());
        if (userModel.isShow_concierge_badge()) {
            AppApplication.instance.eventLogger.logEvent("concierge_badge_toggle", null);
        }
        switchCompat.setChecked(userModel.isShow_concierge_badge());
    }

    private void toggleSelfieVerification(SwitchCompat switchCompat, View v) {
        AppUtils.hideKeyboard(v);
        // Set before the click throttle check, so even a throttled tap marks the hide-first-name
        // flow as pending.
        pendingSelfieVerify = true;
        if (!AppUtils.isClickAllowed()) {
            return;
        }
        // Restores the pre-tap state; the real change arrives via onHideFirstNameUpdated.
        switchCompat.setChecked(!switchCompat.isChecked());

        // Status not_verified opens the selfie dialog with disableSelfieOnVerified true, so a
        // successful verification then toggles hide-first-name; if selfies are not allowed the
        // server message is shown instead.
        if (verificationStatus != null && verificationStatus.equals(ProfileVerifyState.not_verified.toString())) {
            if (registration.isSelfie_verification_allowed()) {
                showVerifyPhotoDialog(false, null, useFaceDetection, null, null, true);
            } else {
                showMessageDialog(registration.getSelfie_verification_message());
            }
        } else if (verificationStatus != null && verificationStatus.equals(ProfileVerifyState.disqualified.toString())) {
            MessageDialog messageDialogFragment = new MessageDialog();
            messageDialogFragment.setListener(tag -> handleSupportUrl(tag));
            messageDialogFragment.setContent(registration.getSelfie_verification_message(), "Support", "");
            try {
                messageDialogFragment.show(requireActivity().getSupportFragmentManager(), "");
            } catch (Exception ignored) {
            }
        } else {
            // Any other status, including null, toggles hide-first-name directly without
            // verification.
            presenter.toggleHideFirstName();
        }
    }

    private void onVerifiedClicked(View v) {
        AppUtils.hideKeyboard(v);
        if (!AppUtils.isClickAllowed()) {
            return;
        }
        // Clears the pending flag so a camera result from this path does not toggle
        // hide-first-name after verifying.
        pendingSelfieVerify = false;
        // Only disqualified leads to support; every other status, including null, opens the selfie
        // dialog when allowed or shows the server message otherwise.
        if (verificationStatus != null && !verificationStatus.equals(ProfileVerifyState.not_verified.toString())) {
            if (verificationStatus != null && verificationStatus.equals(ProfileVerifyState.disqualified.toString())) {
                MessageDialog messageDialogFragment = new MessageDialog();
                messageDialogFragment.setListener(tag -> handleSupportPage(tag));
                messageDialogFragment.setContent(registration.getSelfie_verification_message(), "Support", "");
                try {
                    messageDialogFragment.show(getActivity().getSupportFragmentManager(), "");
                } catch (Exception ignored) {
                }
            } else {
                if (registration.isSelfie_verification_allowed()) {
                    showVerifyPhotoDialog(false, null, useFaceDetection, null, null, false);
                } else {
                    showMessageDialog(registration.getSelfie_verification_message());
                }
            }
        } else {
            if (registration.isSelfie_verification_allowed()) {
                showVerifyPhotoDialog(false, null, useFaceDetection, null, null, false);
            } else {
                showMessageDialog(registration.getSelfie_verification_message());
            }
        }
    }

    private void savePhotoOrder() {
        // Copies the adapter's current order into the shared ProfileModel and sends the whole
        // profile, not just the photos.
        AppApplication.instance.eventLogger.logEvent("images_reordered", null);
        ProfileModel profileModel = ProfileModelSingleton.getInstance().getProfileModel();
        profileModel.setPhotoList(photoListAdapter.getPhotos());
        presenter.updateProfile(ProfileModelSingleton.getInstance().getProfileModel());
    }

    private void openDocumentPicker() {
        // Uses request code 20001 like the gallery pick, so both results share one handler.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        try {
            startActivityForResult(intent, 20001);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(requireContext(), "No app available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAddRequested(int selectedPosition) {

        // Stored before the permission check so pickImage and later results still know the target
        // slot after a permission round trip.
        this.selectedPosition = selectedPosition;

        if (hasStoragePermission()) {
            pickImage();

        } else {
            requestStoragePermission();
        }
    }

    private boolean hasStoragePermission() {
        // API 33 and above uses READ_MEDIA_IMAGES; below that, READ_EXTERNAL_STORAGE.
        String READ_PERMISSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;

        // Below API 29 write access is also required. Example: API 28 needs both read and write,
        // API 31 only READ_EXTERNAL_STORAGE, API 34 only READ_MEDIA_IMAGES.
        if (Build.VERSION.SDK_INT < 29) {
            return ContextCompat.checkSelfPermission(
                            requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                    requireContext(), READ_PERMISSION
            ) == PackageManager.PERMISSION_GRANTED;

        } else {

            return ContextCompat.checkSelfPermission(
                    requireContext(), READ_PERMISSION
            ) == PackageManager.PERMISSION_GRANTED;
        }
    }

    private void requestStoragePermission() {
        String READ_PERMISSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;

        // Requests the same set hasStoragePermission checks, so a full grant makes that check
        // pass.
        List<String> permissionList = new ArrayList<>();
        permissionList.add(READ_PERMISSION);

        if (Build.VERSION.SDK_INT < 29) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // Request code 12121 is matched in onRequestPermissionsResult.
        requestPermissions(
                permissionList.toArray(new String[permissionList.size()]),
                12121
        );
    }

    private void pickImage() {

        if (!AppUtils.isClickAllowed()) {
            return;
        }

        // An existing photo asks for confirmation with Replace or Cancel; an empty slot opens the
        // gallery straight away.
        if (selectedPosition >= 0 && selectedPosition < photoListAdapter.getPhotos().size()) {
            PromptDialog promptDialogFragment = new PromptDialog();
            promptDialogFragment.setButtons("Replace", "Cancel");
            promptDialogFragment.setListener(new PromptDialog.PromptDialogListener() {
                @Override
                public void onFirstOptionClicked() {
                    openGallery(selectedPosition);
                }
            });
            try {
                promptDialogFragment.show(getActivity().getSupportFragmentManager(), "");
            } catch (Exception ignored) {

            }
        } else {
            openGallery(selectedPosition);
        }
    }

    private void showVerifyPhotoDialog(Boolean fromCamera, String url, boolean useFaceDetection, String faceDetectedScore, String faceDetectedTime, boolean disableSelfieOnVerified) {
        AppApplication.instance.eventLogger.logEvent("opened_verify", null);
        VerifyPhotoDialog verifyPhotoDialogFragment = new VerifyPhotoDialog();
        // The state passed here decides whether the dialog starts from a camera capture
        // (fromCamera true with its URL and face data) or fresh; the cached gesture image comes
        // from Registration.
        verifyPhotoDialogFragment.restoreState(false, fromCamera, url, useFaceDetection, faceDetectedScore, faceDetectedTime, registration.getSelfie_gesture());
        verifyPhotoDialogFragment.setListener(new VerifyPhotoDialog.VerifyPhotoDialogListener() {
            @Override
            public void onVerified(String selfieUrl, int totalCompleted, int showIconIfCompleted, String status) {
                // A successful verification stores the new status in preferences, in this fragment
                // and in Registration before redrawing the verify row.
                PrefsManager.getInstance().putString("VERIFY_PROFILE_STATE", status);
                verificationStatus = status;
                if (registration != null) {
                    registration.setVerificationStatus(status);
                    Registration.updateRegistration(registration);
                } else {
                    registration = Registration.getInstance();
                    registration.setVerificationStatus(status);
                    Registration.updateRegistration(registration);
                }
                AppApplication.instance.eventLogger.logEvent("successfully_verified", null);
                updateVerifiedRow();

                // True only when the flow started from the hide-first-name switch, which then
                // completes that switch's request.
                if (disableSelfieOnVerified) {
                    presenter.toggleHideFirstName();
                }
            }

            @Override
            public void onResult(boolean selfie_verification_allowed, String selfie_verification_message, String selfie_gesture) {
                if (registration != null) {
                    registration.setSelfie_verification_allowed(selfie_verification_allowed);
                    registration.setSelfie_verification_message(selfie_verification_message);
                    registration.setSelfie_gesture(selfie_gesture);
                    Registration.updateRegistration(registration);
                } else {
                    registration = Registration.getInstance();
                    registration.setSelfie_verification_allowed(selfie_verification_allowed);
                    registration.setSelfie_verification_message(selfie_verification_message);
                    registration.setSelfie_gesture(selfie_gesture);
                    Registration.updateRegistration(registration);
                }
            }
        });
        try {
            verifyPhotoDialogFragment.show(requireActivity().getSupportFragmentManager(), "");
        } catch (Exception ignored) {

        }
    }

    private void updateVerifiedRow() {
        // Compared case-insensitively here, while the tap handlers compare status names with
        // equals.
        if (verificationStatus != null && verificationStatus.equalsIgnoreCase(ProfileVerifyState.verified.toString())) {
            getVerified.findViewById(R.id.textViewAlert).setVisibility(View.GONE);
            setRowTitle(getVerified, "Verified");
            getVerified.findViewById(R.id.imageViewVerified).setBackgroundResource(R.drawable.verified);
            // A verified row is disabled, so onVerifiedClicked is reached only while unverified.
            getVerified.setEnabled(false);
        } else {
            setRowTitle(getVerified, "Get Verified");
            getVerified.findViewById(R.id.textViewAlert).setVisibility(View.VISIBLE);
            getVerified.findViewById(R.id.imageViewVerified).setBackgroundResource(R.drawable.arrow_right_grey);
            getVerified.setEnabled(true);
        }
    }

    private void uploadImage(File imagePath, Bitmap bitmap) {
        // With face detection the upload waits for the LiveData result from FileUtils.detectFaces,
        // observed with this fragment's lifecycle; an empty result map means no upload and no
        // loader is shown.
        if (useFaceDetection) {
            FileUtils.detectFaces(bitmap).observe(this, new Observer<HashMap<String, Object>>() {
                @Override
                public void onChanged(HashMap<String, Object> _data) {
                    if (!_data.isEmpty()) {
                        System.out.println("Image Saved successfully");
                        // The saved file path is added to the detection data under "file", the
                        // only key sent when detection is off.
                        _data.put("file", imagePath.getPath());
                        submitPhoto(useFaceDetection, _data);
                    }

                }
            });
        } else {
            System.out.println("Image Saved successfully");
            HashMap<String, Object> _data = new HashMap<>();
            _data.put("file", imagePath.getPath());
            submitPhoto(useFaceDetection, _data);
        }
    }

    /**
     * Races a countdown of ScreenDimens.COUNTDOWN_MILLIS against a Remote Config fetch for the
     * upload keys; whichever finishes first calls presenter.uploadPhoto.
     */
    public void submitPhoto(boolean firebaseFaceDetection, HashMap<String, Object> data) {
        isActive = true;

        // Upload with the fallback key if the remote config does not answer in time
        final CountDownTimer countDownTimer = new CountDownTimer(ScreenDimens.COUNTDOWN_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Cleared before uploading so a late fetch callback skips its own upload.
                isActive = false;
                presenter.uploadPhoto(firebaseFaceDetection, data, FALLBACK_AES_KEY, FALLBACK_AES_IV, true);
            }
        };
        countDownTimer.start();

        // Shown after the timer starts; it marks the cell chosen by selectedPosition as loading.
        showPhotoLoader();

        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // A minimum fetch interval of zero makes every upload fetch fresh values rather than using
        // cached ones.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build();

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // The listener is tied to the activity, so the timer remains the fallback if the callback
        // never arrives.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(requireActivity(), new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // If the timer already fired, nothing happens here; otherwise the timer is
                // cancelled and fetched values or the fallback pair are used.
                if (isActive) {
                    countDownTimer.cancel();
                    if (task.isSuccessful()) {
                        // Keys come from the "aes" and "iv" parameters of the activated config.
                        presenter.uploadPhoto(firebaseFaceDetection, data, firebaseRemoteConfig.getString("aes"), firebaseRemoteConfig.getString("iv"), false);
                    } else {
                        presenter.uploadPhoto(firebaseFaceDetection, data, FALLBACK_AES_KEY, FALLBACK_AES_IV, true);
                    }
                }
            }
        });
    }

    public void openGallery(int selectedPosition) {
        // Positions above 4 are rejected, so 0 through 4 and -1 can open the gallery.
        if (selectedPosition > 4) {
            return;
        }
        try {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 20001);
        } catch (Exception ve) {
            // No gallery app handles ACTION_PICK; fall back to the document picker
            openDocumentPicker();
        }
    }

    private void startIcebreakerActivity(IntroQuestion selectedInterest, int position) {
        Intent intent = new Intent();
        intent.setClass(requireContext(), IcebreakerActivity.class);
        // The cast requires introQuestions to be an ArrayList; any other List type throws
        // ClassCastException.
        intent.putParcelableArrayListExtra("com.dalvonex.app.intro_questions", (ArrayList<? extends Parcelable>) introQuestions);
        intent.putExtra("com.dalvonex.app.intro_selected", (Parcelable) selectedInterest);
        intent.putExtra("EDIT_PROFILE_POSITION", position);

        // A saved answer returns with ICEBREAKER_RESULT and the selected question as a Parcelable.
        startActivityForResult(intent, ActivityRequestCodes.ICEBREAKER_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 12121) {
            // Checks the actual permission state rather than grantResults, so a partial grant
            // below API 29 counts as denied.
            if (hasStoragePermission()) {
                pickImage();
            } else {
                showPermissionSettingsDialog();
            }
        }
    }

    private void showPermissionSettingsDialog() {
        MessageDialog messageDialogFragment = new MessageDialog();
        messageDialogFragment.setListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void onPositiveClick(String tag) {
                // On API 23 and above this opens the app's details page, where the permission can
                // be granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", requireContext().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            }

        });
        messageDialogFragment.setContent("Enable photos permission to access gallery.", "Settings", "");
        try {
            messageDialogFragment.show(requireActivity().getSupportFragmentManager(), "");
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // Results are matched by request and result code pairs; the whole body sits in a try so a
        // missing extra or null intent is printed instead of crashing.
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        try {
            // Request codes below 5 with result 501 carry a file path under "data", which is saved
            // to a timestamped file before upload.
            if (requestCode < 5 && resultCode == 501) {

                Bundle extras = imageReturnedIntent.getExtras();
                if (extras != null) {
                    String filePath = extras.getString("data");

                    String fileName = "aisle_image_" + Calendar.getInstance().getTimeInMillis();
                    try {
                        File imagePath = FileUtils.createImageFile(requireContext(), fileName);

                        Bitmap bitmap = BitmapFactory.decodeFile(filePath);

                        FileUtils.saveBitmap(imagePath, bitmap);

                        // Size in whole megabytes by integer division: 2,500,000 bytes gives 2 and
                        // is uploaded as is, while 3,100,000 gives 3 and is compressed first.
                        int file_size = (int) (imagePath.length() / 1000000L);

                        Logger.log("ImageSize:-" + file_size);

                        if (file_size > 2) {

                            FileUtils.compressFile(imagePath);
                            // The bitmap passed on is the one decoded from the original path, used
                            // only for face detection; the upload uses the file path.
                            uploadImage(imagePath, bitmap);
                        } else {
                            uploadImage(imagePath, bitmap);
                        }
                    } catch (Exception e) {

                        showMessage(e.toString());
                        return;
                    }
                }
            }
            // 333 returns the photo list under the same "edit_photo_list" key openPhoto sends to
            // ImagePromptSelectionActivity.
            if (requestCode == 901 && resultCode == 333) {

                Bundle extras = imageReturnedIntent.getExtras();
                if (extras != null) {
                    ArrayList<Photo> list = extras.getParcelableArrayList("edit_photo_list");
                    photoListAdapter.setPhotos(list);
                }
            }
            // Result of the crop screen
            if (requestCode == 69) {
                // Success and error are told apart by resultCode inside handleCropResult.
                handleCropResult(resultCode, imageReturnedIntent);
            }

            // 902 re-renders from the shared UserModel singleton, which the editor is expected to
            // have updated.
            if (requestCode == 901 && resultCode == 902) {
                userModel = UserModel.getInstance();
                presenter.showUser(userModel);
                UserModel.setInstance(userModel);
                presenter.showUser(userModel);
            } else if (requestCode == 901 && resultCode == 909) {
                userModel = UserModel.getInstance();
                userModel.setSettingsModel(SettingsModel.getInstance());
                UserModel.setInstance(userModel);
                boolean isInterestedInUpdated = imageReturnedIntent.getBooleanExtra("IS_INTERESTED_IN_UPDATED", false);
                if (isInterestedInUpdated) {
                    AisleApplication.setRefreshInterestedIn(true);
                }
            } else if (requestCode == 401 && resultCode == 402) {
                // 402 means the login finished; a null username from Registration is stored as an
                // empty string, which still checks the switch.
                registration = Registration.getInstance();
                userModel.setInstagramUserName(registration.getInstagramUsername() == null ? "" : registration.getInstagramUsername());
                UserModel.setInstance(userModel);
                ((SwitchCompat) instagram.findViewById(R.id.item_switch)).setChecked(true);
            } else if (requestCode == ActivityRequestCodes.VOICE_PROMPT_REQUEST && resultCode == ActivityRequestCodes.VOICE_PROMPT_RESULT) {

                String question = imageReturnedIntent.getStringExtra("com.dalvonex.app.voice_prompt_selected_question");
                // Missing ids default to -1; the prompt is saved only when a non-empty question
                // came back.
                int questionId = imageReturnedIntent.getIntExtra("com.dalvonex.app.voice_prompt_selected_question_id", -1);
                String audioUrl = imageReturnedIntent.getStringExtra("com.dalvonex.app.voice_prompt_selected_audio_url");
                int audioId = imageReturnedIntent.getIntExtra("com.dalvonex.app.voice_prompt_selected_audio_id", -1);

                AudioPrompt audioPrompt = new AudioPrompt();
                audioPrompt.setQuestion(question);
                audioPrompt.setQuestion_id(questionId);
                audioPrompt.setAudioUrl(audioUrl);
                audioPrompt.setAudio_id(audioId);

                if (question != null && !question.isEmpty()) {
                    presenter.saveAudioPrompt(audioPrompt);
                }
            } else if (requestCode == ActivityRequestCodes.ICEBREAKER_REQUEST && resultCode == ActivityRequestCodes.ICEBREAKER_RESULT) {
                // A null question skips the save.
                IntroQuestion introQuestion = imageReturnedIntent.getParcelableExtra("com.dalvonex.app.intro_selected");
                if (introQuestion != null) {
                    presenter.saveIntroQuestion(introQuestion, introQuestion.getAnswer());
                }
            } else if (requestCode == ActivityRequestCodes.MY_STORY_REQUEST && resultCode == ActivityRequestCodes.MY_STORY_RESULT) {
                // An empty story string is still saved; only a missing extra is skipped.
                if (imageReturnedIntent != null && imageReturnedIntent.getStringExtra("data") != null) {
                    String data = imageReturnedIntent.getStringExtra("data");
                    presenter.saveStory(data);
                }
            } else if (requestCode == 901 && resultCode == 907) {
                if (imageReturnedIntent != null) {
                    // The chosen goal is set locally before the save so the model already reflects
                    // it.
                    ItemValues settle = (ItemValues) imageReturnedIntent.getSerializableExtra("SELECTED_SETTLE_DOWN");
                    if (settle != null) {
                        userModel.setRelationshipGoal(settle);
                        presenter.saveRelationshipGoal(settle);
                    }
                }
            } else if (requestCode == 924 && resultCode == 923) {
                // 923 carries a camera capture; the verify dialog is reopened in camera mode with
                // its face data, and pendingSelfieVerify decides whether hide-first-name follows.
                if (imageReturnedIntent != null && imageReturnedIntent.getStringExtra("USER_IMAGE_URL") != null) {
                    String fileName = imageReturnedIntent.getStringExtra("USER_IMAGE_URL");
                    boolean useFaceDetection = imageReturnedIntent.getBooleanExtra("USE_FACE_DETECTED", false);
                    String faceDetected = imageReturnedIntent.getStringExtra("USER_IMAGE_FACE_DETECTED");
                    String faceDetectedTime = imageReturnedIntent.getStringExtra("USER_IMAGE_FACE_DETECTED_TIME");
                    showVerifyPhotoDialog(true, fileName, useFaceDetection, faceDetected, faceDetectedTime, pendingSelfieVerify);
                }
            } else if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
                // Only on API 30 with all-files access granted does this resume the image pick.
                if (Build.VERSION.SDK_INT == 30 && Environment.isExternalStorageManager()) {

                    pickImage();
                }
            } else if (requestCode == 20001 && resultCode == Activity.RESULT_OK) {
                try {
                    String filePath = imageReturnedIntent.getData().getPath();
                    // A path containing "jpeg" or "png" is cropped directly; any other path is
                    // first copied to a local file by ImageCompressTask.
                    if (filePath != null && (filePath.toLowerCase().contains("jpeg") || filePath.toLowerCase().contains("png"))) {

                        cropImage(imageReturnedIntent.getData());

                    } else {
                        // Copy the picked content into a local file before cropping
                        progressLayoutView.setVisibility(View.VISIBLE);
                        // The progress overlay stays up until onImageFileLoaded runs, or the catch
                        // below hides it.
                        imageDecodeTask = new ImageCompressTask();
                        imageDecodeTask.setContext(requireContext());
                        imageDecodeTask.setCallback(file -> onImageFileLoaded(file));
                        imageDecodeTask.execute(imageReturnedIntent.getData());
                    }

                } catch (Exception ve) {
                    ve.printStackTrace();
                    ve.getMessage();
                    progressLayoutView.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onImageFileLoaded(File file) {
        // Always hides the overlay; a null file means the copy failed and nothing is cropped.
        progressLayoutView.setVisibility(View.GONE);
        if (file != null) {
            cropImage(Uri.fromFile(file));
        }

    }

    private void cropImage(Uri resultUri) {
        // Null or empty paths are ignored, so no crop starts.
        if (resultUri.getPath() != null && !resultUri.getPath().equals("")) {

            // A new timestamped file receives the crop output, so earlier crops are not
            // overwritten.
            Uri outputUri = Uri.fromFile(FileUtils.createImageFile(requireContext(), "aisle_image_" + Calendar.getInstance().getTimeInMillis()));

            UCrop.Options options = new UCrop.Options();
            // PNG at quality 100 keeps the crop lossless; size reduction happens only later when
            // the saved file exceeds 2MB.
            options.setCompressionQuality(100);
            options.setCompressionFormat(Bitmap.CompressFormat.PNG);

            options.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.wine_color));
            options.setToolbarWidgetColor(ContextCompat.getColor(getActivity(), R.color.white));
            options.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.wine_color));
            options.setActiveWidgetColor(ContextCompat.getColor(getActivity(), R.color.black));
            options.setToolbarTitle("Move and Scale");
            // Free-style cropping is off, so the 1:1 aspect ratio below always applies.
            options.setFreeStyleCropEnabled(false);

            startActivityForResult(UCrop.of(resultUri, outputUri)
                    .withAspectRatio(1f, 1f)
                    .withOptions(options)
                    .getIntent(getActivity()), UCrop.REQUEST_CROP);
        }
    }

    private void handleCropResult(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {
            final Uri uri = UCrop.getOutput(result);
            // A cropped image is always treated as new, so openPhoto does not preselect the slot's
            // existing prompt.
            openPhoto(selectedPosition, String.valueOf(uri), true);
        } else if (resultCode == 96) {
            showMessage(result.getExtras().getSerializable("com.yalantis.ucrop.Error").toString());
        }
    }

    @Override
    public void openPhoto(final int selectedPosition, String selectedImageUrl, boolean isNewPhoto) {
        // Stored so the 901 result and the loaders refer to the same slot.
        this.selectedPosition = selectedPosition;

        // Without loaded prompts, prompts are requested and the method ends; onImagePromptsLoaded
        // only stores them, so the user must retry.
        if (imagePrompts != null && !imagePrompts.isEmpty()) {
            Intent intent = new Intent();
            intent.setClass(requireContext(), ImagePromptSelectionActivity.class);

            List<ImagePrompt> imagePromptList = new ArrayList<>();
            ArrayList<Photo> photoArrayList = new ArrayList<Photo>(4);
            imagePromptList.addAll(this.imagePrompts);

            // Drop the prompts already used by a photo
            for (int i = 0; i < photoListAdapter.getPhotos().size(); i++) {

                // Each photo removes at most one matching prompt, which the break allows while
                // iterating. Example: prompts with ids 1, 2, 3 and photos with ids 2 and null
                // leave prompts 1 and 3.
                if (photoListAdapter.getPhotos().get(i).getPromptId() != null) {

                    for (ImagePrompt imagePrompt : imagePromptList) {
                        if (photoListAdapter.getPhotos().get(i).getPromptId().intValue() == imagePrompt.getPrompt_id()) {

                            imagePromptList.remove(imagePrompt);
                            break;
                        }
                    }
                }
            }

            photoArrayList.addAll(photoListAdapter.getPhotos());

            Logger.log("CurrentImagePos:-" + this.selectedPosition);
            Logger.log("PhotoArrayList:-" + photoArrayList.size());
            Logger.log("AdapterPhotoArrayList:-" + photoListAdapter.getPhotos().size());

            // Appends one empty Photo when the slot is past the end, e.g. three photos and slot 3
            // give a fourth placeholder; one placeholder covers only a slot equal to the photo
            // count.
            if (this.selectedPosition >= 0 && this.selectedPosition > photoArrayList.size() - 1) {
                photoArrayList.add(new Photo());
            }

            Logger.log("PhotoArrayList:-" + photoArrayList.size());

            ImagePrompt selectedImagePrompt = new ImagePrompt();

            // Only when editing an existing photo with a prompt is that prompt put back into the
            // list and preselected; new photos send a null selection.
            if (photoArrayList.get(selectedPosition).getPromptId() != null && !isNewPhoto) {
                selectedImagePrompt.setPrompt_id(photoArrayList.get(selectedPosition).getPromptId());
                selectedImagePrompt.setPrompt(photoArrayList.get(selectedPosition).getPhotoPrompt());
                // Inserted at index 1, or 0 when the list is empty. Example: [A, C] becomes [A,
                // selected, C].
                imagePromptList.add(Math.min(1, imagePromptList.size()), selectedImagePrompt);
            } else {
                selectedImagePrompt = null;
            }

            intent.putParcelableArrayListExtra("com.dalvonex.app.image_prompt", (ArrayList<? extends Parcelable>) imagePromptList);
            intent.putExtra("com.dalvonex.app.selected_image_prompt", (Parcelable) selectedImagePrompt);

            intent.putExtra("current_image_position", selectedPosition);
            intent.putExtra("current_image_url", selectedImageUrl);
            intent.putExtra("is_image_upload", isNewPhoto);

            intent.putParcelableArrayListExtra("edit_photo_list", photoArrayList);
            // Results return with code 333 carrying the updated photo list.
            startActivityForResult(intent, 901);
        } else {
            presenter.loadPrompts(0, true, false);
        }
    }

    @Override
    public void onLimitReached(String message) {
        showMessage(message);
    }

    @Override
    public void showSettleDown(String settle, boolean calCheckProfile) {

        // Only callers passing true change the HomeActivity background state.
        if (calCheckProfile) {
            ((HomeActivity) getActivity()).setBackgroundState(false);
        }

        ((TextView) this.settle.findViewById(R.id.sub_text)).setVisibility(View.VISIBLE);
        ((TextView) this.settle.findViewById(R.id.sub_text)).setText(settle);
        setAlertVisible(this.settle, false);
    }

    @Override
    public void showSettleDownEmpty() {
        ((TextView) settle.findViewById(R.id.sub_text)).setVisibility(View.GONE);
        setAlertVisible(settle, true);
    }

    @Override
    public void onIntroQuestionsLoaded(List<IntroQuestion> introQuestions, int position, boolean voicePrompt) {
        // Cached for later taps, then the editor the tap asked for opens at the requested
        // position.
        this.introQuestions = introQuestions;

        if (voicePrompt) {
            editVoicePrompt(position);
        } else {
            editIntroQuestion(position);
        }
    }

    @Override
    public void onImagePromptsLoaded(List<ImagePrompt> imagePromptList, int position) {
        // The position is ignored; the list is only stored for the next openPhoto call.
        imagePrompts = imagePromptList;
    }

    @Override
    public void onHideFirstNameUpdated() {
        // Flips the model, then mirrors it to the switch; the event is logged only when hiding
        // turns on.
        userModel.setHide_first_name(!userModel.isHide_first_name());
        if (userModel.isHide_first_name()) {
            AppApplication.instance.eventLogger.logEvent("hide_first_name", null);
        }
        ((SwitchCompat) hideFirstNameLayout.findViewById(R.id.item_switch)).setChecked(userModel.isHide_first_name());
    }

    private void toggleFacebookFolio(SwitchCompat familio, View v) {
        AppUtils.hideKeyboard(v);
        if (!AppUtils.isClickAllowed()) {
            return;
        }
        // Restores the pre-tap state; onFacebookFolioUpdated flips both switch and model once the
        // presenter succeeds.
        familio.setChecked(!familio.isChecked());

        presenter.toggleFacebookFolio();
    }

    private void showMessageDialog(String message) {
        MessageDialog messageDialogFragment = new MessageDialog();
        messageDialogFragment.setContent(message, "Ok", "");
        messageDialogFragment.setListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void onPositiveClick(String tag) {

            }
        });
        try {
            messageDialogFragment.show(requireActivity().getSupportFragmentManager(), "");
        } catch (Exception ignored) {
        }
    }

    private void editVoicePrompt(int position) {
        // With an existing prompt, a dialog offers Update, Replace and Remove; without one the
        // recorder opens empty.
        final AudioPrompt audioPrompt = userModel.getAudio_prompt() != null ? userModel.getAudio_prompt() : null;
        if (audioPrompt != null) {
            PromptDialog promptDialogFragment = new PromptDialog();
            promptDialogFragment.setButtons("Update", "Replace");
            promptDialogFragment.setShowRemoveOption(true);
            promptDialogFragment.setListener(new PromptDialog.PromptDialogListener() {
                @Override
                public void onFirstOptionClicked() {
                    startVoicePromptActivity(audioPrompt, position);
                }

                @Override
                public void onRemoveClicked() {
                    // Removal clears the prompt in both models, copies traits and interests into
                    // ProfileModel and sends the whole profile.
                    ProfileModel profileModel = ProfileModelSingleton.getInstance().getProfileModel();
                    profileModel.setAudio_prompt(null);
                    userModel.setAudio_prompt(null);
                    if (userModel.getTraits() != null) {
                        profileModel.setUser_traits(userModel.getTraits());
                    }
                    if (userModel.getInterests() != null) {
                        profileModel.setUserInterestsV2(userModel.getInterests());
                    }
                    ProfileModelSingleton.getInstance().setProfileModel(profileModel);
                    presenter.updateProfile(ProfileModelSingleton.getInstance().getProfileModel());
                }

                @Override
                public void onSecondOptionClicked() {
                    // Replace opens the recorder without the current prompt.
                    startVoicePromptActivity(null, position);
                }
            });
            try {
                promptDialogFragment.show(requireActivity().getSupportFragmentManager(), "");
            } catch (Exception ignored) {
            }
        } else {
            startVoicePromptActivity(null, position);
        }
    }

    private void startVoicePromptActivity(AudioPrompt audioPrompt, int position) {
        Intent intent = new Intent();
        intent.setClass(requireContext(), VoicePromptActivity.class);
        intent.putParcelableArrayListExtra("com.dalvonex.app.intro_questions", (ArrayList<? extends Parcelable>) introQuestions);
        // Only when editing is the existing prompt sent; a null prompt starts a fresh recording.
        if (audioPrompt != null) {
            intent.putExtra("com.dalvonex.app.voice_prompt_selected_question", audioPrompt.getQuestion());
            intent.putExtra("com.dalvonex.app.voice_prompt_selected_question_id", audioPrompt.getQuestion_id());
            intent.putExtra("com.dalvonex.app.voice_prompt_selected_audio_url", audioPrompt.getAudioUrl());
            intent.putExtra("com.dalvonex.app.voice_prompt_selected_audio_id", audioPrompt.getAudio_id());
        }
        startActivityForResult(intent, ActivityRequestCodes.VOICE_PROMPT_REQUEST);
    }

    private void editIntroQuestion(int position) {
        // Uses the question at the given position only when the list is longer than it. Example:
        // one saved question and position 1 give null, so a new icebreaker opens directly.
        final IntroQuestion introQuestion = userModel.getIntroQuestion() != null && userModel.getIntroQuestion().size() > 0 && userModel.getIntroQuestion().size() > position ? userModel.getIntroQuestion().get(position) : null;
        if (introQuestion != null) {
            PromptDialog promptDialogFragment = new PromptDialog();
            promptDialogFragment.setButtons("Update", "Replace");
            promptDialogFragment.setListener(new PromptDialog.PromptDialogListener() {
                @Override
                public void onFirstOptionClicked() {
                    startIcebreakerActivity(introQuestion, position);
                }

                @Override
                public void onSecondOptionClicked() {
                    startIcebreakerActivity(null, position);
                }
            });
            try {
                promptDialogFragment.show(requireActivity().getSupportFragmentManager(), "");
            } catch (Exception ignored) {
            }
        } else {
            startIcebreakerActivity(null, position);
        }
    }

    private void setAlertVisible(ConstraintLayout cl, boolean alertVisible) {
        try {
            // Any exception, such as a row without textViewAlert, is printed instead of thrown.
            View view = cl.findViewById(R.id.textViewAlert);
            view.setVisibility(alertVisible ? View.VISIBLE : View.GONE);
        } catch (Exception ve) {
            ve.printStackTrace();
        }
    }

    private void updateProfileProgress(int percentage) {
        // Single sink for completion updates: stores the value, updates both bars and labels, the
        // HomeActivity badge, and hides the header progress at 100 or more.
        profileCompletePercentage = percentage;
        if (userModel != null) {
            userModel.setProfile_complete_without_selfie(percentage);
        }

        // Scrolling by one pixel fires onScrollChanged, which recomputes toolbar progress
        // visibility with the new percentage. Example: at offset 300 reaching 100 percent scrolls
        // to 299 and hides the toolbar bar.
        if (scrollY != 0) {
            nestedScrollView.scrollTo(0, scrollY - 1);
        }
        toolBarProgressBar.setProgress(percentage);
        profileProgressBar.setProgress(percentage);

        toolbar_profile_complete_progress.setText(percentage + "% Complete");
        profilePercentageComplete.setText(percentage + "% Complete");

        ((HomeActivity) getActivity()).updateMenuBadge(percentage);
        progressBarLayout.setVisibility(percentage >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onIntroQuestionsSaved(List<IntroQuestion> introQuestion, int profile_percentage) {
        // Stores the saved questions, updates the percentage, tells the presenter, then flags own
        // info for refresh.
        userModel.setIntroQuestion(introQuestion);
        presenter.updateProfilePercentage(profile_percentage);
        presenter.updateIntroQuestions(userModel.getIntroQuestion());
        AisleApplication.setRefreshOwnInfo(true);
    }

    @Override
    public void onPercentageSaved(int percentage) {
        updateProfileProgress(percentage);
    }

    @Override
    public void showPercentageComplete(int percentage) {
        updateProfileProgress(percentage);
    }

    @Override
    public void showSectionText(String title, boolean isFirst) {

    }

    @Override
    public void resetScrollPosition() {
        nestedScrollView.scrollTo(0, 0);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Needs itemTouchHelper from showUserDetails; drags before the grid is built have no
        // helper.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onOrderChanged() {
        Logger.log("dragEndListener");
        // Saves 600ms after a drag ends on the current thread's looper; each drag end posts its
        // own save, so two quick reorders send two updates.
        new Handler().postDelayed(() -> savePhotoOrder(), 600L);
    }

}
