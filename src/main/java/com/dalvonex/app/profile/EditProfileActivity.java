/*
 * Drives the screen where a user edits their own profile: each section row shows a summary, or an
 * alert marker when it is empty, and tapping it opens the matching editor activity or dialog.
 * EditProfilePresenter does the loading and saving and calls back through the EditProfileView
 * methods, which update the rows and the cached userModel. Editor activities report back through
 * onActivityResult, which hands the returned values to the presenter to save. Toggle rows undo the
 * user's tap at once and flip only when the presenter confirms the change. A connectivity receiver
 * registered in onCreate and unregistered in onDestroy drives the online/offline banner.
 */
package com.dalvonex.app.profile;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.InstagramIntegration.InstagramWebLoginActivity;
import com.dalvonex.app.R;
import com.dalvonex.app.activity.InterestsAndTraitsActivity;
import com.dalvonex.app.activity.MyStoryActivity;
import com.dalvonex.app.activity.OnBoardActivity;
import com.dalvonex.app.activity.PaymentBaseActivity;
import com.dalvonex.app.activity.SettleDownActivity;
import com.dalvonex.app.activity.UserProfileActivity;
import com.dalvonex.app.activity.WatchClipActivity;
import com.dalvonex.app.camera.VerifyPhotoDialog;
import com.dalvonex.app.dialogs.FullScreenDialog;
import com.dalvonex.app.models.entities.AudioPrompt;
import com.dalvonex.app.models.entities.DatePlanPrefix;
import com.dalvonex.app.models.entities.ImagePrompt;
import com.dalvonex.app.models.entities.IntroQuestion;
import com.dalvonex.app.models.entities.ItemValues;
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
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ActivityRequestCodes;
import app.util.AppUtils;
import app.util.Logger;
import unnamed.ConfirmDialog;
import unnamed.ConnectivityReceiver;
import unnamed.EditProfilePresenter;
import unnamed.EditProfileView;
import android.app.ProgressDialog;
import unnamed.MessageDialog;
import unnamed.PrefsManager;
import unnamed.PromptDialog;

/**
 * Acts as both the view for EditProfilePresenter and the listener for ConnectivityReceiver. It
 * inherits plan-purchase handling from PaymentBaseActivity, which showPlansForTab and
 * onDatePlanPurchased use.
 */
public class EditProfileActivity extends PaymentBaseActivity implements EditProfileView, ConnectivityReceiver.ConnectivityListener {
    /**
     * Intent extra keys and request/result codes shared with the editor activities. The
     * EDIT_PROFILE_* ints are positions sent to OnBoardActivity under EDIT_PROFILE_POSITION, and
     * 901 (used inline) is the request code for every OnBoard, settle-down and interests/traits
     * launch.
     */
    public static final String EDIT_PROFILE = "EDIT_PROFILE";
    public static final int EDIT_PROFILE_ABOUT = 0;
    public static final int EDIT_PROFILE_INTEREST = 3;
    public static final String EDIT_PROFILE_POSITION = "EDIT_PROFILE_POSITION";
    public static final int EDIT_PROFILE_WORK = 2;
    /**
     * Result codes from editor activities launched with request 901, told apart in
     * onActivityResult.
     */
    public static final int EDIT_UPDATE_PROFILE_COMPLETED = 909;
    public static final int EDIT_UPDATE_SETTLE_DOWN = 907;
    /**
     * Instagram login is launched with INSTAGRAM_AUTH_REQUEST, and only INSTAGRAM_AUTH_SUCCESS as
     * the result marks the account as linked.
     */
    public static final int INSTAGRAM_AUTH_REQUEST = 401;
    public static final int INSTAGRAM_AUTH_SUCCESS = 402;
    public static final String NO_INTERNET_CONNECTION = "NO_INTERNET_CONNECTION";
    public static final String OPTION = "OPTION";
    public static final String OPTION_SETTLE_DOWN = "settle_down";
    public static final String REFERENCE_ID = "refID";
    /**
     * A selfie result is handled only when both the request code and the success result code match
     * these values.
     */
    public static final int SELFIE_VERIFICATION_REQUEST_CODE = 924;
    public static final int SELFIE_VERIFICATION_REQUEST_SUCCESS_CODE = 923;
    /**
     * Extra key for the verification state passed in by the caller, which decides how the
     * hide-first-name switch behaves.
     */
    public static final String VERIFICATION_STATE = "verificationState";
    /**
     * Registered in onCreate and unregistered in onDestroy. It reports network changes through
     * onConnectivityChanged.
     */
    public ConnectivityReceiver connectivityReceiver;
    @BindView(R.id.about)
    public ConstraintLayout about;
    @BindView(R.id.algoTv)
    public TextView algoTextView;
    @BindView(R.id.concierge)
    public ConstraintLayout concierge;
    @BindView(R.id.fbLayout)
    public ConstraintLayout facebookFolio;
    @BindView(R.id.hideFirstName)
    public ConstraintLayout hideFirstNameLayout;
    @BindView(R.id.ice_breaker)
    public ConstraintLayout icebreaker;
    @BindView(R.id.imageParentView)
    public ConstraintLayout imageParentView;
    @BindView(R.id.imageViewCover)
    public ImageView imageView;
    @BindView(R.id.instagram)
    public ConstraintLayout instagram;
    @BindView(R.id.interest)
    public ConstraintLayout interests;
    @BindView(R.id.layoutInternet)
    public ConstraintLayout layoutInternet;
    @BindView(R.id.my_story_view)
    public ConstraintLayout myStoryView;
    /**
     * Created in onCreate and dismissed in onDestroy. showLoading and hideLoading go through the
     * base class's dialog helpers instead.
     */
    public ProgressDialog loadingController;
    @BindView(R.id.numberOfPhotosTextView)
    public TextView numberofPhotos;
    @BindView(R.id.scrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.percentageTextView)
    public TextView percentageComplete;
    @BindView(R.id.parentView)
    public ConstraintLayout parentView;
    @BindView(R.id.philosophy)
    public ConstraintLayout philosophy;
    @BindView(R.id.poll_layout)
    public ConstraintLayout recentPoll;
    @BindView(R.id.settle)
    public ConstraintLayout settle;
    @BindView(R.id.shimmer_layout)
    public LinearLayout shimmerLayout;
    @BindView(R.id.traits)
    public ConstraintLayout traits;
    @BindView(R.id.tv_toolbar_title)
    public TextView tvToolbarTitle;
    @BindView(R.id.voice_prompt)
    public ConstraintLayout voicePrompt;
    @BindView(R.id.watchClip)
    public LinearLayout watchClip;
    @BindView(R.id.work)
    public ConstraintLayout work;
    /**
     * Built in onCreate before setupViews, because setupViews calls loadProfile and
     * loadFieldConstants on it right away.
     */
    public EditProfilePresenter presenter;
    /**
     * Read from preferences in onCreate before setupViews, which hides the Instagram row when this
     * is false.
     */
    public boolean showInstagram;
    /**
     * Profile reference id from the launching intent. It is reused for reloads after a network
     * error, for the preview and for the social folio screen.
     */
    public String refId;
    public Registration registration;
    /**
     * Null until showUserDetails or onUserDetailsUpdated supplies it. The switch handlers and
     * editor callbacks read and change it in place, and several also push it back with
     * UserModel.setInstance.
     */
    public UserModel userModel;
    /**
     * Prompt questions cached from onIntroQuestionsLoaded. While this is null or empty, icebreaker
     * and voice-prompt taps ask the presenter to load them instead of opening an editor.
     */
    public List<IntroQuestion> introQuestions;
    /**
     * Image prompts cached from onImagePromptsLoaded. While empty, tapping the photos row fetches
     * them first.
     */
    public List<ImagePrompt> imagePrompts;
    public UserDetailResponse userDetailResponse;
    public String verificationState = null;
    /**
     * Null until onFieldConstantsLoaded. Until then the settle-down, interests and traits taps
     * only request a load, so the user has to tap again to open the editor.
     */
    public FieldConstantsResponse fieldConstants;
    /**
     * Starts true, so a "connected" report before any disconnect does not show the back-online
     * banner.
     */
    public boolean isConnected = true;
    /**
     * Set by loadDatePlanPrefixes to the prefix that matches the user's active date plan. It is
     * left unchanged when nothing matches.
     */
    public DatePlanPrefix selectedDatePlanPrefix;
    public List<ItemValues> datePlanItems = new ArrayList<>();

    /**
     * Shows a one-button dialog whose click does nothing. show() is wrapped in a try/catch so that
     * a failure to show, for example after the state has been saved, is silently ignored.
     */
    private void showMessageDialog(String message) {
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.setContent(message, "Ok", "");
        messageDialog.setListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void onPositiveClick(String tag) {
            }
        });
        try {
            messageDialog.show(getSupportFragmentManager(), "");
        } catch (Exception ignored) {
        }
    }

    /**
     * Rebuilds datePlanItems from the response's prefix list as id/name pairs and picks out the
     * active prefix. Example: an active plan with prefix id 5 and prefixes with ids 3 and 5 gives
     * two items, and selectedDatePlanPrefix becomes the id-5 prefix.
     */
    private void loadDatePlanPrefixes(DatePlanResponse response) {
        // -1 marks "no active plan". The match test below also rejects -1, so a prefix whose id
        // happens to be -1 is never selected by accident.
        int selectedPrefix = -1;
        if (response.getOwnDatePlan() != null && response.getOwnDatePlan().getUserActiveDatePlan() != null)
            selectedPrefix = response.getOwnDatePlan().getUserActiveDatePlan().getDate_plan_prefix_id();

        // When the response has no prefix list, the old items and the old selection are kept
        // untouched.
        if (response.getPrefixList() != null) {
            datePlanItems.clear();
            for (DatePlanPrefix planPrefix : response.getPrefixList()) {
                ItemValues values = new ItemValues();
                values.setId(planPrefix.getDate_plan_prefix_id());
                values.setName(planPrefix.getPrefix_text());
                datePlanItems.add(values);

                if (selectedPrefix == planPrefix.getDate_plan_prefix_id() && selectedPrefix != -1)
                    selectedDatePlanPrefix = planPrefix;
            }
        }
    }

    /**
     * Opens the icebreaker editor for the answer at position. With an existing answer, a dialog
     * offers Update (edit that answer) or Replace (start with no question selected). With no
     * answer at that position, it goes straight to a fresh editor.
     */
    private void showIntroQuestionEditor(int position) {
        IntroQuestion selectedQuestion = null;
        // Bounds check: with one saved answer, position 0 picks it and position 1 falls through to
        // a fresh editor instead of throwing.
        if (userModel.getIntroQuestion() != null && userModel.getIntroQuestion().size() > 0 && userModel.getIntroQuestion().size() > position)
            selectedQuestion = userModel.getIntroQuestion().get(position);

        if (selectedQuestion != null) {
            PromptDialog promptDialog = new PromptDialog();
            promptDialog.setButtons("Update", "Replace");
            IntroQuestion finalSelectedQuestion = selectedQuestion;
            promptDialog.setListener(new PromptDialog.PromptDialogListener() {
                @Override
                public void onFirstOptionClicked() {
                    startIcebreakerActivity(finalSelectedQuestion, position);
                }

                @Override
                public void onSecondOptionClicked() {
                    startIcebreakerActivity(null, position);
                }
            });
            try {
                promptDialog.show(getSupportFragmentManager(), "");
            } catch (Exception ignored) {
            }
        } else
            startIcebreakerActivity(null, position);
    }

    /**
     * Same flow as the icebreaker editor, but for the single audio prompt. The dialog also offers
     * Remove when a prompt exists, and position is only forwarded to the launch helper.
     */
    private void showAudioPromptEditor(int position) {
        AudioPrompt selectedQuestion = null;
        if (userModel.getAudio_prompt() != null)
            selectedQuestion = userModel.getAudio_prompt();

        if (selectedQuestion != null) {
            PromptDialog promptDialog = new PromptDialog();
            promptDialog.setButtons("Update", "Replace");
            promptDialog.setShowRemoveOption(true);
            AudioPrompt finalSelectedQuestion = selectedQuestion;
            promptDialog.setListener(new PromptDialog.PromptDialogListener() {
                @Override
                public void onFirstOptionClicked() {
                    startVoicePromptActivity(finalSelectedQuestion, position);
                }

                // Clears the prompt in the shared ProfileModel and in userModel before asking the
                // presenter to delete it on the server. The row is then emptied by
                // onVoicePromptDeleted.
                @Override
                public void onRemoveClicked() {
                    ProfileModelSingleton.getInstance().getProfileModel().setAudio_prompt(null);
                    userModel.setAudio_prompt(null);
                    presenter.removeAudioPrompt();
                }

                @Override
                public void onSecondOptionClicked() {
                    startVoicePromptActivity(null, position);
                }
            });
            try {
                promptDialog.show(getSupportFragmentManager(), "");
            } catch (Exception ignored) {
            }
        } else
            startVoicePromptActivity(null, position);
    }

    /**
     * Builds and shows the selfie verification dialog. The first call passes no photo. After the
     * camera returns, onActivityResult calls it again with the captured image URI and the
     * face-detection result so the dialog can resume from that state.
     */
    private void showVerifyPhotoDialog(Boolean showFrontFacing, String faceURI, boolean showFaceDetectionTask, String result, String timeTaken) {
        VerifyPhotoDialog verifyPhotoDialog = new VerifyPhotoDialog();

        // Passes in the selfie gesture saved on the Registration, so this needs registration to be
        // set, which setupViews does.
        verifyPhotoDialog.restoreState(false, showFrontFacing, faceURI, showFaceDetectionTask, result, timeTaken, registration.getSelfie_gesture());

        verifyPhotoDialog.setListener(new VerifyPhotoDialog.VerifyPhotoDialogListener() {
            @Override
            public void onVerified(String photoUrl, int verificationCompleted, int photoCount, String state) {
                // Stores the new verification state in preferences, then asks the presenter to
                // toggle hide-first-name, completing the action that started the verification.
                PrefsManager.getInstance().putString("VERIFY_PROFILE_STATE", state);
                presenter.toggleHideFirstName();
            }

            // Saves whether the selfie is allowed, the message and the gesture into the
            // Registration, taking the shared instance first if none is held. These are the values
            // onHideFirstNameSwitchClicked reads next time.
            @Override
            public void onResult(boolean isSelfieverificationAllowed, String message, String gesture) {
                if (registration != null) {
                    registration.setSelfie_verification_allowed(isSelfieverificationAllowed);
                    registration.setSelfie_verification_message(message);
                    registration.setSelfie_gesture(gesture);
                    Registration.updateRegistration(registration);
                } else {
                    registration = Registration.getInstance();
                    registration.setSelfie_verification_allowed(isSelfieverificationAllowed);
                    registration.setSelfie_verification_message(message);
                    registration.setSelfie_gesture(gesture);
                    Registration.updateRegistration(registration);
                }
            }
        });
        try {
            verifyPhotoDialog.show(getSupportFragmentManager(), "");
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens the icebreaker editor with the full question list, the answer being edited (null means
     * a fresh one) and its position. The result comes back under ICEBREAKER_REQUEST.
     */
    private void startIcebreakerActivity(IntroQuestion selectedQuestion, int position) {
        Intent questionsIntent = new Intent();
        questionsIntent.setClass(this, IcebreakerActivity.class);
        // The cast assumes introQuestions is an ArrayList at runtime. Any other List type would
        // throw ClassCastException here.
        questionsIntent.putParcelableArrayListExtra("com.dalvonex.app.intro_questions", (ArrayList<? extends Parcelable>) introQuestions);
        questionsIntent.putExtra("com.dalvonex.app.intro_selected", (Parcelable) selectedQuestion);
        questionsIntent.putExtra(EDIT_PROFILE_POSITION, position);
        startActivityForResult(questionsIntent, ActivityRequestCodes.ICEBREAKER_REQUEST);
    }

    /**
     * Opens the voice-prompt editor. The current prompt's question, ids and audio URL are sent
     * only when editing, so for Replace the editor receives just the question list.
     */
    private void startVoicePromptActivity(AudioPrompt selectedQuestion, int position) {
        Intent questionsIntent = new Intent();
        questionsIntent.setClass(this, VoicePromptActivity.class);
        questionsIntent.putParcelableArrayListExtra("com.dalvonex.app.intro_questions", (ArrayList<? extends Parcelable>) introQuestions);
        if (selectedQuestion != null) {
            questionsIntent.putExtra("com.dalvonex.app.voice_prompt_selected_question", selectedQuestion.getQuestion());
            questionsIntent.putExtra("com.dalvonex.app.voice_prompt_selected_question_id", selectedQuestion.getQuestion_id());
            questionsIntent.putExtra("com.dalvonex.app.voice_prompt_selected_audio_url", selectedQuestion.getAudioUrl());
            questionsIntent.putExtra("com.dalvonex.app.voice_prompt_selected_audio_id", selectedQuestion.getAudio_id());
        }
        startActivityForResult(questionsIntent, ActivityRequestCodes.VOICE_PROMPT_REQUEST);
    }

    /**
     * Sets the static titles, subtitles and visible switches of the section rows, attaches the
     * switch handlers, then reads the launch extras and starts the first profile and
     * field-constant loads.
     */
    private void setupViews() {
        setSectionTitle(voicePrompt, "Voice Prompt", false);
        setSectionTitle(myStoryView, "My Story", false);
        setSectionTitle(icebreaker, "Icebreaker", false);
        setSectionTitle(about, "About", false);
        setSectionTitle(work, "Work & Education", true);
        setSectionTitle(settle, "Settle Down", false);
        setSectionTitle(philosophy, "Philosophy", false);
        setSectionTitle(interests, "Interests", false);
        setSectionTitle(traits, "Traits", true);
        setSectionTitle(instagram, "Instagram", false);
        setSectionTitle(concierge, "Concierge Badge", false);
        setSectionTitle(recentPoll, "Recent Poll", false);
        setSectionTitle(facebookFolio, "Facebook Folio", false);
        setSectionTitle(hideFirstNameLayout, "Hide First Name", false);

        ((TextView) instagram.findViewById(R.id.sub_text)).setText("Show images in profile");
        ((TextView) instagram.findViewById(R.id.sub_text)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        ((TextView) concierge.findViewById(R.id.sub_text)).setText("Turn it on or off");
        ((TextView) concierge.findViewById(R.id.sub_text)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        ((TextView) recentPoll.findViewById(R.id.sub_text)).setText("Show answer in profile");

        ((TextView) facebookFolio.findViewById(R.id.sub_text)).setText("Show more about you");

        ((TextView) hideFirstNameLayout.findViewById(R.id.sub_text)).setText("Must be selfie verified");
        ((TextView) hideFirstNameLayout.findViewById(R.id.sub_text)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // These rows use the shared row layout's switch, which is hidden unless shown here.
        instagram.findViewById(R.id.item_switch).setVisibility(View.VISIBLE);
        concierge.findViewById(R.id.item_switch).setVisibility(View.VISIBLE);
        recentPoll.findViewById(R.id.item_switch).setVisibility(View.VISIBLE);
        facebookFolio.findViewById(R.id.item_switch).setVisibility(View.VISIBLE);
        hideFirstNameLayout.findViewById(R.id.item_switch).setVisibility(View.VISIBLE);

        // Attached before any data arrives. showUserDetails later sets the switch states with
        // setChecked, which does not fire these click listeners.
        setupSwitchListeners();

        registration = Registration.getInstance();

        // Expects the launching intent to carry extras, because refId and verificationState are
        // read from the bundle without a null check.
        Bundle bundle = getIntent().getExtras();
        refId = bundle.getString(REFERENCE_ID);
        verificationState = bundle.getString(VERIFICATION_STATE);
        Logger.log("verificationState:-" + verificationState);

        presenter.loadProfile(refId);
        presenter.loadFieldConstants();

        // onCreate sets the navigation bar colour again after this method returns, so the white
        // set there is the one that stays.
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));

        if (!showInstagram)
            instagram.setVisibility(View.GONE);
    }

    /**
     * Each switch uses a click listener rather than a checked-change listener, so only user taps
     * start requests. Programmatic setChecked calls from the presenter callbacks do not loop back
     * into the handlers.
     */
    private void setupSwitchListeners() {
        SwitchCompat instaSwitch = instagram.findViewById(R.id.item_switch);
        // Clears any checked-change listener the switch may already have, leaving the click
        // handler as the only hook.
        instaSwitch.setOnCheckedChangeListener(null);
        instaSwitch.setOnClickListener(v -> onInstagramSwitchClicked(instaSwitch, v));

        SwitchCompat conciergeSwitch = concierge.findViewById(R.id.item_switch);
        conciergeSwitch.setOnCheckedChangeListener(null);
        conciergeSwitch.setOnClickListener(v -> onConciergeSwitchClicked(conciergeSwitch, v));

        SwitchCompat fbFolioSwitch = facebookFolio.findViewById(R.id.item_switch);
        fbFolioSwitch.setOnCheckedChangeListener(null);
        fbFolioSwitch.setOnClickListener(v -> onFacebookFolioSwitchClicked(fbFolioSwitch, v));

        SwitchCompat recentPollSwitch = recentPoll.findViewById(R.id.item_switch);
        recentPollSwitch.setOnCheckedChangeListener(null);
        recentPollSwitch.setOnClickListener(v -> onRecentPollSwitchClicked(recentPollSwitch, v));

        SwitchCompat hideFirstNameSwitch = hideFirstNameLayout.findViewById(R.id.item_switch);
        hideFirstNameSwitch.setOnCheckedChangeListener(null);
        hideFirstNameSwitch.setOnClickListener(v -> onHideFirstNameSwitchClicked(hideFirstNameSwitch, v));
    }

    /**
     * The Instagram switch never changes its own state. With an account linked it stays on until
     * removal is confirmed, and onInstagramRemoved turns it off. Without one it stays off until
     * onActivityResult reports a successful login.
     */
    private void onInstagramSwitchClicked(SwitchCompat instaSwitch, View v) {
        if (!AppUtils.isClickAllowed())
            return;

        String instagramUserName = userModel.getInstagramUserName();

        // A non-empty stored username counts as linked. Null and "" both lead to the connect flow.
        if (instagramUserName != null && !instagramUserName.equals("")) {
            ConfirmDialog removeDialog = new ConfirmDialog();
            removeDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm(Boolean answer) {
                    presenter.removeInstagram();
                }

                @Override
                public void onCancel(Boolean answer) {

                }
            });

            removeDialog.setCancelable(true);
            removeDialog.setContent(getString(R.string.message_instagram_disconnect_confirmation), "Remove", "Cancel");

            try {
                removeDialog.show(getSupportFragmentManager(), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Puts back the "on" state that the tap just toggled off, because the removal only
            // happens if the user confirms.
            instaSwitch.setChecked(true);
        } else {
            FullScreenDialog dialog = new FullScreenDialog();
            dialog.setContent(R.drawable.instagram_purple, "Add Instagram\nto your profile",
                    getString(R.string.message_instagram_connect),
                    R.drawable.instagram_illustration_new,
                    "Add Now", true, true);
            dialog.setListener(new FullScreenDialog.FullScreenDialogListener() {
                @Override
                public void onSubmitted(Boolean answer) {
                    startActivityForResult(new Intent(EditProfileActivity.this, InstagramWebLoginActivity.class), INSTAGRAM_AUTH_REQUEST);
                }

                @Override
                public void onClosed(Boolean answer) {
                }
            });
            try {
                dialog.show(getSupportFragmentManager(), "");
            } catch (Exception ignored) {
            }
            // Keeps the switch off while the login flow is pending.
            instaSwitch.setChecked(false);
        }
    }

    /**
     * Toggles the concierge badge only for subscribers. Without a subscription it opens the plans
     * screen at tab 1 instead. In both cases the switch is reverted first, and
     * onConciergeBadgeUpdated sets it once the server confirms.
     */
    private void onConciergeSwitchClicked(SwitchCompat conciergeSwitch, View v) {
        if (!AppUtils.isClickAllowed())
            return;

        // Undo the tap; the switch is updated once the change is confirmed
        conciergeSwitch.setChecked(!conciergeSwitch.isChecked());
        if (!userModel.isHas_concierge_subscription()) {
            showPlansForTab(1);
        } else
            presenter.toggleConciergeBadge();
    }

    /**
     * Reverts the tap and asks the presenter to toggle. onFacebookFolioUpdated flips the switch
     * and the model flag when the change succeeds.
     */
    private void onFacebookFolioSwitchClicked(SwitchCompat fbFolioSwitch, View v) {
        if (!AppUtils.isClickAllowed())
            return;

        fbFolioSwitch.setChecked(!fbFolioSwitch.isChecked());
        presenter.toggleFacebookFolio();
    }

    /**
     * Reverts the tap and sends the opposite of the cached show_ad flag. onShowAdUpdated then sets
     * both the model and the switch to the confirmed value.
     */
    private void onRecentPollSwitchClicked(SwitchCompat recentPollSwitch, View v) {
        if (!AppUtils.isClickAllowed())
            return;

        recentPollSwitch.setChecked(!recentPollSwitch.isChecked());
        if (userModel.isShow_ad())
            presenter.updateShowAd(false);
        else
            presenter.updateShowAd(true);
    }

    private void openMailAppFromString(String tag) {
        goToMailApp();
    }

    /**
     * Opens a mail chooser with a support message whose body holds diagnostics: the app version
     * (if the package info can be read), brand/model/device, SDK level, the reference id and the
     * current date. The user writes above the marker line.
     */
    public void goToMailApp() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String hint = "";

        if (packageInfo != null) {
            hint += "\n\n\n\nDo not erase the information below -\n";
            hint += "\nLumen app version: " + packageInfo.versionCode + " (" + packageInfo.versionName + ")";
        } else {
            hint += "\n\n\n\nDo not erase the information below -\n";
        }

        String phoneModelInfo = Build.BRAND + ", " + Build.MODEL + ", " + Build.DEVICE;
        hint += "\nDevice: " + phoneModelInfo;

        hint += "\nAndroid version: " + Build.VERSION.SDK_INT;

        hint += "\nRef ID: " + Registration.getInstance().getRef();

        // Adds a "+" right after the reference id when AppUtils says the id should be marked.
        if (AppUtils.shouldMarkRefId())
            hint += "+";

        Calendar today = Calendar.getInstance();
        System.out.println("Current time => " + today.getTime());

        // Formats the date as day, short month name, then four-digit year, joined by hyphens,
        // using the device's default locale.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = df.format(today.getTime());

        hint += "\nDate: " + formattedDate;

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"team@lumen.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        emailIntent.putExtra(Intent.EXTRA_TEXT, hint);
        startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
    }

    /**
     * Reverts the tap, then chooses a path by verification state. Unverified users get the selfie
     * dialog if allowed, otherwise the server's message. Disqualified users get a message whose
     * Support button opens the mail flow. Everyone else, including a null state, toggles directly,
     * and onHideFirstNameUpdated sets the switch.
     */
    private void onHideFirstNameSwitchClicked(SwitchCompat hideFirstName, View v) {
        if (!AppUtils.isClickAllowed())
            return;

        hideFirstName.setChecked(!hideFirstName.isChecked());

        // Compares with the enum constant names, so the state extra must be spelled exactly like
        // ProfileVerifyState's constants.
        if (verificationState != null && verificationState.equals(ProfileVerifyState.not_verified.toString())) {
            if (registration.isSelfie_verification_allowed())
                showVerifyPhotoDialog(false, null, PrefsManager.getInstance().getBoolean("FIREBASE_FACE_DETECTION", false), null, null);
            else
                showMessageDialog(registration.getSelfie_verification_message());
        } else if (verificationState != null && verificationState.equals(ProfileVerifyState.disqualified.toString())) {
            // Whatever tag the dialog reports, the Support click goes to goToMailApp.
            MessageDialog dialog = new MessageDialog();
            dialog.setListener(tag -> openMailAppFromString(tag));
            dialog.setContent(registration.getSelfie_verification_message(), "Support", "");
            try {
                dialog.show(getSupportFragmentManager(), "");
            } catch (Exception ignored) {
            }
        } else
            presenter.toggleHideFirstName();
    }

    /**
     * Shows the toolbar title once the scroll offset reaches minHeight (56dp converted in
     * onCreate) and hides it only when the view is back at 0. Between those two values the title
     * keeps its last state, so it does not flicker near the threshold.
     */
    private void onScrollChanged(int minHeight, NestedScrollView nestedScrollView, int x, int y, int oldx, int oldy) {
        if (y >= minHeight)
            tvToolbarTitle.setVisibility(View.VISIBLE);
        if (y == 0)
            tvToolbarTitle.setVisibility(View.INVISIBLE);
    }

    private void scrollToTop(View view) {
        nestedScrollView.scrollTo(0, 0);
    }

    /**
     * Opens the clip only when Registration holds a video URL for it. Otherwise the tap does
     * nothing.
     */
    private void openWatchClip(View view) {
        if (Registration.getInstance().getVideo_information_urls() != null
                && Registration.getInstance().getVideo_information_urls().getFive_points_someone() != null) {
            Intent intent = new Intent(this, WatchClipActivity.class);
            intent.putExtra("EXTRA_VIDEO_URL", Registration.getInstance().getVideo_information_urls().getFive_points_someone());
            startActivity(intent);
        }
    }

    private void hideOfflineView() {
        layoutInternet.setVisibility(View.GONE);
    }

    /**
     * Reacts only to a change from offline to online. It shows the green "back online" banner,
     * then hides it after 3000 ms, unless a disconnect has arrived in the meantime, in which case
     * the offline banner stays up.
     */
    private void onConnected() {
        if (!isConnected) {
            layoutInternet.setVisibility(View.VISIBLE);
            showOfflineView(true);
            isConnected = true;

            new Handler().postDelayed(() -> { if (isConnected) hideOfflineView(); }, 3000);
        }
    }

    /**
     * Marks the screen offline and shows the offline banner, which stays until onConnected
     * replaces it.
     */
    private void onDisconnected() {
        isConnected = false;
        layoutInternet.setVisibility(View.VISIBLE);
        showOfflineView(false);
    }

    /**
     * Retry for the network-error dialog. The tag is ignored and the profile is reloaded with the
     * stored refId.
     */
    private void reloadWithRefId(String tag) {
        presenter.loadProfile(refId);
    }

    /**
     * Shows or hides the row's alert marker, which flags an empty section. Exceptions, such as a
     * row layout without textViewAlert, are only printed.
     */
    private void setAlertVisible(ConstraintLayout linearLayout, boolean visible) {
        try {
            linearLayout.findViewById(R.id.textViewAlert).setVisibility(visible ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a row's title and shows its "new" label only when newTag is true.
     */
    private void setSectionTitle(ConstraintLayout layout, String title, Boolean newTag) {
        ((TextView) layout.findViewById(R.id.title)).setText(title);
        if (newTag)
            ((TextView) layout.findViewById(R.id.new_text)).setVisibility(View.VISIBLE);
        else
            ((TextView) layout.findViewById(R.id.new_text)).setVisibility(View.GONE);
    }

    /**
     * Called after a voice prompt is removed. It empties the row, shows the alert and stores the
     * new completion percentage.
     */
    @Override
    public void onVoicePromptDeleted(int completedProfile) {
        voicePrompt.findViewById(R.id.sub_text).setVisibility(View.GONE);
        setAlertVisible(voicePrompt, true);
        userModel.setPercentage_profile_complete(completedProfile);
    }

    /**
     * Flips the cached flag and sets the switch from it. This relies on each server toggle
     * flipping the value exactly once.
     */
    @Override
    public void onHideFirstNameUpdated() {
        userModel.setHide_first_name(!userModel.isHide_first_name());
        ((SwitchCompat) hideFirstNameLayout.findViewById(R.id.item_switch)).setChecked(userModel.isHide_first_name());
    }

    @Override
    public void onProfileSaved() {
    }

    @Override
    public void onPhotoUploaded() {

    }

    @Override
    public void onDatePlanLoaded(DatePlanResponse response) {

    }

    /**
     * Runs the base class handling, then marks the user as subscribed, so later taps on the
     * concierge switch toggle the badge instead of opening plans. It also flags the app to refresh
     * the user's own info.
     */
    @Override
    public void onDatePlanPurchased() {
        super.onDatePlanPurchased();
        userModel.setHas_concierge_subscription(true);
        AisleApplication.setRefreshOwnInfo(true);
    }

    /**
     * Fills the shared banner with the online or offline text, icon and background. The parameter
     * shadows the field of the same name, so only the argument decides which variant is shown.
     */
    public void showOfflineView(Boolean isConnected) {
        Logger.log("showOfflineView:-" + isConnected);
        LinearLayout toastLayout = layoutInternet.findViewById(R.id.custom_toast_layout);
        TextView toastMessage = layoutInternet.findViewById(R.id.custom_toast_message);
        ImageView toastImage = layoutInternet.findViewById(R.id.custom_toast_image);
        toastMessage.setText(isConnected ? "You are back online" : "You seem to be offline");
        toastImage.setImageResource(isConnected ? R.drawable.network_online : R.drawable.network_offline);
        toastLayout.setBackgroundResource(isConnected ? R.drawable.background_green_radius_10 : R.drawable.background_black_radius_10);
    }

    /**
     * Shows the story text, hides the alert and stores the percentage. refreshBackground false is
     * what onUserDetailsUpdated passes.
     */
    @Override
    public void showMyStory(String story, int percentageComplete, boolean refreshBackground) {
        myStoryView.findViewById(R.id.sub_text).setVisibility(View.VISIBLE);
        if (refreshBackground)
            setBackgroundState(false);
        try {
            ((TextView) myStoryView.findViewById(R.id.sub_text)).setText(story);
            setAlertVisible(myStoryView, false);
            userModel.setPercentage_profile_complete(percentageComplete);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty string is treated as "no work info" and sent to showWorkEmpty. A null string would
     * throw on isEmpty.
     */
    @Override
    public void showWork(String workText) {
        if (workText.isEmpty())
            showWorkEmpty();
        else {
            work.findViewById(R.id.sub_text).setVisibility(View.VISIBLE);
            ((TextView) work.findViewById(R.id.sub_text)).setText(workText);
            setAlertVisible(work, false);
        }
    }

    @Override
    public void showWorkEmpty() {
        work.findViewById(R.id.sub_text).setVisibility(View.GONE);
        setAlertVisible(work, true);
    }

    /**
     * The presenter reports the confirmed value, so the model and the switch are both set from it
     * instead of being flipped.
     */
    @Override
    public void onShowAdUpdated(boolean enable) {
        userModel.setShow_ad(enable);
        ((SwitchCompat) recentPoll.findViewById(R.id.item_switch)).setChecked(enable);
    }

    /**
     * Turns the switch off and clears the username, then publishes the model, so a new tap on the
     * switch offers to connect again.
     */
    @Override
    public void onInstagramRemoved() {
        ((SwitchCompat) instagram.findViewById(R.id.item_switch)).setChecked(false);
        userModel.setInstagramUserName(null);
        UserModel.setInstance(userModel);
    }

    /**
     * Stores the saved answers and percentage locally, then calls presenter.updateIntroQuestions
     * with them, which is expected to refresh the icebreaker row. The app-level refresh flag is
     * also set so the user's own info is reloaded elsewhere.
     */
    @Override
    public void onIntroQuestionsSaved(List<IntroQuestion> introQuestions, int percentageComplete) {
        if (userModel != null && introQuestions != null) {
            userModel.setIntroQuestion(introQuestions);
            userModel.setPercentage_profile_complete(percentageComplete);
            presenter.updateIntroQuestions(userModel.getIntroQuestion());
            AisleApplication.setRefreshOwnInfo(true);
        }
    }

    @Override
    public void showIcebreaker(String question, String answer) {
        icebreaker.findViewById(R.id.sub_text).setVisibility(View.VISIBLE);
        ((TextView) icebreaker.findViewById(R.id.sub_text)).setText(question + " " + answer);
        setAlertVisible(icebreaker, false);
    }

    /**
     * Same as the icebreaker case, but for the single audio prompt, after the presenter has saved
     * it.
     */
    @Override
    public void onAudioPromptSaved(AudioPrompt audioPrompt, int percentageComplete) {
        if (userModel != null && audioPrompt != null) {
            userModel.setAudio_prompt(audioPrompt);
            userModel.setPercentage_profile_complete(percentageComplete);
            presenter.updateAudioPrompt(audioPrompt);
            AisleApplication.setRefreshOwnInfo(true);
        }
    }

    @Override
    public void showPromptAnswer(String question, String answer) {

    }

    /**
     * Main load callback. It caches the response and the user, syncs every switch with the server
     * flags, shows the poll row only after voting and the social folio row only when its data was
     * fetched, and copies the main sections into the shared ProfileModel.
     */
    @Override
    public void showUserDetails(UserDetailResponse response) {
        userDetailResponse = response;

        // The "new" label on these two rows follows the server's display_new_tag flag, replacing
        // the fixed values set in setupViews.
        setSectionTitle(voicePrompt, "Voice Prompt", response.getUser().isDisplay_new_tag());
        setSectionTitle(work, "Work & Education", response.getUser().isDisplay_new_tag());

        userModel = response.getUser();
        UserModel.setInstance(userModel);

        ((SwitchCompat) facebookFolio.findViewById(R.id.item_switch)).setChecked(userModel.isDisplay_fb_data());
        ((SwitchCompat) instagram.findViewById(R.id.item_switch)).setChecked(userModel.getInstagramUserName() != null);
        ((SwitchCompat) concierge.findViewById(R.id.item_switch)).setChecked(userModel.isShow_concierge_badge());
        ((SwitchCompat) recentPoll.findViewById(R.id.item_switch)).setChecked(userModel.isShow_ad());
        ((SwitchCompat) hideFirstNameLayout.findViewById(R.id.item_switch)).setChecked(userModel.isHide_first_name());

        recentPoll.setVisibility(userModel.isHas_voted() ? View.VISIBLE : View.GONE);
        facebookFolio.setVisibility(!userModel.isIs_facebook_data_fetched() ? View.GONE : View.VISIBLE);

        // Only non-null sections are copied, so a response that leaves a section out keeps the
        // value the shared ProfileModel already holds.
        ProfileModel model = ProfileModelSingleton.getInstance().getProfileModel();
        if (userModel.getGeneralInformation() != null)
            model.setGeneralInformation(userModel.getGeneralInformation());
        if (userModel.getAbout() != null)
            model.setAbout(userModel.getAbout());
        if (userModel.getAudio_prompt() != null)
            model.setAudio_prompt(userModel.getAudio_prompt());
        if (userModel.getPreferences() != null)
            model.setPreferences(userModel.getPreferences());
        if (userModel.getPartialWork() != null)
            model.setPartialWork(userModel.getPartialWork());
        if (userModel.getPhotoList() != null)
            model.setPhotoList(userModel.getPhotoList());
        ProfileModelSingleton.getInstance().setProfileModel(model);
    }

    @Override
    public void showMyStoryEmpty(int percentageComplete) {
        myStoryView.findViewById(R.id.sub_text).setVisibility(View.GONE);
        setAlertVisible(myStoryView, true);
        userModel.setPercentage_profile_complete(percentageComplete);
    }

    @Override
    public void showInterestsEmpty() {
        interests.findViewById(R.id.sub_text).setVisibility(View.GONE);
        setAlertVisible(interests, true);
    }

    @Override
    public void showIcebreakerEmpty() {
        icebreaker.findViewById(R.id.sub_text).setVisibility(View.GONE);
        setAlertVisible(icebreaker, true);
    }

    @Override
    public void onUserModelLoaded(UserModel userModel) {

    }

    @Override
    public void showVoicePrompt(String title) {
        voicePrompt.findViewById(R.id.sub_text).setVisibility(View.VISIBLE);
        ((TextView) voicePrompt.findViewById(R.id.sub_text)).setText(title);
        setAlertVisible(voicePrompt, false);
    }

    @Override
    public void showPhilosophy(String about) {
        philosophy.findViewById(R.id.sub_text).setVisibility(View.VISIBLE);
        ((TextView) philosophy.findViewById(R.id.sub_text)).setText(about);
        setAlertVisible(philosophy, false);
    }

    /**
     * Caches the loaded questions and then opens the editor that triggered the load, as chosen by
     * the audioPrompt flag.
     */
    @Override
    public void onIntroQuestionsLoaded(List<IntroQuestion> introQuestions, int position, boolean audioPrompt) {
        this.introQuestions = introQuestions;
        if (audioPrompt)
            showAudioPromptEditor(position);
        else
            showIntroQuestionEditor(position);
    }

    @Override
    public void showNumberOfPhotos(String numberOfPhotosSaved, boolean primaryUploaded) {
        numberofPhotos.setText(numberOfPhotosSaved);
    }

    /**
     * Loads the cover image, centre-cropped to fit the view, with a placeholder while it loads.
     * Exceptions thrown synchronously, such as for an empty path, are ignored and the view is left
     * as it was.
     */
    @Override
    public void showCoverPhoto(String profileUrl) {
        try {
            Picasso.get().load(profileUrl).centerCrop(Gravity.CENTER).placeholder(R.drawable.invite_image_background).fit().into(imageView);
        } catch (Exception ignored) {
        }
    }

    /**
     * The shimmer placeholder and the scroll content are shown one at a time, switched by
     * showShimmer and hideShimmer.
     */
    @Override
    public void showShimmer() {
        shimmerLayout.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.GONE);
    }

    @Override
    public void showAbout(String generalText) {
        about.findViewById(R.id.sub_text).setVisibility(View.VISIBLE);
        ((TextView) about.findViewById(R.id.sub_text)).setText(generalText);
        setAlertVisible(about, false);
    }

    @Override
    public void hideShimmer() {
        shimmerLayout.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSettingUpdated(BooleanResponse response) {

    }

    @Override
    public void showMessage(String message) {
        AppUtils.showTemporaryMessage(null, parentView, message);
    }

    @Override
    public void showTraitsEmpty() {
        traits.findViewById(R.id.sub_text).setVisibility(View.GONE);
        setAlertVisible(traits, true);
    }

    /**
     * Flips the cached badge flag and sets the switch from it, after the server has confirmed the
     * toggle.
     */
    @Override
    public void onConciergeBadgeUpdated() {
        SwitchCompat conciergeSwitch = concierge.findViewById(R.id.item_switch);
        userModel.setShow_concierge_badge(!userModel.isShow_concierge_badge());
        conciergeSwitch.setChecked(userModel.isShow_concierge_badge());
    }

    /**
     * The receiver may call this from a thread other than the UI thread, so both branches go
     * through runOnUiThread before touching views.
     */
    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (isConnected)
            runOnUiThread(this::onConnected);
        else
            runOnUiThread(this::onDisconnected);
    }

    /**
     * The dialog cannot be dismissed by tapping outside, so the user has to press Ok, which
     * reloads the profile through reloadWithRefId.
     */
    @Override
    public void showNetworkError() {
        MessageDialog dialog = new MessageDialog();
        dialog.setContent(getString(R.string.errormsg_network_error_try_again), "Ok", NO_INTERNET_CONNECTION);
        dialog.setListener(tag -> reloadWithRefId(tag));
        dialog.setCancelable(false);
        try {
            dialog.show(getSupportFragmentManager(), NO_INTERNET_CONNECTION);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the settle-down answer. loadPhoto true first resets the background state through the
     * base class.
     */
    @Override
    public void showSettleDown(String question, boolean loadPhoto) {

        if (loadPhoto)
            setBackgroundState(false);

        settle.findViewById(R.id.sub_text).setVisibility(View.VISIBLE);
        ((TextView) settle.findViewById(R.id.sub_text)).setText(question);
        setAlertVisible(settle, false);
    }

    /**
     * Hides the completion label once the presenter reports that the percentage has been saved.
     */
    @Override
    public void onPercentageSaved(int percentageSaved) {
        percentageComplete.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showPhotos(List<Photo> photoList) {

    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void onDatePlanCancelled() {

    }

    /**
     * Example: 80 is shown as "80% complete".
     */
    @Override
    public void showPercentageComplete(int percentageCompleted) {
        percentageComplete.setVisibility(View.VISIBLE);
        percentageComplete.setText(percentageCompleted + "% complete");
    }

    /**
     * Flips the switch from its current state rather than from the model. Because the tap handler
     * already reverted the switch, this ends on the new value, and the model flag is flipped to
     * match.
     */
    @Override
    public void onFacebookFolioUpdated() {
        SwitchCompat fbFolioSwitch = facebookFolio.findViewById(R.id.item_switch);
        fbFolioSwitch.setChecked(!fbFolioSwitch.isChecked());
        userModel.setDisplay_fb_data(!userModel.isDisplay_fb_data());
    }

    /**
     * Routes each editor result by request and result code: it refreshes cached models, records an
     * Instagram link, or hands the returned voice prompt, icebreaker, story or settle-down choice
     * to the presenter to save. A returned selfie reopens the verify dialog with the capture.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any exception in a branch, for example a missing extra, is caught and printed, and that
        // result is dropped.
        try {
            // For 901 with result 902 the cached model is republished unchanged. For 901 with
            // EDIT_UPDATE_PROFILE_COMPLETED the editor's saved user replaces it, with the current
            // settings attached.
            if (requestCode == 901 && resultCode == 902)
                UserModel.setInstance(userModel);
            else if (requestCode == 901 && resultCode == EDIT_UPDATE_PROFILE_COMPLETED) {
                userModel = UserModel.getInstance();
                userModel.setSettingsModel(SettingsModel.getInstance());
                UserModel.setInstance(userModel);

                if (data.getBooleanExtra("IS_INTERESTED_IN_UPDATED", false))
                    AisleApplication.setRefreshInterestedIn(true);
            } else if (requestCode == INSTAGRAM_AUTH_REQUEST && resultCode == INSTAGRAM_AUTH_SUCCESS) {
                // The login screen stores the username on the Registration. A null username
                // becomes "", which the switch handler still treats as not linked.
                registration = Registration.getInstance();
                userModel.setInstagramUserName(registration.getInstagramUsername() == null ? "" : registration.getInstagramUsername());
                UserModel.setInstance(userModel);
                ((SwitchCompat) instagram.findViewById(R.id.item_switch)).setChecked(true);
            } else if (requestCode == ActivityRequestCodes.VOICE_PROMPT_REQUEST && resultCode == ActivityRequestCodes.VOICE_PROMPT_RESULT) {
                // Missing ids come back as -1. The prompt is saved only when a non-empty question
                // text was returned.
                String selectedQuestion = data.getStringExtra("com.dalvonex.app.voice_prompt_selected_question");
                int selectedQuestionId = data.getIntExtra("com.dalvonex.app.voice_prompt_selected_question_id", -1);
                String audioUrl = data.getStringExtra("com.dalvonex.app.voice_prompt_selected_audio_url");
                int audioId = data.getIntExtra("com.dalvonex.app.voice_prompt_selected_audio_id", -1);

                AudioPrompt audioPrompt = new AudioPrompt();
                audioPrompt.setQuestion(selectedQuestion);
                audioPrompt.setQuestion_id(selectedQuestionId);
                audioPrompt.setAudioUrl(audioUrl);
                audioPrompt.setAudio_id(audioId);

                if (selectedQuestion != null && !selectedQuestion.isEmpty())
                    presenter.saveAudioPrompt(audioPrompt);
            } else if (requestCode == ActivityRequestCodes.ICEBREAKER_REQUEST && resultCode == ActivityRequestCodes.ICEBREAKER_RESULT) {
                // The editor returns the edited question as a parcelable, with its answer on it.
                // No question means nothing is saved.
                IntroQuestion introQuestion = data.getParcelableExtra("com.dalvonex.app.intro_selected");
                if (introQuestion != null)
                    presenter.saveIntroQuestion(introQuestion, introQuestion.getAnswer());
            } else if (requestCode == ActivityRequestCodes.MY_STORY_REQUEST && resultCode == ActivityRequestCodes.MY_STORY_RESULT) {
                if (data != null && data.getStringExtra("data") != null) {
                    String selectedAnswers = data.getStringExtra("data");
                    presenter.saveStory(selectedAnswers);
                }
            } else if (requestCode == 901 && resultCode == EDIT_UPDATE_SETTLE_DOWN) {
                // The settle-down screen returns its choice as a serializable ItemValues. It is
                // set on the model locally before the presenter saves it.
                if (data != null) {
                    ItemValues selectedItem = (ItemValues) data.getSerializableExtra("SELECTED_SETTLE_DOWN");
                    if (selectedItem != null) {
                        userModel.setRelationshipGoal(selectedItem);
                        presenter.saveRelationshipGoal(selectedItem);
                    }
                }
            } else if (requestCode == SELFIE_VERIFICATION_REQUEST_CODE && resultCode == SELFIE_VERIFICATION_REQUEST_SUCCESS_CODE) {
                // The captured image URL is required. The face-detection flag, result and time are
                // passed through as they are, and may be null.
                if (data != null && data.getStringExtra("USER_IMAGE_URL") != null) {
                    String mImagePath = data.getStringExtra("USER_IMAGE_URL");
                    boolean showFaceDetectionTask = data.getBooleanExtra("USE_FACE_DETECTED", false);
                    String faceResultDetected = data.getStringExtra("USER_IMAGE_FACE_DETECTED");
                    String timeTaken = data.getStringExtra("USER_IMAGE_FACE_DETECTED_TIME");
                    showVerifyPhotoDialog(true, mImagePath, showFaceDetectionTask, faceResultDetected, timeTaken);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.back_button)
    public void onBackClicked() {
        onBackPressed();
    }

    /**
     * When a profile has been loaded, sends the caller the verification status and completion
     * under result code 902. Example: profile_complete_without_selfie of 85 gives
     * PROFILE_COMPLETED false and a percentage of 85.
     */
    @Override
    public void onBackPressed() {

        if (userModel != null) {
            Intent returnIntent = new Intent();
            // True only when the state passed in at launch equals ProfileVerifyState.verified. A
            // verification completed on this screen updates preferences, not this field.
            returnIntent.putExtra("IS_VERIFIED", verificationState != null && verificationState.equals(ProfileVerifyState.verified.toString()));
            returnIntent.putExtra("PROFILE_COMPLETED", userModel.getProfile_complete_without_selfie() == 100);
            returnIntent.putExtra("PERCENTAGE_PROFILE_COMPLETED_SELFIE", userModel.getProfile_complete_without_selfie());
            setResult(902, returnIntent);
            finish();
        }

        super.onBackPressed();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
    }

    /**
     * The order matters: prepareActivity runs before super.onCreate, ButterKnife binds the views
     * before setupViews uses them, and the presenter exists before setupViews starts loading.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);

        super.onCreate(savedInstanceState);
        // Built with the base context and set as not cancellable, and dismissed in onDestroy.
        loadingController = new ProgressDialog(getBaseContext());
        loadingController.setCancelable(false);

        setContentView(R.layout.activity_edit_profile);

        overridePendingTransition(R.anim.slide_in_from_right, R.anim.nothing);
        getWindow().setStatusBarColor(getResources().getColor(R.color.app_background));
        ButterKnife.bind(this);

        // Defaults to false, which hides the Instagram row until the preference enables it.
        showInstagram = PrefsManager.getInstance().getBoolean("SHOW_INSTAGRAM", false);

        presenter = new EditProfilePresenter(this);

        setupViews();

        // 56dp converted to pixels is the scroll offset at which the toolbar title appears.
        int minHeight = AppUtils.dpToPixels(56, this);
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, x, y, oldx, oldy) -> {
            onScrollChanged(minHeight, nestedScrollView, x, y, oldx, oldy);
        });
        tvToolbarTitle.setOnClickListener(view1 -> {
            scrollToTop(view1);
        });

        // The watch-clip banner shows only when Registration allows it. Even then, a tap does
        // nothing if no video URL is stored.
        watchClip.setVisibility(Registration.getInstance().isDisplay_watch_clip() ? View.VISIBLE : View.GONE);
        watchClip.setOnClickListener(v -> {
            openWatchClip(v);
        });
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));

        // Listens for the platform connectivity broadcast. The receiver forwards changes to
        // onConnectivityChanged.
        connectivityReceiver = new ConnectivityReceiver(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
    }


    /**
     * Tears down the dialog, the presenter and the receiver registered in onCreate.
     */
    @Override
    public void onDestroy() {
        loadingController.dismiss();
        super.onDestroy();
        presenter.destroy();

        unregisterReceiver(connectivityReceiver);
    }

    /**
     * Opens the onboarding editor at the step for the tapped row. All results come back under
     * request 901.
     */
    @OnClick({R.id.about, R.id.work, R.id.philosophy, R.id.write_about_ll})
    public void onParentClicked(final View v) {
        if (!AppUtils.isClickAllowed())
            return;

        // Rows without their own mapping keep 1: write_about_ll opens position 1, about opens 0,
        // work opens 2 and philosophy opens 3.
        int position = 1;
        if (v.getId() == R.id.about)
            position = EDIT_PROFILE_ABOUT;
        else if (v.getId() == R.id.work)
            position = EDIT_PROFILE_WORK;
        else if (v.getId() == R.id.philosophy)
            position = EDIT_PROFILE_INTEREST;
        Intent questionsIntent = new Intent();
        questionsIntent.setClass(this, OnBoardActivity.class);
        questionsIntent.putExtra(EDIT_PROFILE_POSITION, position);
        questionsIntent.putExtra(EDIT_PROFILE, true);
        questionsIntent.putExtra("FROM_DISCOVER", false);

        startActivityForResult(questionsIntent, 901);
    }

    /**
     * Opens this user's own profile as others see it, identified by refId.
     */
    @OnClick(R.id.previewLayout)
    public void onPreviewClicked() {
        if (!AppUtils.isClickAllowed())
            return;

        Intent intent = new Intent();
        intent.setClass(this, UserProfileActivity.class);
        intent.putExtra("IS_SELF_PROFILE", true);
        intent.putExtra(EditProfileActivity.REFERENCE_ID, refId);
        startActivity(intent);
    }

    /**
     * Needs the field constants for the settle-down list. Without them, the tap only starts a
     * load.
     */
    @OnClick(R.id.settle)
    public void onSettleClicked(final View v) {
        if (!AppUtils.isClickAllowed())
            return;

        if (fieldConstants != null && fieldConstants.getSettles() != null) {
            Intent settleIntent = new Intent();
            settleIntent.setClass(this, SettleDownActivity.class);
            settleIntent.putExtra("EDIT_SETTLE_DOWN", userModel.getRelationshipGoal());
            settleIntent.putExtra("SETTLE_DOWN_LIST", fieldConstants);
            settleIntent.putExtra(EditProfileActivity.OPTION, EditProfileActivity.OPTION_SETTLE_DOWN);
            startActivityForResult(settleIntent, 901);
        } else {
            presenter.loadFieldConstants();
        }
    }

    /**
     * The id test yields 0 for the ice_breaker view this handler is bound to. With no questions
     * cached, the presenter loads them and onIntroQuestionsLoaded opens the editor afterwards.
     */
    @OnClick(R.id.ice_breaker)
    public void introEditClicked(final View v) {
        if (!AppUtils.isClickAllowed())
            return;

        if (introQuestions != null && !introQuestions.isEmpty())
            showIntroQuestionEditor(v.getId() == R.id.ice_breaker ? 0 : 1);
        else
            presenter.loadPrompts(v.getId() == R.id.ice_breaker ? 0 : 1, false, false);
    }

    @OnClick(R.id.my_story_view)
    public void storyClicked() {
        if (!AppUtils.isClickAllowed())
            return;

        Intent storyIntent = new Intent(this, MyStoryActivity.class);
        startActivityForResult(storyIntent, ActivityRequestCodes.MY_STORY_REQUEST);
    }

    /**
     * Same pattern as the icebreaker tap, but the load is flagged as an audio prompt, so
     * onIntroQuestionsLoaded opens the voice-prompt editor.
     */
    @OnClick(R.id.voice_prompt)
    public void voicePromptClicked(final View v) {
        if (!AppUtils.isClickAllowed())
            return;

        if (introQuestions != null && !introQuestions.isEmpty())
            showAudioPromptEditor(v.getId() == R.id.voice_prompt ? 0 : 1);
        else
            presenter.loadPrompts(v.getId() == R.id.voice_prompt ? 0 : 1, false, true);
    }

    /**
     * OPTION true opens the shared interests/traits screen in interests mode, and goToTraits
     * passes false. Both send the whole field-constants response and return under 901.
     */
    @OnClick({R.id.interest})
    public void goToInterests() {
        if (!AppUtils.isClickAllowed())
            return;
        if (fieldConstants != null && fieldConstants.getInterests() != null) {
            Intent intent = new Intent();
            intent.setClass(this, InterestsAndTraitsActivity.class);
            intent.putExtra(OPTION, true);
            intent.putExtra("ACTIVITY", true);
            intent.putExtra("INTEREST_LIST_PROFILE", fieldConstants);
            startActivityForResult(intent, 901);
        } else {
            presenter.loadFieldConstants();
        }
    }

    @OnClick(R.id.traits)
    public void goToTraits() {
        if (!AppUtils.isClickAllowed())
            return;

        if (fieldConstants != null && fieldConstants.getTraits() != null) {
            Intent intent = new Intent();
            intent.setClass(this, InterestsAndTraitsActivity.class);
            intent.putExtra(OPTION, false);
            intent.putExtra("ACTIVITY", true);
            intent.putExtra("INTEREST_LIST_PROFILE", fieldConstants);
            startActivityForResult(intent, 901);
        } else {
            presenter.loadFieldConstants();
        }
    }

    /**
     * Opens the social folio feed for this refId in own-profile mode. Unlike most taps here, it is
     * not throttled by isClickAllowed.
     */
    @OnClick(R.id.fbLayout)
    public void goToFacebookFolio() {
        Intent intent = new Intent(this, com.dalvonex.app.activity.FacebookFeedActivity.class);
        intent.putExtra("refID", refId);
        intent.putExtra("OWN_PROFILE", true);
        startActivity(intent);
    }

    @Override
    public void onLimitReached(String limit_reached_message) {

    }

    /**
     * Replaces the cached user with the updated one and publishes it. A non-empty about text is
     * also saved to the Registration and shown as the story. Otherwise the story row is shown
     * empty, using the percentage without the selfie.
     */
    @Override
    public void onUserDetailsUpdated(UserDetailResponse response) {
        if (response != null && response.getUser() != null) {
            UserModel.setInstance(response.getUser());
            userModel = response.getUser();
            if (response.getUser().getAbout() != null && !response.getUser().getAbout().equals("")) {
                registration.setAbout(response.getUser().getAbout());
                Registration.updateRegistration(registration);
                showMyStory(response.getUser().getAbout(), response.getUser().getProfile_complete_without_selfie(), false);
            } else
                showMyStoryEmpty(response.getUser().getProfile_complete_without_selfie());
        }
    }

    /**
     * The row shows whatever text the presenter passes, here named as the prompt's URL, and the
     * new completion percentage is stored.
     */
    @Override
    public void showSavedVoicePrompt(String voicePromptUrl, int percentageComplete) {
        voicePrompt.findViewById(R.id.sub_text).setVisibility(View.VISIBLE);
        try {
            ((TextView) voicePrompt.findViewById(R.id.sub_text)).setText(voicePromptUrl);
            setAlertVisible(voicePrompt, false);
            userModel.setPercentage_profile_complete(percentageComplete);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the constants. The settle-down, interests and traits taps need them before they can
     * open an editor.
     */
    @Override
    public void onFieldConstantsLoaded(FieldConstantsResponse response) {
        fieldConstants = response;
    }

    /**
     * An empty string sends the row to showTraitsEmpty. Otherwise the text is shown and the alert
     * is hidden.
     */
    @Override
    public void showTraits(String traitsText) {
        if (traitsText.isEmpty())
            showTraitsEmpty();
        else {
            traits.findViewById(R.id.sub_text).setVisibility(View.VISIBLE);
            ((TextView) traits.findViewById(R.id.sub_text)).setText(traitsText);
            setAlertVisible(traits, false);
        }
    }

    /**
     * After the image prompts load, re-enters the tap handler. With the list now cached, that
     * opens the photo editor, but only if isClickAllowed permits a second click so soon.
     */
    @Override
    public void onImagePromptsLoaded(List<ImagePrompt> imagePromptList, int position) {
        this.imagePrompts = imagePromptList;
        imagesClicked();
    }

    /**
     * Opens the onboarding editor at position 1 with the image prompts when they are cached.
     * Otherwise it asks the presenter to load them, and onImagePromptsLoaded comes back here.
     */
    @OnClick(R.id.imageParentView)
    public void imagesClicked() {
        if (!AppUtils.isClickAllowed())
            return;

        if (imagePrompts != null && !imagePrompts.isEmpty()) {
            Intent questionsIntent = new Intent();
            questionsIntent.setClass(this, OnBoardActivity.class);
            questionsIntent.putExtra(EDIT_PROFILE_POSITION, 1);
            questionsIntent.putParcelableArrayListExtra("com.dalvonex.app.image_prompt", (ArrayList<? extends Parcelable>) imagePrompts);
            questionsIntent.putExtra(EDIT_PROFILE, true);
            questionsIntent.putExtra("FROM_DISCOVER", false);

            // Shares request 901 with the other onboarding launches, so the result is handled by
            // the same 901 branches.
            startActivityForResult(questionsIntent, 901);
        } else
            presenter.loadPrompts(0, true, false);
    }

    /**
     * Clears the philosophy summary and shows its alert marker.
     */
    @Override
    public void showPhilosophyEmpty() {
        philosophy.findViewById(R.id.sub_text).setVisibility(View.GONE);
        setAlertVisible(philosophy, true);
    }

    @Override
    public void onPhotoAdded(Photo photo) {

    }

    @Override
    public void onPhotoDeleted() {

    }

    /**
     * Clears the voice-prompt summary and flags the row as empty.
     */
    @Override
    public void showVoicePromptEmpty() {
        voicePrompt.findViewById(R.id.sub_text).setVisibility(View.GONE);
        setAlertVisible(voicePrompt, true);
    }

    @Override
    public void showSettleDownEmpty() {
        settle.findViewById(R.id.sub_text).setVisibility(View.GONE);
        setAlertVisible(settle, true);
    }

    /**
     * An empty string sends the row to showInterestsEmpty. Otherwise the text is shown and the
     * alert is hidden.
     */
    @Override
    public void showInterests(String interestsText) {
        if (interestsText.isEmpty())
            showInterestsEmpty();
        else {
            interests.findViewById(R.id.sub_text).setVisibility(View.VISIBLE);
            ((TextView) interests.findViewById(R.id.sub_text)).setText(interestsText);
            setAlertVisible(interests, false);
        }
    }
}
