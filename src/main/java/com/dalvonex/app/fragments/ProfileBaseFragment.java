/*
 * Shows one user profile as a vertical RecyclerView of typed rows and handles the like, pass,
 * comment, report, block and invitation actions taken on it. setupLayout creates the
 * ProfilePresenter, so it must run after onCreateView has bound the views and before any action
 * that calls the presenter. bindProfile asks the presenter to load a profile, and populateProfile
 * turns a GridUserModel into RecyclerViewType rows for a new ProfileAdapter. Each action records
 * an event map in historyEvents and its ref in historyRefs, writes a Firebase record when the ref
 * is in sentRefs, and passes the request to the presenter. Child screens report back through
 * onActivityResult, which routes each request/result code pair to a presenter save or an adapter
 * flag update, using the userModel, ownInfo, registration and viewTypes state shared across the
 * callbacks.
 */
package com.dalvonex.app.fragments;

import android.animation.Animator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.InstagramIntegration.InstagramWebLoginActivity;
import com.dalvonex.app.activity.DatePlanReplyActivity;
import com.dalvonex.app.activity.ExclusivityActivity;
import com.dalvonex.app.activity.HomeActivity;
import com.dalvonex.app.activity.InstagramUserViewPagerActivity;
import com.dalvonex.app.activity.InterestsAndTraitsActivity;
import com.dalvonex.app.activity.OnBoardActivity;
import com.dalvonex.app.activity.PaymentBaseActivity;
import com.dalvonex.app.activity.ReportDeleteActivity;
import com.dalvonex.app.activity.UserProfileActivity;
import com.dalvonex.app.adapter.ProfileAdapter;
import com.dalvonex.app.dialogs.ExclusivityPopupDialog;
import com.dalvonex.app.dialogs.FullScreenDialog;
import com.dalvonex.app.dialogs.RateTheAppDialog;
import com.dalvonex.app.models.entities.AudioPrompt;
import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.entities.ImagePrompt;
import com.dalvonex.app.models.entities.InstagramRV;
import com.dalvonex.app.models.entities.IntroQuestion;
import com.dalvonex.app.models.entities.ItemValues;
import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.entities.PartialWork;
import com.dalvonex.app.models.entities.PaymentInfoModel;
import com.dalvonex.app.models.entities.Photo;
import com.dalvonex.app.models.entities.ProfileCompletionRV;
import com.dalvonex.app.models.entities.ProfileImageRV;
import com.dalvonex.app.models.entities.ProfileNameRV;
import com.dalvonex.app.models.entities.RecyclerViewType;
import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.entities.ReportOptions;
import com.dalvonex.app.models.entities.UserModel;
import com.dalvonex.app.models.enums.BuyVipTextType;
import com.dalvonex.app.models.enums.MessageType;
import com.dalvonex.app.models.enums.ProfileComplete;
import com.dalvonex.app.models.enums.ProfileFragmentType;
import com.dalvonex.app.models.enums.ProfileTransition;
import com.dalvonex.app.models.enums.ProfileVerifyState;
import com.dalvonex.app.models.responses.Exclusivity;
import com.dalvonex.app.models.responses.PaymentInfoResponse;
import com.dalvonex.app.models.responses.ProfileResponse;
import com.dalvonex.app.models.responses.UserDetailResponse;
import com.dalvonex.app.profile.IcebreakerActivity;
import com.dalvonex.app.profile.VoicePromptActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityRequestCodes;
import com.dalvonex.app.di.AppApplication;
import app.util.AppUtils;
import app.util.Logger;
import unnamed.CompleteProfileDialog;
import unnamed.ConfirmDialog;
import unnamed.EventTracker;
import unnamed.FacebookEventLogger;
import unnamed.FileUtils;
import unnamed.ImageGestureDetector;
import unnamed.MessageDialog;
import unnamed.OwnInfoInterface;
import unnamed.PhotoViewerDialog;
import unnamed.PrefsManager;
import unnamed.ProfilePresenter;
import unnamed.ProfileView;
import androidx.core.content.res.ResourcesCompat;
import unnamed.ScreenDimens;
import unnamed.UpsellBottomSheet;

/**
 * Acts as the presenter's ProfileView and, through onAttach, as the OwnInfoInterface of a
 * HomeActivity host. Subclasses such as MatchesFragment and InvitationProfileFragment are told
 * apart with instanceof checks, which change scroll thresholds, comment rules and what the
 * presenter is told when loading.
 */
public class ProfileBaseFragment extends Fragment implements ProfileView, OwnInfoInterface {
    public List<String> seenRefs = new ArrayList<>();
    /**
     * Refs checked by pass, like, comment and block. When the current ref is listed, the action
     * gets the user id as its session id and a Firebase record with a click timestamp; otherwise
     * the session id is null.
     */
    public List<String> sentRefs = new ArrayList<>();
    /**
     * One shared map, cleared at the start of each action and then filled with at most a click
     * timestamp. The same instance goes both to Firebase setValue and to the presenter call, so it
     * must not be cleared while a call still needs it.
     */
    public HashMap<String, Object> eventParams = new HashMap<>();

    /**
     * Local action log. Every add here is paired with an add to historyRefs in the same method, so
     * index i of both lists describes the same action.
     */
    public List<Object> historyEvents = new ArrayList<>();
    public List<String> historyRefs = new ArrayList<>();

    /**
     * Filled from the profile response or from setOwnInfo. Its reply count and daily like count
     * are changed locally when comments and likes are sent, before the server confirms them.
     */
    public OwnInfo ownInfo;
    /**
     * After a report or block, true hands control to listener.onProfileActioned; false plays the
     * transparent action animation instead.
     */
    public boolean isLikeProfile = false;
    public List<ReportOptions> reportOptions;

    public boolean hideTopBar = false;

    /**
     * Read from preferences in setupLayout; an Instagram row is built only when this is true and
     * the profile has at least six Instagram images.
     */
    public boolean isInstagramEnabled;

    /**
     * Set to true only in the matches-header branch of setupLayout. Without it, no completion row
     * is built and checkMandatoryProfile returns at once.
     */
    public boolean showMandatoryPopup = false;

    /**
     * Refreshed from the Registration singleton in populateProfile, onResume and the 901/910
     * result. checkMandatoryProfile and populateProfile dereference it, so it must be loaded
     * before they run.
     */
    public Registration registration;

    public List<IntroQuestion> introQuestions;

    /**
     * Passed to ProfileAdapter when each new adapter is built.
     */
    public boolean showLikeButton = true;
    public boolean showMatchesHeader = false;
    public boolean showCuratedProfile = false;
    public boolean showInvitation = false;
    public boolean invitationsFromMatches = false;
    /**
     * Also acts as a mode key: "Explore" selects the concierge source for passes, smaller paddings
     * and margins, and, compared case-insensitively, the explore, "Your Likes" and "Recent Passes"
     * analytics names. setupLayout calls equals on it, so it must not be null.
     */
    public String shimmerTitleText = "Discover";

    /**
     * Rebuilt on every populateProfile and null before the first one, which is why callbacks check
     * it before use.
     */
    public ProfileAdapter profileAdapter;
    /**
     * Pixel scroll distance past which the header shows the name. populateProfile sets it to -1,
     * which the scroll listener reads as a request to measure it again.
     */
    public int scrollThreshold = 0;
    public int scrollY = 0;
    private RecyclerView.OnScrollListener profileScrollListener;
    /**
     * Square photo height plus two percent of the screen width, truncated. Example: a screenWidth
     * of 1080 gives 1080 + (int) 21.6 = 1101 pixels.
     */
    public int imageHeight = ScreenDimens.screenWidth + (int) (ScreenDimens.screenWidth * .02);

    public boolean hasShownPopup = false;
    public boolean inviteAlertShown = false;
    public boolean likeMessageShown = false;
    public boolean passMessageShown = false;

    /**
     * Index of this profile in the host's list, reported through listener.onCloseFromPosition when
     * the list is hidden or the connect dialog closes.
     */
    public int position;
    /**
     * Row list given to ProfileAdapter by reference, so any later change to it here must be
     * followed by a matching notify call on the adapter.
     */
    public ArrayList<RecyclerViewType> viewTypes = new ArrayList<>();
    /**
     * Filled through addBasicsItem and addWorkItem. The basics and work rows hold these same list
     * objects, so items added later appear in those rows, and clearProfileItems empties them.
     */
    public ArrayList<Pair<Integer, String>> myBasicsItems = new ArrayList<>();
    public ArrayList<Pair<Integer, String>> oldWorkItems = new ArrayList<>();

    public LayoutInflater layoutInflater;
    /**
     * Set in onAttach, which runs before onCreateView, so it is available for the inflater, layout
     * managers and dialogs created later.
     */
    public Context hostContext;
    public GridUserModel userModel;
    public int homeVisitCount = 0;
    /**
     * Host callbacks. Most call sites check it for null, but likeCurrentProfile calls onLikeSent
     * without a check.
     */
    public ProfileFragmentInterface listener;
    public boolean fromProfile;

    /**
     * Completion flags copied from registration by populateProfile and showProfileCompletion.
     * likeIconClicked reads them to decide between liking and the completion popup; they stay
     * false until one of those methods sets them.
     */
    public boolean hasPhotos = false;
    public boolean hasTraits = false;
    public boolean hasIceBreaker = false;
    public List<ImagePrompt> imagePrompts;
    public boolean isYourLikeRequested;

    /**
     * The fields below are bound by ButterKnife.bind in onCreateView and are null before that
     * call.
     */
    @BindView(R.id.frame_menu)
    public FrameLayout menuButtonFrame;

    @BindView(R.id.frame_back)
    public FrameLayout backButtonFrame;

    @BindView(R.id.rv_profile)
    public RecyclerView profileRv;

    @BindView(R.id.pb_loading)
    public LinearLayout shimmerLayout;

    @BindView(R.id.tv_shimmerTitle)
    public TextView shimmerTitle;

    @BindView(R.id.locationError)
    public LinearLayout locationError;

    @BindView(R.id.btOpenSettings)
    public Button btOpenSettings;

    @BindView(R.id.tv_profile_name)
    public TextView userNameText;

    @BindView(R.id.tv_profile_name_scrolling)
    public TextView userNameScrolling;

    @BindView(R.id.iv_verified_icon_scrolling)
    public ImageView verifiedIcon;

    @BindView(R.id.discover_profile_header)
    public ConstraintLayout discoverHeaderLayout;

    @BindView(R.id.discover_tv_profile_name_scrolling)
    public TextView discoverUserNameText;

    @BindView(R.id.discover_iv_verified_icon_scrolling)
    public ImageView discoverVerifiedIcon;

    @BindView(R.id.profile_header)
    public ConstraintLayout headerLayout;

    @BindView(R.id.iv_profile_pic_scrolling)
    public ImageView userImageScrolling;

    /**
     * Like and pass are disabled while a new profile slides in and enabled again when the slide
     * ends, so a tap cannot act on a profile that is still changing.
     */
    @BindView(R.id.btn_like)
    public ImageView likeIcon;

    @BindView(R.id.btn_pass)
    public ImageView passButton;

    @BindView(R.id.btn_pass_matches)
    public ImageView passButtonMatches;

    @BindView(R.id.btn_accept_invitation)
    public ImageView acceptInviteMatches;

    @BindView(R.id.image_shimmer_holder)
    public ShimmerFrameLayout imageFirstDemoParent;

    /**
     * Overlay shown by showActionAnimation and hidden again by revealProfile when the next profile
     * appears.
     */
    @BindView(R.id.animation_background)
    public ConstraintLayout animationBackground;

    @BindView(R.id.animation_image)
    public ImageView animationImage;

    @BindView(R.id.divider1)
    public ConstraintLayout inviteBottomButton;

    @BindView(R.id.animation_text)
    public TextView animationText;

    @BindView(R.id.rl_root_profile)
    public RelativeLayout rootLayout;

    @BindView(R.id.empty_matches_screen)
    public RelativeLayout emptyMatchesScreen;

    @BindView(R.id.empty_invitation_screen)
    public RelativeLayout emptyInvitationScreen;
    @BindView(R.id.profile_unavailable)
    public LinearLayout profileUnavailable;
    @BindView(R.id.tv_unavailable_message)
    public TextView unavailableMessage;

    @BindView(R.id.llDeactivate)
    public LinearLayout deactivateView;

    /**
     * Banner shown by updateOutOfLikesBanner, slid in and later out with translationY animations.
     */
    @BindView(R.id.cstOutOfLikes)
    public ConstraintLayout outOfLikesView;

    /**
     * Created only in setupLayout, so every presenter call before setupLayout would meet a null
     * reference.
     */
    public ProfilePresenter presenter;

    @OnClick(R.id.llDeactivate)
    public void activateView() {
    }

    public ProfileBaseFragment() {
        // Required empty public constructor
    }


    /**
     * Blanks both header names and icons and shows the shimmer placeholder, so the previous
     * profile's name is not visible while another profile loads.
     */
    public void resetProfileHeader() {

        userNameText.setText("");
        discoverUserNameText.setText("");
        verifiedIcon.setVisibility(View.GONE);
        discoverVerifiedIcon.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void shareProfile() {
        boolean showFacebook = PrefsManager.getInstance().getBoolean("SHOW_FACEBOOK", Boolean.FALSE);
        boolean fromPublicProfile = userModel.isIsFromPublicProfile();
    }


    /**
     * Called after a block succeeds. The history entry uses the ref of the profile currently
     * shown, while the listener receives the userRefId argument. The animation path runs only when
     * a listener is set.
     */
    @Override
    public void onUserBlocked(String userRefId) {
        AppApplication.instance.eventLogger.logEvent("user_report_block", null);


        HashMap<String, String> event = new HashMap<>();
        event.put("status", "block");
        event.put("ref", userModel.getGeneral_information().getRefId());

        historyEvents.add(event);
        historyRefs.add(userModel.getGeneral_information().getRefId());


        userNameText.setText("");
        userNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        if (isLikeProfile) {
            if (listener != null) {
                listener.onProfileActioned(userRefId);
            }
        } else {

            if (listener != null) {
                showActionAnimation(R.drawable.ic_circle_transperant, "");
            }

        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Passes false when the fragment stops. The other stopAudio calls in this fragment pass
        // true, just before new audio is loaded or an action animation starts.
        if (profileAdapter != null) {
            profileAdapter.stopAudio(false);
        }

    }

    /**
     * Routes each (requestCode, resultCode) pair to one branch, and a pair that matches none does
     * nothing. Codes come from the screens this fragment starts: 401 Instagram login,
     * REPORT_REQUEST report screen, VOICE_PROMPT_REQUEST voice picker, ICEBREAKER_REQUEST
     * icebreaker picker, 99 comment screen, 901 photo and traits editors, 198 exclusivity screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 401 && resultCode == 402) {

            presenter.refreshInstagram();

        } else if (requestCode == ActivityRequestCodes.REPORT_REQUEST && resultCode == ActivityRequestCodes.REPORT_RESULT) {

            // A report is recorded in history and closes the profile just like a block does in
            // onUserBlocked.
            HashMap<String, String> event = new HashMap<>();
            event.put("status", "report");
            event.put("ref", userModel.getGeneral_information().getRefId());

            historyEvents.add(event);
            historyRefs.add(userModel.getGeneral_information().getRefId());

            if (isLikeProfile) {
                if (listener != null) {
                    listener.onProfileActioned(userModel.getGeneral_information().getRefId());
                }
            } else {
                if (listener != null) {
                    showActionAnimation(R.drawable.ic_circle_transperant, "");
                }
            }

        } else if (requestCode == ActivityRequestCodes.VOICE_PROMPT_REQUEST && resultCode == ActivityRequestCodes.VOICE_PROMPT_RESULT) {

            // Both ids default to -1 when the extra is missing. The prompt is saved only when a
            // question string came back; otherwise the result is dropped.
            String question = data.getStringExtra("com.dalvonex.app.voice_prompt_selected_question");
            int questionId = data.getIntExtra("com.dalvonex.app.voice_prompt_selected_question_id", -1);

            String audioUrl = data.getStringExtra("com.dalvonex.app.voice_prompt_selected_audio_url");
            int audioId = data.getIntExtra("com.dalvonex.app.voice_prompt_selected_audio_id", -1);

            AudioPrompt audioPrompt = new AudioPrompt();
            audioPrompt.setQuestion(question);
            audioPrompt.setQuestion_id(questionId);
            audioPrompt.setAudioUrl(audioUrl);
            audioPrompt.setAudio_id(audioId);

            if (question != null && !question.isEmpty()) {
                presenter.saveVoicePrompt(audioPrompt);
            }

        } else if (requestCode == ActivityRequestCodes.ICEBREAKER_REQUEST && resultCode == ActivityRequestCodes.ICEBREAKER_RESULT) {

            // A missing parcel yields null and nothing is saved.
            IntroQuestion introQuestion = (IntroQuestion) data.getParcelableExtra("com.dalvonex.app.intro_selected");

            if (introQuestion != null) {
                presenter.saveIceBreaker(introQuestion, introQuestion.getAnswer());
            }

        } else if (requestCode == 99) {

            // Both branches run their work 250 ms later through a Handler on the current thread's
            // looper. Result 100 goes to handleReplyResult, which itself handles a null intent;
            // result 101 needs non-null data.
            if (resultCode == 100) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onReplyResult(data);
                    }
                }, 250);
            } else if (resultCode == 101 && data != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String imageId = data.getStringExtra("SEND_REPLY_IMAGE");
                        // Premium purchase is chosen only when the comment screen asked for it and
                        // no replies are left. Example: BUY_PREMIUM true with a reply count of 2
                        // goes to startPurchaseFlow with its last flag false.
                        if (data.getBooleanExtra("BUY_PREMIUM", false) && ownInfo.getReplyCount() <= 0) {
                            ((PaymentBaseActivity) getActivity()).startPremiumPurchase("FROM_USER_PROFILE");
                        } else {
                            ((PaymentBaseActivity) getActivity()).startPurchaseFlow(imageId, "FROM_USER_PROFILE", true, ownInfo.getReplyCount() <= 0);
                        }
                    }
                }, 250);
            }

        } else if (requestCode == 901 && resultCode == 910) {
            // Both branches do the same check; when the field is still null the singleton is
            // loaded into it first so checkMandatoryProfile can read it.
            if (registration != null) {
                if (registration.isShowMandatoryCompleteProfilePopup()) {
                    Logger.log("Discover photos Updated");
                    checkMandatoryProfile();
                }
            } else {
                registration = Registration.getInstance();
                if (registration.isShowMandatoryCompleteProfilePopup()) {
                    Logger.log("Discover photos Updated");
                    checkMandatoryProfile();
                }

            }

        } else if (requestCode == 901 && resultCode == 902) {
            // Result 902 from the 901 editors only flips the adapter's philosophy flag; no
            // registration data is saved here.
            Logger.log("Discover phylosophy Updated");
            if (profileAdapter != null) {
                profileAdapter.setHasPhilosophy(true);
            }
        } else if (requestCode == 198 && resultCode == 199) {
            if (data != null) {
                int conversationId = data.getIntExtra("CONVERSATION_ID", 0);
                String refID = data.getStringExtra("refID");
                // Both a non-zero conversation id and a ref are required. The header is cleared
                // first so the old name is hidden while the exclusive profile loads.
                if (conversationId != 0 && refID != null) {
                    resetProfileHeader();
                    presenter.openExclusiveProfile(refID, conversationId);
                }
            }
        } else if (requestCode == 901 && resultCode == 907 && data != null) {
            // The selected item is wrapped in a map under relationship_goal, which is the body the
            // presenter saves.
            ItemValues itemValues = (ItemValues) data.getSerializableExtra("SELECTED_SETTLE_DOWN");
            if (itemValues != null) {
                HashMap<String, Object> invitationData = new HashMap<>();
                invitationData.put("relationship_goal", itemValues);
                presenter.saveRelationshipGoal(invitationData);
            }
        }
    }


    /**
     * Does nothing unless a listener and userModel are both set, so no history is recorded in that
     * case. Otherwise it records the pass, writes the repeat record, tells the listener about
     * pending invitations, clears the header and asks the presenter to pass.
     */
    private void passCurrentProfile() {
        if (listener != null && userModel != null) {
            eventParams.clear();

            HashMap<String, String> event = new HashMap<>();
            event.put("status", "pass");
            event.put("ref", userModel.getGeneral_information().getRefId());

            historyEvents.add(event);
            historyRefs.add(userModel.getGeneral_information().getRefId());

            // Stays null unless the ref was among sentRefs. If the Firebase write throws after the
            // assignment, the pass still goes ahead with the user id as session.
            String sessionId = null;

            try {

                if (sentRefs.contains(userModel.getGeneral_information().getRefId())) {

                    sessionId = String.valueOf(ownInfo.getUser_id());
                    String wid_val = String.valueOf(new Date().getTime());
                    eventParams.put("click_timestamp", wid_val);

                    // push() makes a new unique key each time, so every repeat pass is stored as a
                    // separate record under profile_repetition, the user id, the ref and pass.
                    FirebaseDatabase.getInstance().getReference().push().child("profile_repetition").child(String.valueOf(ownInfo.getUser_id())).child(userModel.getGeneral_information().getRefId()).child("pass").setValue(eventParams);
                } else {
                    sessionId = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A positive invite or reply id means the profile came with a pending invitation, so
            // the host is told it was actioned before the pass is sent.
            if (userModel.getInviteId() > 0 || userModel.getReply_id() > 0) {
                listener.onInvitationActioned();
            }

            userNameText.setText("");
            userNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (userModel != null &&
                    userModel.getGeneral_information() != null &&
                    userModel.getGeneral_information().getRefId() != null) {

                // The source is "concierge" only when the title is exactly "Explore"; any other
                // title, including other casings, sends "discover".
                presenter.passProfile(eventParams, sessionId, userModel.getGeneral_information().getRefId(), shimmerTitleText.equals("Explore") ? "concierge" : "discover");


            }
        }
    }

    /**
     * Allowed when likes remain today or a subscription exists on this ownInfo or the app-wide
     * OwnInfo; the app-wide one is read only when the first two checks fail. Otherwise the
     * out-of-likes dialog is shown instead.
     */
    private void likeCurrentProfile() {

        if (ownInfo != null && (ownInfo.getDaily_likes_left() > 0 || ownInfo.getActiveSub() != null || AisleApplication.getOwnInfo().getActiveSub() != null)) {
            int dailyLikesLeft = ownInfo.getDaily_likes_left();
            // With exactly one like left, this like uses up the last one, so the host's background
            // state is set first.
            if (ownInfo.getDaily_likes_left() == 1) {
                ((PaymentBaseActivity) getActivity()).setBackgroundState(true);
            }
            // Only users without an active plan type spend a like locally. Example: 3 likes left
            // and no plan leaves 2; with a plan the count stays at 3.
            if (ownInfo.getActive_plan_type() == null) {
                ownInfo.setDaily_likes_left(dailyLikesLeft - 1);
            }

            HashMap<String, String> event = new HashMap<>();
            event.put("status", "like");
            event.put("ref", userModel.getGeneral_information().getRefId());

            historyEvents.add(event);
            historyRefs.add(userModel.getGeneral_information().getRefId());

            String sessionId = null;

            eventParams.clear();

            // Same repeat-record rule as in passCurrentProfile, here stored under like, but with
            // no try block, so a failure in the write would stop the like.
            if (sentRefs.contains(userModel.getGeneral_information().getRefId())) {

                sessionId = String.valueOf(ownInfo.getUser_id());
                String wid_val = String.valueOf(new Date().getTime());
                eventParams.put("click_timestamp", wid_val);
                FirebaseDatabase.getInstance().getReference().push().child("profile_repetition").child(String.valueOf(ownInfo.getUser_id())).child(userModel.getGeneral_information().getRefId()).child("like").setValue(eventParams);
            }


            userNameText.setText("");
            userNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            if (shimmerTitleText.equalsIgnoreCase(ProfileFragmentType.explore.toString())) {
                AppApplication.instance.eventLogger.logEvent("concierge_like", null);
            }

            // The presenter also gets whether this profile already liked the user and the top bar
            // value, so it can tell a match from a one-way like.
            presenter.likeProfile(eventParams, sessionId, userModel.getGeneral_information().getRefId(), userModel.isHas_received_like(), userModel.getTopBar());

            listener.onLikeSent();

            // Counts only likes that passed the gate above, and the total persists in preferences
            // across sessions.
            int numberOfLikesSent = PrefsManager.getInstance().getInt("NUMBER_OF_LIKES_SENT", 0);
            numberOfLikesSent++;
            PrefsManager.getInstance().putInt("NUMBER_OF_LIKES_SENT", numberOfLikesSent);

            // Ask for a store rating after a few likes
            if ((numberOfLikesSent == 3 || numberOfLikesSent == 13 || numberOfLikesSent == 26) && !PrefsManager.getInstance().getBoolean("SHOW_LIKED_LOCK", Boolean.FALSE)) {
                // The rating prompt appears at the 3rd, 13th and 26th like only; a stored
                // SHOW_LIKED_LOCK value of true suppresses it. The 27th like, for example, shows
                // nothing.
                RateTheAppDialog rateTheAppDialog = new RateTheAppDialog();
                rateTheAppDialog.setPlayStoreListener(() -> {
                    openPlayStoreRating();
                });


                // Any exception while showing is swallowed, so the dialog simply does not appear.
                try {
                    rateTheAppDialog.show(getActivity().getSupportFragmentManager(), "");
                } catch (Exception ignored) {

                }

            }

        } else {
            showOutOfLikesDialog();
        }
    }

    /**
     * Shows the exclusivity popup; errors while showing it are swallowed as with the other dialogs
     * here.
     */
    private void showExclusivityPopup(Exclusivity exclusivity){
        ExclusivityPopupDialog exclusivityPopupDialog = new ExclusivityPopupDialog();
        exclusivityPopupDialog.setExclusivity(exclusivity);

        try {
            exclusivityPopupDialog.show(getActivity().getSupportFragmentManager(), "ExclusivityPopupDialog");
        } catch (Exception e) {

        }
    }

    private void onReplyResult(Intent data) {
        handleReplyResult(data);
    }

    /**
     * Reads back the extras the comment screen returns, using the same keys openCommentActivity
     * sent. MessageType.valueOf throws when the type extra is absent or not a MessageType name.
     * Exactly one outcome runs, checked in this order: send the comment, complete-profile dialog,
     * extra-comments purchase, premium purchase.
     */
    private void handleReplyResult(Intent data) {
        if (data != null) {
            String replyMessage = data.getStringExtra("SEND_REPLY_MESSAGE");
            String refID = data.getStringExtra("SEND_REPLY_REFID");
            MessageType messageType = MessageType.valueOf(data.getStringExtra("SEND_REPLY_MESSAGETYPE"));
            int questionId = data.getIntExtra("SEND_REPLY_QUESTIONID", 0);
            int answerId = data.getIntExtra("SEND_REPLY_ANSWERID", 0);
            String imageUrl = data.getStringExtra("SEND_REPLY_IMAGE");
            // Defaults to 0, so when the extra is missing the first photo's prompt id is used
            // below.
            int imagePosition = data.getIntExtra("SEND_REPLY_IMAGE_POSITION", 0);
            boolean canSendReply = data.getBooleanExtra("CAN_SEND_REPLY", false);
            boolean showCompleteProfile = data.getBooleanExtra("SHOW_COMPLETE_PROFILE", false);
            boolean showBuyExtra = data.getBooleanExtra("SHOW_BUY_EXTRA", false);

            if (canSendReply) {
                // The reply count is reduced locally before the presenter sends the comment.
                ownInfo.reduceReplyCount();
                String sessionId = null;
                eventParams.clear();

                if (sentRefs.contains(userModel.getGeneral_information().getRefId())) {
                    sessionId = String.valueOf(ownInfo.getUser_id());
                    eventParams.put("click_timestamp", String.valueOf(new Date().getTime()));
                    FirebaseDatabase.getInstance().getReference().push().child("profile_repetition").child(String.valueOf(ownInfo.getUser_id())).child(userModel.getGeneral_information().getRefId()).child("send_note").setValue(eventParams);
                }

                // Each source title has its own analytics event; a title that matches none logs
                // nothing here.
                if (shimmerTitleText.equalsIgnoreCase(ProfileFragmentType.explore.toString())) {
                    AppApplication.instance.eventLogger.logEvent("concierge_comment", null);
                } else if (shimmerTitleText.equalsIgnoreCase("Your Likes")) {
                    AppApplication.instance.eventLogger.logEvent("comment_your_likes", null);
                } else if (shimmerTitleText.equalsIgnoreCase("Recent Passes")) {
                    AppApplication.instance.eventLogger.logEvent("comment_recent_passes", null);
                }

                // One map is sent to the server, the other is kept in the local history
                HashMap<String, Object> invitationData = new HashMap<>();
                HashMap<String, Object> event = new HashMap<>();
                invitationData.put("ref", refID);
                invitationData.put("reply_message", replyMessage);
                invitationData.put("invitation_type", messageType);
                event.put("ref", refID);
                event.put("reply_message", replyMessage);
                event.put("invitation_type", messageType);

                // Needs a photo at imagePosition even for message types other than image; -1 marks
                // a photo with no prompt and keeps the prompt key out of both maps.
                int promptId;
                if (userModel.getPhotos().get(imagePosition).getPromptId() == null) {
                    promptId = -1;
                } else {
                    promptId = userModel.getPhotos().get(imagePosition).getPromptId();
                }

                // Each type adds its own keys. introduction adds question_id; audio_prompt adds
                // question_id and audio_url_id (the answer id); image_message adds image_url and,
                // when set, prompt; preference adds profile_data_id unless it is -1. story and
                // relationship_goal only log an event.
                if (messageType.toString().equalsIgnoreCase(MessageType.introduction.toString())) {
                    invitationData.put("question_id", questionId);
                    event.put("question_id", questionId);
                    AppApplication.instance.eventLogger.logEvent("sent_comment_icebreaker", null);
                }
                if (messageType.toString().equalsIgnoreCase(MessageType.story.toString())) {
                    AppApplication.instance.eventLogger.logEvent("sent_comment_mystory", null);
                }
                if (messageType.toString().equalsIgnoreCase(MessageType.relationship_goal.toString())) {
                    AppApplication.instance.eventLogger.logEvent("sent_comment_relationshipgoals", null);
                }
                if (messageType.toString().equalsIgnoreCase(MessageType.audio_prompt.toString())) {
                    invitationData.put("question_id", questionId);
                    invitationData.put("audio_url_id", answerId);
                    event.put("question_id", questionId);
                    event.put("audio_url_id", answerId);
                    AppApplication.instance.eventLogger.logEvent("sent_comment_audio", null);
                }
                if (messageType.toString().equalsIgnoreCase(MessageType.image_message.toString()) && !imageUrl.isEmpty()) {
                    invitationData.put("image_url", imageUrl);
                    event.put("image_url", imageUrl);
                    if (promptId != -1) {
                        invitationData.put("prompt", promptId);
                        event.put("prompt", promptId);
                    }
                    AppApplication.instance.eventLogger.logEvent("sent_comment_photo", null);
                }
                if (messageType.toString().equalsIgnoreCase(MessageType.preference.toString()) && answerId != -1) {
                    invitationData.put("profile_data_id", answerId);
                    event.put("profile_data_id", answerId);
                    AppApplication.instance.eventLogger.logEvent("sent_comment_philosophy", null);
                }

                // The status key goes into the local history map only; the server body has no
                // status.
                event.put("status", "invite_sent");
                historyEvents.add(event);
                historyRefs.add(refID);
                presenter.sendComment(eventParams, sessionId, refID, invitationData);
                if (listener != null) {
                    listener.onLikeSent();
                }
            } else if (showCompleteProfile) {
                // The dialog shows how many comments remain but sends none.
                showCompleteProfileDialog(ownInfo.getReplyCount());
            } else if (showBuyExtra) {
                ((PaymentBaseActivity) getActivity()).startPurchaseFlow(imageUrl, "FROM_USER_PROFILE", true, ownInfo.getReplyCount() <= 0);
            } else {
                ((PaymentBaseActivity) getActivity()).startPremiumPurchase("FROM_USER_PROFILE");
            }
        }
    }

    /**
     * Opens the comment screen only when every gate holds: a loaded profile that is not connected,
     * not the user's own, not same gender, not locked, not an InvitationProfileFragment, with no
     * pending invite or reply, and either not from a public profile or allowed to show the invite
     * button. Otherwise the request is ignored.
     */
    public void requestComment(String type, String question, String answer, int questionId, int answerId, int imagePosition, File file, String comment) {
        if (userModel != null && !userModel.isIs_connected() && !userModel.isIs_self_profile() && !userModel.isSameGenderProfile()
                && (!userModel.isIsFromPublicProfile() || userModel.isCan_show_invite_only_button())
                && !userModel.isLockProfile() && !(this instanceof InvitationProfileFragment)
                && userModel.getInviteId() <= 0 && userModel.getReply_id() <= 0) {
            boolean showPremiumButton = ownInfo.isShow_premium_button();
            String imageUrl = null;
            String hint = "Send Comment";
            boolean canSendReply;
            boolean showCompleteProfile;
            boolean showBuyExtra;
            // With replies left: concierge subscribers keep the "Send Comment" hint; others see
            // the count, for example 3 gives "3 Comments Left" and 1 gives "1 Comment Left".
            if (ownInfo.getReplyCount() > 0) {
                String commentsLeft = ownInfo.getReplyCount() + " " + (ownInfo.getReplyCount() > 1 ? "Comments Left" : "Comment Left");
                if (ownInfo.isHas_concierge_subscription()) {
                    canSendReply = true;
                } else {
                    hint = commentsLeft;
                    canSendReply = false;
                }
                // Any active plan, or no complete-profile requirement, allows sending. Example: 3
                // replies, no plan, no concierge and the popup flag on ends with canSendReply
                // false and showCompleteProfile true.
                if (ownInfo.getActive_plan_type() != null || !ownInfo.isShow_complete_profile_popup()) {
                    canSendReply = true;
                    showCompleteProfile = false;
                } else {
                    showCompleteProfile = true;
                }
                showBuyExtra = false;
            } else {
                // No replies left. Without a plan, the buy-extra flag comes from ownInfo and, when
                // set, the first photo URL is sent along; this needs at least one photo.
                hint = showPremiumButton ? "Get Premium" : "Buy Comments";
                if (ownInfo.getActive_plan_type() == null) {
                    showBuyExtra = ownInfo.isShow_buy_extra_invites_popup();
                    if (showBuyExtra) {
                        imageUrl = userModel.getPhotos().get(0).getPhoto();
                    }
                } else {
                    showBuyExtra = false;
                }
                // With an active plan, showBuyExtra always ends true, whatever the branch above
                // chose.
                if (ownInfo.getActive_plan_type() != null) {
                    showBuyExtra = true;
                }
                // Concierge subscribers can still send with zero replies, and the hint returns to
                // "Send Comment".
                if (ownInfo.isHas_concierge_subscription()) {
                    hint = "Send Comment";
                    canSendReply = true;
                } else {
                    canSendReply = false;
                }
                showCompleteProfile = false;
            }
            openCommentActivity(hint, question, type, answer, imagePosition, canSendReply, showCompleteProfile, showBuyExtra, questionId, answerId,
                    userModel.getGeneral_information().getRefId(), imageUrl, showPremiumButton, file, comment);
        }
    }

    /**
     * The message parameter carries the message type string, and audioId is the answer id. For
     * image messages the answer text is replaced by the photo's prompt, or an empty string when it
     * has none.
     */
    private void openCommentActivity(String hint, String question, String message, String answer, int imagePosition, boolean canSendReply, boolean showCompleteProfile, boolean showBuyExtra, int questionId, int audioId, String refID, String imageUrl, boolean buyPremium, File filePath, String comment) {
        String answer_ = answer;

        if (message.equalsIgnoreCase(MessageType.image_message.toString())) {
            answer_ = userModel.getPhotos().get(imagePosition).getPhotoPrompt();
            if (answer_ == null) {
                answer_ = "";
            }
        }


        AppApplication.instance.eventLogger.logEvent("open_comment", null);
        Intent intentReply = new Intent();
        intentReply.setClass(requireContext(), DatePlanReplyActivity.class);
        intentReply.putExtra("SEND_REPLY_REFID", refID);
        intentReply.putExtra("SEND_REPLY_ANSWERID", audioId);
        intentReply.putExtra("SEND_REPLY_QUESTIONID", questionId);
        intentReply.putExtra("SEND_REPLY_INVITESLEFT", ownInfo.getReplyCount());
        intentReply.putExtra("SEND_REPLY_MESSAGETYPE", message);
        if (filePath != null) {
            intentReply.putExtra("SEND_REPLY_AUDIOFILEPATH", Uri.fromFile(filePath).toString());
        }
        intentReply.putExtra("SEND_REPLY_COMMENT", comment);

        intentReply.putExtra("SEND_REPLY_QUESTION", question);
        intentReply.putExtra("SEND_REPLY_ANSWER", answer_);
        // Always sends the photo at imagePosition, so that index must exist even when the comment
        // is not about a photo.
        intentReply.putExtra("SEND_REPLY_IMAGE", userModel.getPhotos().get(imagePosition).getPhoto());
        intentReply.putExtra("SEND_REPLY_HINT", hint);
        intentReply.putExtra("SEND_REPLY_IMAGE_POSITION", imagePosition);
        intentReply.putExtra("CAN_SEND_REPLY", canSendReply);
        intentReply.putExtra("SHOW_COMPLETE_PROFILE", showCompleteProfile);
        intentReply.putExtra("SHOW_BUY_EXTRA", showBuyExtra);
        intentReply.putExtra("BUY_PREMIUM", buyPremium);
        // Request code 99 is the one the reply branch of onActivityResult waits for.
        startActivityForResult(intentReply, 99);


    }

    /**
     * A response that already carries exclusivity info only shows the popup. Otherwise the
     * exclusivity screen opens, and it needs cached payment info with exclusivity entries; without
     * them the method returns silently.
     */
    public void openExclusivity(Exclusivity exclusivity) {

        if (exclusivity.getExclusivity_info() != null) {
            showExclusivityPopup(exclusivity);
        } else {
            // Only the first exclusivity payment entry is queried, before the screen opens with
            // code 198, whose 199 result reopens the exclusive profile.
            PaymentInfoResponse paymentInfoResponse = AisleApplication.getPaymentInfo();
            if (paymentInfoResponse == null || paymentInfoResponse.getExclusivityPaymentInfo() == null) {
                return;
            }
            ((PaymentBaseActivity) getActivity()).queryExclusivitySku((PaymentInfoModel) paymentInfoResponse.getExclusivityPaymentInfo().get(0), Boolean.TRUE);

            AppApplication.instance.eventLogger.logEvent("open_exclusivity", null);
            Intent intent1 = new Intent();
            intent1.setClass(requireContext(), ExclusivityActivity.class);
            intent1.putExtra("CONVERSATION_ID", exclusivity.getConversationId());
            intent1.putExtra("refID", exclusivity.getUserRefid());
            intent1.putExtra("PAYMENT_INFO_RESPONSE", paymentInfoResponse);
            intent1.putExtra("Exclusivity", exclusivity);
            startActivityForResult(intent1, 198);
        }
    }

    /**
     * Also reached from the swipe-back gesture; an empty ref tells the listener to close without
     * naming a profile.
     */
    @OnClick
    public void backPressed() {
        if (listener != null) {
            listener.onProfileActioned("");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);


        // Binding must come before any use of the view fields below and in setupLayout.
        ButterKnife.bind(this, view);

        // Uses the context saved in onAttach, not the inflater argument.
        layoutInflater = LayoutInflater.from(hostContext);

        ImageGestureDetector imageGestureDetector = new ImageGestureDetector(getActivity());
        imageGestureDetector.setGestureListener(new ImageGestureDetector.ImageGestureListener() {
            @Override
            public void onSwipeBack() {
                backPressed();
            }

            @Override
            public void onSwipeForward() {

            }
        });

        // Starting threshold: 110 dp for MatchesFragment, 300 dp otherwise. populateProfile later
        // resets it to -1 so it can be measured again.
        if (getActivity() != null) {
            scrollThreshold = AppUtils.dpToPixels(this instanceof MatchesFragment ? 110 : 300, getActivity());
        }
        // 0.8 is the resting scale that animateAvatarPulse grows to 1.2 and returns to.
        animationImage.setScaleX(0.8f);
        animationImage.setScaleY(0.8f);

        return view;
    }

    /**
     * Buttons stay disabled until the profile is visible: at once for ProfileTransition.none,
     * otherwise when the slide ends.
     */
    @Override
    public void revealProfile(ProfileTransition fromSide) {
        disableActionButtons();
        if (animationBackground.getVisibility() == View.VISIBLE) {
            animationBackground.setVisibility(View.GONE);
        }

        emptyMatchesScreen.setVisibility(View.GONE);
        if (fromSide != ProfileTransition.none) {

            profileRv.setVisibility(View.GONE);

            // Only right slides in from the right; every other side slides in from the bottom.
            int direction;
            if (fromSide == ProfileTransition.right) {
                direction = Gravity.RIGHT;
            } else {
                direction = Gravity.BOTTOM;
            }

            // The transition records the list as GONE here and animates the change to VISIBLE
            // below, so that order of calls is what produces the slide.
            TransitionManager.beginDelayedTransition(profileRv,
                    new Slide(direction).setDuration(400).addListener(new Transition.TransitionListener() {
                        @Override
                        public void onTransitionStart(Transition transition) {

                        }

                        @Override
                        public void onTransitionEnd(Transition transition) {

                            enableActionButtons();
                        }

                        @Override
                        public void onTransitionCancel(Transition transition) {

                        }

                        @Override
                        public void onTransitionPause(Transition transition) {

                        }

                        @Override
                        public void onTransitionResume(Transition transition) {

                        }
                    })
            );

            profileRv.setVisibility(View.VISIBLE);

        } else {

            // No animation, so the buttons are enabled at once.
            profileRv.setVisibility(View.VISIBLE);
            enableActionButtons();
        }
    }


    @Override
    public void enableActionButtons() {

        likeIcon.setEnabled(true);
        passButton.setEnabled(true);
    }

    @Override
    public void hidePassButton() {
        passButton.setVisibility(View.GONE);
    }


    @Override
    public void showPassButton() {
        passButton.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroy() {

        // Posts a presenter refresh two seconds after destruction on the current thread's looper;
        // the lambda keeps the fragment and its presenter reachable until it runs.
        new Handler().postDelayed(() -> refreshPresenter(), 2000);

        super.onDestroy();
    }

    private void refreshPresenter() {
        presenter.refresh();
    }

    @Override
    public void disableActionButtons() {
        likeIcon.setEnabled(false);

        passButton.setEnabled(false);
    }

    /**
     * Loads the drawable through the host context and starts the pulse, which ends by revealing
     * the next profile.
     */
    private void showAnimationIcon(int resource) {


        animationImage.setImageDrawable(ResourcesCompat.getDrawable(hostContext.getResources(), resource, null));
        animateAvatarPulse(false);
    }

    /**
     * Runs at once; the delay comes from the Handler post in showActionAnimation.
     */
    private void showAnimationIconDelayed(int resource) {


        showAnimationIcon(resource);
    }

    /**
     * Grows the icon from 0.8 to 1.2 over 500 ms, then snaps it back to 0.8 and reveals the next
     * profile from the bottom, which also hides the overlay.
     */
    private void animateAvatarPulse(final boolean popUp) {


        animationImage.animate()
                .scaleX(1.2f)
                .scaleY(1.2f)
                .setDuration(500)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        animationImage.setScaleX(0.8f);
                        animationImage.setScaleY(0.8f);
                        revealProfile(ProfileTransition.bottom);
                    }
                });
    }

    /**
     * The listener is told first; the presenter accepts the invitation only when its type is
     * known, using the reply id.
     */
    public void respondToInvitation() {
        if(listener!=null){
          listener.onInvitationActioned();
        }

        if (userModel.getInvitation_type()!=null){
            presenter.acceptInvitation(userModel.getReply_id(),userModel.getInvitation_type());
        }
    }

    /**
     * Replaces the profile, report options and ownInfo from the response and shows the profile
     * sliding in from the bottom.
     */
    @Override
    public void onProfileResponse(ProfileResponse profileResponse) {
        userModel = profileResponse.getUserModel();
        reportOptions = profileResponse.getReport_options();
        ownInfo = profileResponse.getOwn_info();
        showProfile(userModel, ProfileTransition.bottom, profileResponse.getExclusivity() != null ? profileResponse.getExclusivity() : null);
    }

    public void showProfile(GridUserModel model, ProfileTransition fromSide, Exclusivity exclusivity) {
        userModel = model;
        bindProfile(model, fromSide, exclusivity);
    }

    /**
     * Hides the shimmer, scrolls to the top, asks the presenter to load the profile, and starts
     * the audio downloads. The presenter is told whether this is an InvitationProfileFragment.
     */
    private void bindProfile(GridUserModel model, ProfileTransition fromSide, Exclusivity exclusivity) {
        if (shimmerLayout.getVisibility() == View.VISIBLE) {
            shimmerLayout.setVisibility(View.GONE);
        }
        emptyMatchesScreen.setVisibility(View.GONE);
        profileRv.smoothScrollToPosition(0);
        presenter.loadProfile(model, fromSide, this instanceof InvitationProfileFragment, exclusivity);
        prepareAudio(model);
    }

    /**
     * Playback is paused before new downloads. Invite audio is flagged TRUE and the profile's own
     * prompt FALSE; onAudioDownloaded hands that flag to the adapter. An exception while preparing
     * the invite audio does not skip the profile's own prompt.
     */
    private void prepareAudio(GridUserModel model) {
        if (profileAdapter != null) {
            profileAdapter.stopAudio(true);
        }
        try {
            if (model.getRequestObject() != null
                    && model.getRequestObject().getInvitationType().equals(MessageType.audio_prompt.toString())
                    && model.getRequestObject().getAudio_url() != null) {
                // The file name is a fixed prefix plus the current time in milliseconds.
                String fileName = "aisle_audio_" + Calendar.getInstance().getTimeInMillis();
                File file = FileUtils.createFile(requireContext(), fileName);
                presenter.downloadAudio(model.getRequestObject().getAudio_url(), file, Boolean.TRUE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (model.getAudioPrompt() != null && model.getAudioPrompt().getAudioUrl() != null) {
                String fileName = "aisle_audio_" + Calendar.getInstance().getTimeInMillis();
                File file = FileUtils.createFile(requireContext(), fileName);
                presenter.downloadAudio(model.getAudioPrompt().getAudioUrl(), file, Boolean.FALSE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the loaded prompts and opens the photo editor with them, the path taken when the
     * completion popup had no cached list.
     */
    @Override
    public void onImagePromptsLoaded(List<ImagePrompt> list) {
        imagePrompts = list;
        openImagePromptEditor(list);

    }

    @Override
    public void openVoicePromptPicker(List<IntroQuestion> list) {
        this.introQuestions = list;
        Intent intent = new Intent();

        intent.setClass(requireContext(), VoicePromptActivity.class);
        // Results return with VOICE_PROMPT_REQUEST and are saved in onActivityResult.
        intent.putParcelableArrayListExtra("com.dalvonex.app.intro_questions", (ArrayList) introQuestions);

        startActivityForResult(intent, ActivityRequestCodes.VOICE_PROMPT_REQUEST);

    }

    @Override
    public void showInstagramConnectDialog() {
        FullScreenDialog fullScreenDialog = new FullScreenDialog();
        // Submitting opens the Instagram login with code 401; only a 402 result refreshes the
        // Instagram data.
        fullScreenDialog.setContent(R.drawable.instagram_purple, "Add Instagram\nto your profile", getString(R.string.message_instagram_connect), R.drawable.instagram_illustration_new, "Add Now", Boolean.TRUE, true);
        fullScreenDialog.setListener(new FullScreenDialog.FullScreenDialogListener() {
            @Override
            public void onSubmitted(Boolean type) {
                Intent intent = new Intent(getActivity(), InstagramWebLoginActivity.class);
                startActivityForResult(intent, 401);
            }

            @Override
            public void onClosed(Boolean type) {

            }
        });

        try {
            fullScreenDialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.btn_like)
    public void likeIconClicked(View view) {

        // The view is disabled briefly and clicks are throttled before any check, so a rapid
        // second tap is ignored.
        AppUtils.disableViewTemporarily(view);


        if (!AppUtils.isClickAllowed()) {
            return;
        }

        if (userModel == null) {
            return;
        }


        // A pending invite or reply turns the like button into accepting the invitation instead of
        // liking.
        if (userModel.getReply_id() > 0 || userModel.getInviteId() > 0) {
            respondToInvitation();
            return;
        }
        // With ownInfo null nothing happens. A subscription skips the completion check; when
        // completion is mandatory, all three flags must be true or the completion popup is shown
        // instead.
        if (ownInfo != null) {

            if (ownInfo.getActiveSub() != null) {
                onLikeRequested();
            } else if (ownInfo.isShow_mandatory_complete_profile_popup()) {
                if (hasPhotos && hasTraits && hasIceBreaker) {
                    onLikeRequested();
                } else {
                    showCompletionPopup(hasPhotos, hasTraits, hasIceBreaker);
                }
            } else {
                onLikeRequested();
            }

        }


    }

    /**
     * The first like asks for confirmation; confirming stores LIKE_MESSAGE so later likes skip the
     * dialog, and cancelling does nothing.
     */
    private void onLikeRequested() {
        boolean messageShown = PrefsManager.getInstance().getBoolean("LIKE_MESSAGE", Boolean.FALSE);
        if (messageShown) {
            ownInfo.setShow_send_invite_popup(false);
            likeCurrentProfile();
        } else {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.setContent("Like anonymously. If they like you too, you both will be connected." , "Like", "Cancel");
            confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm(Boolean alwaysDoThis) {
                    PrefsManager.getInstance().putBoolean("LIKE_MESSAGE", Boolean.TRUE);
                    ownInfo.setShow_send_invite_popup(false);
                    likeCurrentProfile();
                }

                @Override
                public void onCancel(Boolean alwaysDoThis) {

                }
            });

            try {
                confirmDialog.show(getActivity().getSupportFragmentManager(), "");
            } catch (Exception e) {

            }
        }
    }

    /**
     * Each handler throttles clicks and opens the matching editor. Traits and photo results come
     * back with code 901; icebreaker results come back with ICEBREAKER_REQUEST.
     */
    private void showCompletionPopup(Boolean hasPhotos, Boolean hasTraits, Boolean hasIcebreaker){
        CompleteProfileDialog completeProfileDialog = new CompleteProfileDialog();
        completeProfileDialog.setProfileStatus(hasPhotos, hasTraits, hasIcebreaker);
        completeProfileDialog.setListener(new CompleteProfileDialog.Listener() {
            @Override
            public void onTraitsClicked() {
                if (!AppUtils.isClickAllowed()) {
                    return;
                }

                if (ownInfo != null && ownInfo.getTraitsList() != null) {
                    Intent intent = new Intent();
                    intent.setClass(requireContext(), InterestsAndTraitsActivity.class);
                    intent.putExtra("OPTION", false);
                    intent.putExtra("ACTIVITY", false);
                    // ownInfo is stored in preferences under USER_OWN_INFO just before the traits
                    // screen starts.
                    PrefsManager.getInstance().put("USER_OWN_INFO", ownInfo);
                    startActivityForResult(intent, 901);

                }
            }

            @Override
            public void onPhotosClicked() {
                if (!AppUtils.isClickAllowed()) {
                    return;
                }

                // A cached prompt list opens the editor at once; otherwise the presenter fetches
                // prompts and onImagePromptsLoaded opens it.
                if (ownInfo != null && ownInfo.getImagePromptList() != null) {
                    openImagePromptEditor(ownInfo.getImagePromptList());
                } else {
                    presenter.fetchImagePrompts(Boolean.FALSE);
                }
            }

            @Override
            public void onIceBreakerClicked() {
                if (!AppUtils.isClickAllowed()) {
                    return;
                }

                // Nothing opens when ownInfo has no intro question list.
                if (ownInfo != null && ownInfo.getIntroQuestionList() != null) {
                    Intent intent = new Intent();
                    intent.setClass(requireContext(), IcebreakerActivity.class);
                    intent.putParcelableArrayListExtra("com.dalvonex.app.intro_questions", (ArrayList) ownInfo.getIntroQuestionList());
                    startActivityForResult(intent, ActivityRequestCodes.ICEBREAKER_REQUEST);
                }
            }
        });
        try {
            completeProfileDialog.show(requireActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.btn_pass)
    public void onPassButtonClicked(View view) {
        AppUtils.disableViewTemporarily(view);

        if (!AppUtils.isClickAllowed()) {
            return;
        }

        // The same one-time confirmation as liking, stored under PASS_MESSAGE.
        boolean messageShown = PrefsManager.getInstance().getBoolean("PASS_MESSAGE", Boolean.FALSE);
        if (messageShown) {
            passCurrentProfile();
        } else {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.setContent("Pass anonymously. This person will be removed from your feeds.", "Pass", "Cancel");
            confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm(Boolean alwaysDoThis) {
                    PrefsManager.getInstance().putBoolean("PASS_MESSAGE", Boolean.TRUE);
                    passCurrentProfile();
                }

                @Override
                public void onCancel(Boolean alwaysDoThis) {

                }
            });
            try {
                confirmDialog.show(getActivity().getSupportFragmentManager(), "");
            } catch (Exception e) {

            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
        // onAttached fires only when the listener was set before the fragment attached.
        if (listener != null) {
            listener.onAttached();
        }

        // Registers this fragment for own-info callbacks; a host that is not a HomeActivity makes
        // the cast throw, which is caught and printed.
        try {
            ((HomeActivity) requireContext()).setOwnInfoInterface(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showError(String errorMsg) {

        AppUtils.showTemporaryMessage(null, rootLayout, errorMsg);
    }

    /**
     * Loading dialogs show only in a PaymentBaseActivity host; other hosts get no indicator.
     */
    @Override
    public void hideLoading() {
        if (getActivity() instanceof PaymentBaseActivity) {
            ((PaymentBaseActivity) getActivity()).dismissLoadingDialog();
        }
    }

    @Override
    public void showLoading() {
        if (getActivity() instanceof PaymentBaseActivity) {
            ((PaymentBaseActivity) getActivity()).showLoadingDialog();
        }
    }

    @Override
    public void onIceBreakerSaved(List<IntroQuestion> list, int i, UserDetailResponse userDetailResponse) {

        // Updates the user and registration singletons and stores the registration as JSON, then
        // reports an icebreaker as present when the returned list is non-empty. The local
        // registration hides the field of the same name.
        UserModel.setInstance(userDetailResponse.getUser());
        AisleApplication.setUserDetail(userDetailResponse);

        Registration registration = Registration.getInstance();
        registration.setPercentage_profile_complete(i);

        registration.setHasIceBreaker(true);
        PrefsManager.getInstance().put("APPINFO_REGISTRATION", new Gson().toJson(registration));

        Registration.setRegistration(registration);
        onIceBreakerUpdated(list != null && list.size() > 0);

    }

    @Override
    public void populateProfile(GridUserModel profile, Exclusivity exclusivity) {

        // Confirmation flags and the visit count are reloaded from preferences on every bind.
        likeMessageShown = PrefsManager.getInstance().getBoolean("LIKE_MESSAGE", Boolean.FALSE);
        passMessageShown = PrefsManager.getInstance().getBoolean("PASS_MESSAGE", Boolean.FALSE);
        inviteAlertShown = PrefsManager.getInstance().getBoolean("SHOW_INVITE_POPUP", Boolean.FALSE);
        homeVisitCount = PrefsManager.getInstance().getInt("HOME_ACTIVITY_VISIT_COUNT", 0);

        // Verified only when the status string equals the verified state's name; a null status
        // counts as unverified.
        boolean verified = profile.getVerification_status() != null && profile.getVerification_status().equals(ProfileVerifyState.verified.toString());

        userNameText.setText("");
        userNameScrolling.setText("");
        verifiedIcon.setVisibility(View.GONE);
        registration = Registration.getInstance();

        discoverUserNameText.setText("");
        discoverVerifiedIcon.setVisibility(View.GONE);


        // Copied so that inserting exclusivity or invite entries does not change the model's own
        // list.
        List<String> profileOrder = profile.getDiscover_profile_order() != null ? new ArrayList<>(profile.getDiscover_profile_order()) : null;

        // The default order has 14 keys. old_work is not among them, so the work row appears only
        // when the server order names it.
        if (profileOrder == null || profileOrder.isEmpty()) {
            profileOrder = new ArrayList<>();
            profileOrder.add("name");
            profileOrder.add("work");
            profileOrder.add("photo_1");
            profileOrder.add("audio_prompt");
            profileOrder.add("icebreaker");
            profileOrder.add("my_basics");
            profileOrder.add("photo_2");
            profileOrder.add("story");
            profileOrder.add("user_interests");
            profileOrder.add("photo_3");
            profileOrder.add("philosophy");
            profileOrder.add("relationship_goal");
            profileOrder.add("photo_4");
            profileOrder.add("instagram");

        }

        // At most one of these applies, checked in this order. An exclusivity row goes first.
        // Otherwise an invite row goes first when there is a request and the order lacks "invite".
        // Otherwise "instagram" is appended when there are at least 6 Instagram images and the
        // order lacks it.
        if (exclusivity != null) {
            // Example: with exclusivity present, the default order becomes exclusivity, name,
            // work, photo_1 and so on.
            profileOrder.add(0, "exclusivity");
        } else if (profile.getRequestObject() != null && !profileOrder.contains("invite")) {
            profileOrder.add(0, "invite");
        } else if (profile.getInstagram_images() != null && profile.getInstagram_images().size() >= 6 && !profileOrder.contains("instagram")) {
            profileOrder.add(profileOrder.size(), "instagram");
        }


        // Unknown keys, including work, add no row, and a key whose data is missing is skipped.
        // Rows are appended to viewTypes, which only clearProfileItems empties.
        for (String item : profileOrder) {
            if (item.equals("invite") && profile.getRequestObject() != null) {
                viewTypes.add(new RecyclerViewType(ProfileAdapter.TYPE_INVITE, profile.getRequestObject(), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null));
            } else if (item.equals("exclusivity") && exclusivity != null) {
                viewTypes.add(new RecyclerViewType(ProfileAdapter.TYPE_EXCLUSIVITY, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, exclusivity, null));
            } else if (item.equals("name")) {
                // Work and education default to empty strings when absent or blank; age is turned
                // into a string.
                String workName = "";
                String education = "";
                PartialWork partialWork = profile.getPartialWork();
                if (partialWork != null) {
                    if (partialWork.getWork() != null && !partialWork.getWork().isEmpty()) {
                        workName = partialWork.getWork();
                    }
                    if (partialWork.getEducation() != null && !partialWork.getEducation().isEmpty()) {
                        education = partialWork.getEducation();
                    }

                }

                viewTypes.add(new RecyclerViewType(ProfileAdapter.TYPE_TITLE, null, new ProfileNameRV(verified, profile.getGeneral_information().getFirstName(), String.valueOf(profile.getGeneral_information().getAge()), workName, education), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null));
            } else if (item.equals("photo_1")) {
                // A photo_N row appears only when at least N photos exist. Only the first photo
                // carries the concierge badge flag; each row keeps its photo index, 0 to 3.
                if (profile.getPhotos().size() > 0) {
                    viewTypes.add(new RecyclerViewType(ProfileAdapter.TYPE_IMAGE, null, null, new ProfileImageRV(profile.getPhotos().get(0), 0, profile.isShow_concierge_badge()), null, null, null, null, null, null, null, null, null, null, null, null, null, null));
                }
            } else if (item.equals("audio_prompt")) {
                if (profile.getAudioPrompt() != null) {
                    viewTypes.add(new RecyclerViewType(ProfileAdapter.TYPE_AUDIO_PROMPT, null, null, null, null, null, null, null, null, null, null, null, null, null, profile.getAudioPrompt(), null, null, null));
                }
            } else if (item.equals("icebreaker")) {
                // The first box with no preferences becomes the icebreaker row. The story check
                // below looks only at invitation type, so the same box can match both.
                if (profile.getBoxes() != null) {
                    for (IntroQuestion introQuestion : profile.getBoxes()) {
                        if (introQuestion.getPreferences() == null) {
                            viewTypes.add(new RecyclerViewType(ProfileAdapter.TYPE_ICE_BREAKER, null, null, null, introQuestion, null, null, null, null, null, null, null, null, null, null, null, null, null));
                            break;
                        }
                    }
                }
            } else if (item.equals("my_basics")) {
                // Always added, even when empty; it holds the myBasicsItems list itself.
                viewTypes.add(new RecyclerViewType(ProfileAdapter.TYPE_BASICS, null, null, null, null, myBasicsItems, null, null, null, null, null, null, null, null, null, null, null, null));
            } else if (item.equals("photo_2")) {
                if (profile.getPhotos().size() > 1) {
                    viewTypes.add(new RecyclerViewType(ProfileAdapter.TYPE_IMAGE, null, null, new ProfileImageRV(profile.getPhotos().get(1), 1, false), null, null, null, null, null, null, null, null, null, null, null, null, null, null));
                }
            } else if (item.equals("old_work")) {
                // Shown only for profiles with no partial work but with older work data.
                if (profile.getPartialWork() == null && profile.getWork() != null) {
                    viewTypes.add(new RecyclerViewType(ProfileAdapter.TYPE_WORK, null, null, null, null, null, null, oldWorkItems, null, null, null, null, null, null, null, null, null, null));
                }
            } else if (item.equals("story")) {
                if (profile.getBoxes() != null) {
                    for (IntroQuestion myStory : profile.getBoxes()) {
                        if (myStory.getInvitation_type().equals(MessageType.story.toString())) {
                            viewTypes.add(new RecyclerViewType(ProfileAdapter.TYPE_MY_STORY, null, null, null, null, null, null, null, null, myStory, null, null, null, null, null, null, null, null));
                            break;
                        }
                    }
                }
            } else if (item.equals("user_interests")) {
                if ((profile.getInterests() != null && userModel.getInterests().size() > 0) || (profile.getTraits() != null && userModel.getTraits().size() > 0)) {
                    viewTypes.add(new RecyclerViewType(ProfileAdapter.TYPE_INTERESTS, null, null, null, null, null, null, null, null, null, null, null, profile.getInterests(), profile.getTraits(), null, null, null, null));
                }
            } else if (item.equals("photo_3")) {
                if (profile.getPhotos().size() > 2) {
                    viewTypes.add(new RecyclerViewType(ProfileAdapter.TYPE_IMAGE, null, null, new ProfileImageRV(profile.getPhotos().get(2), 2, false), null, null, null, null, null, null, null, null, null, null, null, null, null, null));
                }
            } else if (item.equals("philosophy")) {
                // The first box that has preferences becomes the philosophy row.
                if (profile.getBoxes() != null) {
                    for (IntroQuestion philosophy : profile.getBoxes()) {
                        if (philosophy.getPreferences() != null) {
                            viewTypes.add(new RecyclerViewType(ProfileAdapter.TYPE_PHILOSOPHY, null, null, null, null, null, null, null, null, null, philosophy, null, null, null, null, null, null, null));
                            break;
                        }
                    }
                }
            } else if (item.equals("relationship_goal")) {
                if (profile.getRelationshipGoal() != null) {
                    viewTypes.add(new RecyclerViewType(ProfileAdapter.TYPE_SETTLE_DOWN, null, null, null, null, null, null, null, null, null, null, profile.getRelationshipGoal(), null, null, null, null, null, null));
                }
            } else if (item.equals("photo_4")) {
                if (profile.getPhotos().size() > 3) {
                    viewTypes.add(new RecyclerViewType(ProfileAdapter.TYPE_IMAGE, null, null, new ProfileImageRV(profile.getPhotos().get(3), 3, false), null, null, null, null, null, null, null, null, null, null, null, null, null, null));
                }
            } else if (item.equals("instagram")) {

                // Needs at least six images and the feature enabled. Example: five images add no
                // row even when the order names instagram.
                if (profile.getInstagram_images() != null && profile.getInstagram_images().size() >= 6 && isInstagramEnabled) {
                    viewTypes.add(new RecyclerViewType(ProfileAdapter.TYPE_INSTAGRAM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, new InstagramRV(userModel.getInstagram_images(), userModel.isLockProfile(), isInstagramEnabled, AppUtils.isInstagramConnected()), null, null));
                }
            }
        }

        // Other users' profiles end with the report/block item
        if (!registration.getRef().equals(profile.getGeneral_information().getRefId())) {
            // The report/block row is left out when the registration's ref equals the profile's
            // ref; the registration must be loaded for this comparison.
            viewTypes.add(new RecyclerViewType(ProfileAdapter.TYPE_REPORT_BLOCK, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null));
        }

        ArrayList<ProfileCompletionRV> profileCompletionRVs = new ArrayList<>();


        // The completion row is built only when completion is mandatory, this fragment allows the
        // popup, and ownInfo has no subscription; ownInfo must be set here.
        if (registration.isShowMandatoryCompleteProfilePopup() && showMandatoryPopup && ownInfo.getActiveSub() == null) {
            hasPhotos = registration.isHasPhotos();
            hasTraits = registration.isHasTraits();
            hasIceBreaker = registration.isHasIceBreaker();


            Logger.log("setProfileCompletionMethodCalled");

            if (!hasPhotos || !hasTraits || !hasIceBreaker) {
                profileCompletionRVs.add(new ProfileCompletionRV(R.drawable.discover_image_complete, "4 Photos", hasPhotos, ProfileComplete.photos.toString()));
                profileCompletionRVs.add(new ProfileCompletionRV(R.drawable.discover_traits_complete, "Traits", hasTraits, ProfileComplete.traits.toString()));
                profileCompletionRVs.add(new ProfileCompletionRV(R.drawable.discover_icebreaker_complete, "Icebreaker", hasIceBreaker, ProfileComplete.icebreaker.toString()));

                // false sorts before true, and the sort is stable, so missing items come first in
                // their original order. Example: only photos done gives Traits, Icebreaker, 4
                // Photos.
                Collections.sort(profileCompletionRVs, (o1, o2) -> Boolean.compare(o1.getHasCompleted(), o2.getHasCompleted()));

                // Inserted at index 0, which is the only place showProfileCompletion and
                // checkMandatoryProfile look for it.
                viewTypes.add(0, new RecyclerViewType(ProfileAdapter.TYPE_PROFILE_COMPLETION, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, profileCompletionRVs));
            }

        }


        // A new adapter is built on every bind over the same viewTypes list. The flag after the
        // icebreaker flag is true for other users' profiles.
        profileAdapter = new ProfileAdapter(
                requireContext(),
                viewTypes,
                registration.isHasVoicePrompt(),
                registration.isHasRelationShip(),
                registration.isHasPhilosophy(),
                registration.isHasMyStory(),
                showLikeButton,
                registration.isHasInterests(),
                registration.isHasTraits(),
                registration.isHasPhotos(),
                registration.isHasIceBreaker(), !registration.getRef().equals(profile.getGeneral_information().getRefId()),
                profileCompletionRVs,
                new ProfileActionHandler(this, profile, exclusivity));
        profileRv.setLayoutManager(new LinearLayoutManager(hostContext));
        profileRv.setAdapter(profileAdapter);

        // A pool size of zero keeps image row views out of the recycled pool.
        profileRv.getRecycledViewPool().setMaxRecycledViews(ProfileAdapter.TYPE_IMAGE, 0);
        profileRv.invalidateItemDecorations();


        // The scroll position counter restarts, and -1 makes the first scroll event measure the
        // threshold.
        scrollY = 0;
        scrollThreshold = -1;

        int defaultScrollThresh = AppUtils.dpToPixels(this instanceof MatchesFragment ? 110 : 300, getActivity());


        // The previous listener is removed so that only one listener, bound to this profile,
        // updates the header.
        if (profileScrollListener != null) {
            profileRv.removeOnScrollListener(profileScrollListener);
        }
        profileScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Sums dy since the last bind rather than reading the list's true offset.
                scrollY += dy;
                // The header name appears once the name item has been scrolled past
                if (scrollThreshold == -1) {
                    // Uses the first name row. When its view is not laid out, the default applies;
                    // otherwise the threshold is its top plus 30 dp. Example: top 600 px at
                    // density 3 gives 690. With no name row the value stays -1, so any downward
                    // scroll shows the name.
                    for (RecyclerViewType viewType : viewTypes) {
                        if (viewType.getViewType() == ProfileAdapter.TYPE_TITLE) {
                            int index = viewTypes.indexOf(viewType);
                            View name = profileRv.getLayoutManager().findViewByPosition(index);
                            if (name == null) {
                                scrollThreshold = defaultScrollThresh;
                            } else {
                                scrollThreshold = name.getTop() + AppUtils.dpToPixels(30, hostContext);
                            }
                            break;
                        }
                    }
                }

                // Texts and icons are set again on every scroll event; only the visibility depends
                // on the threshold.
                boolean verified = profile.getVerification_status() != null && profile.getVerification_status().equals(ProfileVerifyState.verified.toString());

                userNameText.setText(profile.getGeneral_information().getFirstName());
                discoverUserNameText.setText(profile.getGeneral_information().getFirstName());

                if (!verified) {
                    discoverVerifiedIcon.setImageResource(0);
                    verifiedIcon.setImageResource(0);

                } else {
                    verifiedIcon.setImageResource(R.drawable.header_verified_icon);
                    discoverVerifiedIcon.setImageResource(R.drawable.header_verified_icon);
                }
                userNameScrolling.setText(profile.getGeneral_information().getFirstName());
                // showMatchesHeader decides which of the two headers shows; the other is always
                // hidden.
                if (showMatchesHeader) {
                    headerLayout.setVisibility(View.GONE);
                    discoverHeaderLayout.setVisibility(View.VISIBLE);
                    if (scrollY > scrollThreshold) {
                        discoverUserNameText.setVisibility(View.VISIBLE);
                        discoverVerifiedIcon.setVisibility(View.VISIBLE);
                    } else {
                        discoverUserNameText.setVisibility(View.GONE);
                        discoverVerifiedIcon.setVisibility(View.GONE);
                    }
                } else {
                    headerLayout.setVisibility(View.VISIBLE);
                    discoverHeaderLayout.setVisibility(View.GONE);
                    if (scrollY > scrollThreshold) {
                        userNameText.setVisibility(View.VISIBLE);
                        verifiedIcon.setVisibility(View.VISIBLE);
                    } else {
                        userNameText.setVisibility(View.GONE);
                        verifiedIcon.setVisibility(View.GONE);
                    }
                }
            }
        };
        profileRv.addOnScrollListener(profileScrollListener);


    }

    /**
     * The cast, the adapter update and the mandatory check share one try, so any failure is
     * printed and the rest is skipped.
     */
    @Override
    public void onIceBreakerUpdated(Boolean auto) {
        try {
            ((HomeActivity) requireContext()).setBackgroundState(false);
            if (profileAdapter != null) {
                profileAdapter.setHasIceBreaker(auto);
                if (registration.isShowMandatoryCompleteProfilePopup()) {
                    checkMandatoryProfile();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAudioPromptUpdated(Boolean auto) {

        if (profileAdapter != null) {
            profileAdapter.setHasAudioPrompt(auto);
        }
    }

    @Override
    public void onPhilosophyUpdated(Boolean auto) {
        if (profileAdapter != null) {
            profileAdapter.setHasPhilosophy(auto);
        }

    }

    @Override
    public void onSettleDownUpdated(Boolean auto) {
        if (profileAdapter != null) {
            profileAdapter.setHasSettleDown(auto);
        }

    }

    /**
     * The max argument becomes both the stored story flag and the adapter flag; the registration
     * is saved as JSON before the adapter is updated.
     */
    @Override
    public void onMyStoryUpdated(Boolean myStoryAlreadyExists, Boolean max, Boolean showMyStoryPremium, List<Photo> checkList) {

        try {
            Registration registration = Registration.getInstance();
            registration.setHasMyStory(max);
            PrefsManager.getInstance().put("APPINFO_REGISTRATION", new Gson().toJson(registration));

            Registration.setRegistration(registration);

            if (profileAdapter != null) {
                profileAdapter.setHasMyStory(max);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Persists the flag, resets the host background through a HomeActivity cast without a try,
     * then updates the adapter.
     */
    @Override
    public void onRelationshipGoalAdded() {
        Registration registration = Registration.getInstance();
        registration.setHasRelationShip(true);
        PrefsManager.getInstance().put("APPINFO_REGISTRATION", new Gson().toJson(registration));

        Registration.setRegistration(registration);
        ((HomeActivity) requireContext()).setBackgroundState(false);
        if (profileAdapter != null) {
            profileAdapter.setHasSettleDown(true);
        }
    }

    /**
     * Stores the completion percentage and voice flag; the adapter flag follows whether a prompt
     * object came back.
     */
    @Override
    public void onVoicePromptAdded(AudioPrompt audioPrompt, int percentageProfileComplete) {
        Registration registration = Registration.getInstance();
        registration.setPercentage_profile_complete(percentageProfileComplete);
        registration.setHasVoicePrompt(true);
        PrefsManager.getInstance().put("APPINFO_REGISTRATION", new Gson().toJson(registration));

        Registration.setRegistration(registration);
        ((HomeActivity) requireContext()).setBackgroundState(false);
        if (profileAdapter != null) {
            profileAdapter.setHasAudioPrompt(audioPrompt != null);
        }
    }

    /**
     * Each pair is (icon resource, text), the order the basics row expects.
     */
    @Override
    public void addBasicsItem(String item, int resource) {
        myBasicsItems.add(new Pair(resource, item));
    }

    @Override
    public void addWorkItem(String item, int resource) {
        oldWorkItems.add(new Pair(resource, item));
    }

    @Override
    public void showLikeIcon() {
        likeIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInterestsUpdated(Boolean auto) {

        if (profileAdapter != null) {
            profileAdapter.setHasInterests(auto);
        }
    }

    @Override
    public void onLocationStateChanged(Boolean isEnabled) {

        // The banner shows when the argument is true and hides when it is false.
        locationError.setVisibility(isEnabled ? View.VISIBLE : View.GONE);

        // Reattached on every call; the button opens the settings screen.
        btOpenSettings.setOnClickListener(this::openLocationSettings);

    }

    @Override
    public void onTraitsUpdated(Boolean auto) {
        if (profileAdapter != null) {
            profileAdapter.setHasTraits(auto);
        }
    }

    @Override
    public void showProfileUnavailable(String message) {
        profileUnavailable.setVisibility(View.VISIBLE);
        unavailableMessage.setText(message);

    }

    /**
     * Empties the lists in place; the adapter and the basics/work rows hold these same list
     * objects.
     */
    @Override
    public void clearProfileItems() {
        viewTypes.clear();
        myBasicsItems.clear();
        oldWorkItems.clear();
    }

    /**
     * Sets the shimmer photo to imageHeight and places the animation icon 5% of the screen height
     * down, plus 56 dp when no matches or invitation header is shown. Example: a 2000 px screen at
     * density 3 gives 100 px, or 268 px with the extra 56 dp.
     */
    private void layoutAvatarParams() {

        LinearLayout.LayoutParams profileAvatarParams = (LinearLayout.LayoutParams) imageFirstDemoParent.getLayoutParams();


        profileAvatarParams.height = imageHeight;
        imageFirstDemoParent.setLayoutParams(profileAvatarParams);

        ConstraintLayout.LayoutParams animImageParams = (ConstraintLayout.LayoutParams) animationImage.getLayoutParams();
        if (showMatchesHeader) {

            shimmerLayout.setPadding(0, 0, 0, 0);
        } else {

            shimmerLayout.setPadding(0, 0, 0, 0);

        }

        // With a matches or invitation header, the overlay is placed below the header view.
        if (showMatchesHeader || showInvitation) {
            RelativeLayout.LayoutParams animationHolderParams = (RelativeLayout.LayoutParams) animationBackground.getLayoutParams();
            animationHolderParams.addRule(RelativeLayout.BELOW, R.id.header);
            animationBackground.setLayoutParams(animationHolderParams);
            animImageParams.setMargins(0, (int) (ScreenDimens.screenHeight * 0.05), 0, 0);
        } else {

            animImageParams.setMargins(0, (int) (ScreenDimens.screenHeight * 0.05) + AppUtils.dpToPixels(56, getActivity()), 0, 0);
        }
        animationImage.setLayoutParams(animImageParams);
    }

    /**
     * Stops audio, hides the list, shows the overlay with the event text, and posts the icon so it
     * runs after the current message; the pulse then reveals the next profile.
     */
    @Override
    public void showActionAnimation(int iconRes, String eventName) {
        if (profileAdapter != null) {
            profileAdapter.stopAudio(true);
        }

        hideProfileList();

        animationBackground.setVisibility(View.VISIBLE);
        animationText.setText(eventName);

        new Handler().post(() -> showAnimationIconDelayed(iconRes));
    }

    /**
     * Does nothing without a listener, so the list stays visible in that case.
     */
    public void hideProfileList() {
        if (listener != null) {
            profileRv.setVisibility(View.GONE);
            listener.onCloseFromPosition(position);
        }
    }


    /**
     * Adapter flags are synced with the registration singleton each time the fragment resumes,
     * picking up edits made on other screens; nothing happens before the first adapter exists.
     */
    @Override
    public void onResume() {
        super.onResume();


        if (profileAdapter != null) {
            registration = Registration.getInstance();
            if (registration != null) {
                profileAdapter.setHasAudioPrompt(registration.isHasVoicePrompt());
                profileAdapter.setHasSettleDown(registration.isHasRelationShip());
                profileAdapter.setHasPhilosophy(registration.isHasPhilosophy());
                profileAdapter.setHasMyStory(registration.isHasMyStory());
                profileAdapter.setHasInterests(registration.isHasInterests());
                profileAdapter.setHasTraits(registration.isHasTraits());
                profileAdapter.setHasIceBreaker(registration.isHasIceBreaker());
                profileAdapter.setHasPhotos(registration.isHasPhotos());
                checkMandatoryProfile();

            }
        }

    }

    /**
     * Throttled, then asks the HomeActivity host to open its menu after a delay; another host
     * makes the cast fail.
     */
    public void openCompleteProfile() {
        if (!AppUtils.isClickAllowed()) {
            return;
        }

        ((HomeActivity) requireContext()).openMenuDelayed();
    }

    private void showOutOfLikesDialog() {

        // Without a subscription, an upsell sheet is shown whose upgrade action asks the host for
        // the send_likes premium flow.
        if (ownInfo != null && ownInfo.getActiveSub() == null) {
            UpsellBottomSheet upsellBottomSheet = new UpsellBottomSheet();
            upsellBottomSheet.setUpgradeListener(() -> {
                sendLikesUpsell();
            });

            try {
                upsellBottomSheet.show(getActivity().getSupportFragmentManager(), "");
            } catch (Exception e) {

            }
        } else {
            // Reached when ownInfo is null or has a subscription; the dialog's listener offers an
            // upsell only when no subscription exists.
            MessageDialog messageDialog = new MessageDialog();
            String title = "You are out of Likes for now. Come back later for more.";
            String buttonTitle = "Ok Got It";
            if (ownInfo != null && ownInfo.getActiveSub() == null) {
                title = "You are out of Likes for now. Come back later or upgrade.";
                buttonTitle = "Upgrade";

            }


            messageDialog.setContent(title, buttonTitle, "");
            messageDialog.setListener(this::upsellIfNoSubscription);
            try {
                messageDialog.show(getActivity().getSupportFragmentManager(), "");
            } catch (Exception e) {

            }
        }
    }

    private void sendLikesUpsell() {
        if (listener != null) {

            listener.onBuyPremium(BuyVipTextType.send_likes.toString());
        }
    }

    /**
     * Every method has an empty default, so a host overrides only the callbacks it needs.
     */
    public interface ProfileFragmentInterface {
        default void onPositionChanged(int position) {}

        default void onLikeSent() {}

        default void onChatOpened() {}

        default void onRefresh() {}

        default void onInvitationActioned() {}

        default void onCloseFromPosition(int position) {}

        default void onBuyPremium(String type) {}

        default void onAttached() {}

        default void onProfileActioned(String userRef) {}

        default void onMatched() {}

        default void onHeaderAttached() {}

        default void onHeaderDetached() {}

        default void onInvitationReplied() {}

        default void onLoadingStarted() {}

        default void onClose(String selectedText) {}

        default void onCloseClicked() {}

        default void onProfileActionDone(int datesLeft) {}
    }

    /**
     * Reads the flags again and builds a sorted checklist. If the first row is the completion row,
     * it is removed once photos and traits are done and either the icebreaker is done or a
     * subscription exists; otherwise its list is replaced. An empty viewTypes does nothing.
     */
    private void showProfileCompletion() {

        hasPhotos = registration.isHasPhotos();
        hasTraits = registration.isHasTraits();
        hasIceBreaker = registration.isHasIceBreaker();

        ArrayList<ProfileCompletionRV> profileCompletionRVList = new ArrayList<>();

        profileCompletionRVList.add(new ProfileCompletionRV(R.drawable.discover_image_complete, "4 Photos", hasPhotos, ProfileComplete.photos.toString()));
        profileCompletionRVList.add(new ProfileCompletionRV(R.drawable.discover_traits_complete, "Traits", hasTraits, ProfileComplete.traits.toString()));
        profileCompletionRVList.add(new ProfileCompletionRV(R.drawable.discover_icebreaker_complete, "Icebreaker", hasIceBreaker, ProfileComplete.icebreaker.toString()));

        Collections.sort(profileCompletionRVList, (o1, o2) -> Boolean.compare(o1.getHasCompleted(), o2.getHasCompleted()));

        // Only the first item is inspected: the completion item, if present, is always at the top
        for (RecyclerViewType viewType : viewTypes) {

            Logger.log("ViewType:-" + viewType.getViewType());
            if (viewType.getViewType() == ProfileAdapter.TYPE_PROFILE_COMPLETION) {
                int index = viewTypes.indexOf(viewType);

                if (hasPhotos && hasTraits && (hasIceBreaker || AisleApplication.getOwnInfo().getActiveSub() != null)) {
                    viewTypes.remove(index);
                    profileAdapter.notifyItemRemoved(index);

                } else {
                    profileAdapter.setProfileCompletionList(profileCompletionRVList);
                }
                break;


            } else {
                Logger.log("setProfileCompletionMethodCalled");

                // The first row is not the completion row, so one is inserted when anything is
                // missing.
                if (!hasPhotos || !hasTraits || !hasIceBreaker) {

                    // The insertion is posted to the main looper and runs after the current call
                    // returns.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        insertCompletionItem(profileCompletionRVList);
                    });
                }

                break;
            }
        }


    }

    /**
     * The list and the adapter change together, and the list scrolls to the top so the new row can
     * be seen.
     */
    private void insertCompletionItem(ArrayList<ProfileCompletionRV> profileCompletionRVList) {
        viewTypes.add(0, new RecyclerViewType(ProfileAdapter.TYPE_PROFILE_COMPLETION, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, profileCompletionRVList));

        profileAdapter.notifyItemInserted(0);
        profileRv.scrollToPosition(0);
    }

    @Override
    public void hideLikeIcon() {

        likeIcon.setVisibility(View.GONE);
    }

    @Override
    public void onTimerUpdated(double balance) {

    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setListener(ProfileFragmentInterface listener) {
        this.listener = listener;
    }

    public void setInvitationsFromMatches(boolean invitationsFromMatches) {
        this.invitationsFromMatches = invitationsFromMatches;
    }

    public void setFromProfile(boolean fromProfile) {
        this.fromProfile = fromProfile;
    }

    public void setHideTopBar(boolean hideTopBar) {
        this.hideTopBar = hideTopBar;
    }

    /**
     * A null argument throws when unboxed into the boolean field.
     */
    public void setLikeProfile(Boolean isLikeProfile) {
        this.isLikeProfile = isLikeProfile;
    }

    public void setReportOptions(List<ReportOptions> reportOptions) {
        this.reportOptions = reportOptions;
    }

    public void setShimmerTitle(String shimmerTitle) {
        this.shimmerTitleText = shimmerTitle;
    }

    public void setShowCuratedProfile(boolean showCuratedProfile) {
        this.showCuratedProfile = showCuratedProfile;
    }

    public void setShowInvitation(boolean showInvitation) {
        this.showInvitation = showInvitation;
    }

    public void setShowMatchesHeader(boolean showMatchesHeader) {
        this.showMatchesHeader = showMatchesHeader;
    }

    public void setYourLikeRequested(boolean isYourLikeRequested) {
        this.isYourLikeRequested = isYourLikeRequested;
    }

    public void notifyMatched() {
        if (listener != null) {
            listener.onMatched();
        }
    }

    public GridUserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(GridUserModel userModel) {
        this.userModel = userModel;
    }

    /**
     * Order matters: the avatar layout comes first, then the Instagram flag and the presenter, and
     * only then the first bind, because bindProfile calls the presenter. A preset model is shown
     * with no transition.
     */
    public void setupLayout() {
        layoutAvatarParams();
        isInstagramEnabled = PrefsManager.getInstance().getBoolean("SHOW_INSTAGRAM", Boolean.FALSE);

        presenter = new ProfilePresenter(this);

        if (userModel != null) {
            bindProfile(userModel, ProfileTransition.none, null);
        }


        // Bottom list padding: 30 dp from a profile or liked list, 15 dp for Explore or
        // invitations, 80 dp otherwise.
        if (fromProfile || isYourLikeRequested) {
            profileRv.setPadding(AppUtils.dpToPixels(0, getActivity()), AppUtils.dpToPixels(0, getActivity()), AppUtils.dpToPixels(0, getActivity()), AppUtils.dpToPixels(30, getActivity()));

        } else if (shimmerTitleText.equals("Explore") || showInvitation) {
            profileRv.setPadding(AppUtils.dpToPixels(0, getActivity()), AppUtils.dpToPixels(0, getActivity()), AppUtils.dpToPixels(0, getActivity()), AppUtils.dpToPixels(15, getActivity()));
        } else {
            profileRv.setPadding(AppUtils.dpToPixels(0, getActivity()), AppUtils.dpToPixels(0, getActivity()), AppUtils.dpToPixels(0, getActivity()), AppUtils.dpToPixels(80, getActivity()));
        }
        shimmerTitle.setText(shimmerTitleText != null ? shimmerTitleText : "");
        // Explore and invitation screens put 26 dp under the action buttons; the rest use 90 dp.
        if (shimmerTitleText.equals("Explore") || showInvitation) {
            RelativeLayout.LayoutParams likeParams = (RelativeLayout.LayoutParams) passButton.getLayoutParams();
            likeParams.setMargins(AppUtils.dpToPixels(18, getActivity()), AppUtils.dpToPixels(20, getActivity()), AppUtils.dpToPixels(20, getActivity()), AppUtils.dpToPixels(26, getActivity()));
            passButton.setLayoutParams(likeParams);

            likeParams = (RelativeLayout.LayoutParams) likeIcon.getLayoutParams();
            likeParams.setMargins(AppUtils.dpToPixels(20, getActivity()), AppUtils.dpToPixels(20, getActivity()), AppUtils.dpToPixels(18, getActivity()), AppUtils.dpToPixels(26, getActivity()));
            likeIcon.setLayoutParams(likeParams);

            likeParams = (RelativeLayout.LayoutParams) inviteBottomButton.getLayoutParams();
            likeParams.setMargins(AppUtils.dpToPixels(18, getActivity()), AppUtils.dpToPixels(20, getActivity()), AppUtils.dpToPixels(18, getActivity()), AppUtils.dpToPixels(26, getActivity()));
            inviteBottomButton.setLayoutParams(likeParams);
        } else {
            RelativeLayout.LayoutParams likeParams = (RelativeLayout.LayoutParams) passButton.getLayoutParams();
            likeParams.setMargins(AppUtils.dpToPixels(18, getActivity()), AppUtils.dpToPixels(20, getActivity()), AppUtils.dpToPixels(20, getActivity()), AppUtils.dpToPixels(90, getActivity()));
            passButton.setLayoutParams(likeParams);

            likeParams = (RelativeLayout.LayoutParams) likeIcon.getLayoutParams();
            likeParams.setMargins(AppUtils.dpToPixels(20, getActivity()), AppUtils.dpToPixels(20, getActivity()), AppUtils.dpToPixels(18, getActivity()), AppUtils.dpToPixels(90, getActivity()));
            likeIcon.setLayoutParams(likeParams);

            likeParams = (RelativeLayout.LayoutParams) inviteBottomButton.getLayoutParams();
            likeParams.setMargins(AppUtils.dpToPixels(18, getActivity()), AppUtils.dpToPixels(20, getActivity()), AppUtils.dpToPixels(18, getActivity()), AppUtils.dpToPixels(90, getActivity()));
            inviteBottomButton.setLayoutParams(likeParams);
        }

        // Modes are exclusive in this order: invitation, matches header, hidden top bar. The
        // invitation title overrides the shimmer title set above.
        if (showInvitation) {
            menuButtonFrame.setVisibility(View.INVISIBLE);
            backButtonFrame.setVisibility(View.VISIBLE);
            shimmerTitle.setText("Comments");
        } else if (showMatchesHeader) {
            backButtonFrame.setVisibility(View.INVISIBLE);

            RelativeLayout.LayoutParams likeParams = (RelativeLayout.LayoutParams) passButtonMatches.getLayoutParams();
            // Matches buttons sit 30 dp up for invitations from matches and 75 dp otherwise.
            likeParams.setMargins(AppUtils.dpToPixels(15, getActivity()), 0, 0, invitationsFromMatches ? AppUtils.dpToPixels(30, getActivity()) : AppUtils.dpToPixels(75, getActivity()));
            passButtonMatches.setLayoutParams(likeParams);
            likeParams = (RelativeLayout.LayoutParams) acceptInviteMatches.getLayoutParams();
            likeParams.setMargins(0, 0, AppUtils.dpToPixels(15, getActivity()), AppUtils.dpToPixels(invitationsFromMatches ? 30 : 75, getActivity()));
            acceptInviteMatches.setLayoutParams(likeParams);
            shimmerTitle.setVisibility(View.VISIBLE);

            ConstraintLayout.LayoutParams headerParams = (ConstraintLayout.LayoutParams) headerLayout.getLayoutParams();
            headerParams.height = AppUtils.dpToPixels(56, getActivity());

            headerLayout.setLayoutParams(headerParams);
            // Only this mode turns on the mandatory completion popup.
            showMandatoryPopup = true;
        } else if (hideTopBar) {
            headerLayout.setVisibility(View.GONE);
        } else {
            boolean fromUserProfile = getActivity() instanceof UserProfileActivity;
        }
    }


    @Override
    public void onImageClicked(int position) {

        // Taps on a locked profile's images are ignored.
        if (!userModel.isLockProfile()) {
            presenter.handleImageClick(position);
        }
    }

    @Override
    public void openInstagramGallery(int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), InstagramUserViewPagerActivity.class);
        intent.putExtra("refID", userModel.getGeneral_information().getRefId());
        intent.putExtra("USER_NAME", userModel.getGeneral_information().getFirstName());
        intent.putExtra("INSTAGRAM_VIEW_PAGER_POSITION", position);
        // The image list is cast to ArrayList, so the model must hold an ArrayList.
        intent.putStringArrayListExtra("IMAGE_LIST", (ArrayList<String>) userModel.getInstagram_images());
        startActivity(intent);
    }

    public void showPhotoFullscreen(int position) {
        if (userModel != null) {
            PhotoViewerDialog photoViewerDialog = new PhotoViewerDialog();
            // The index must exist in the photo list.
            photoViewerDialog.setPhotoUrl(userModel.getPhotos().get(position).getPhoto());
            try {
                photoViewerDialog.show(getActivity().getSupportFragmentManager(), "");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public void setInvitationButtonsVisible(boolean isInvitation) {
        String status = "" + isInvitation;
        passButtonMatches.setVisibility(isInvitation ? View.VISIBLE : View.GONE);
        acceptInviteMatches.setVisibility(isInvitation ? View.VISIBLE : View.GONE);


    }

    /**
     * Always asks for the send_likes upsell and ignores its argument; nothing happens with a
     * subscription or without a listener.
     */
    private void upsellIfNoSubscription(String type) {

        if (ownInfo != null && ownInfo.getActiveSub() == null) {

            if (listener != null) {
                listener.onBuyPremium(BuyVipTextType.send_likes.toString());
            }

        }
    }

    /**
     * Fits and center-crops the image; any exception while starting the load is swallowed.
     */
    private void loadAvatar(ImageView imageView, String url) {
        try {
            Picasso.get()
                    .load(url)
                    .centerCrop()
                    .fit()
                    .into(imageView);
        } catch (Exception ignored) {
        }


    }

    public void setOwnInfo(OwnInfo ownInfo) {
        this.ownInfo = ownInfo;
    }

    private void showConnectDialogAnimation(View connectView, DialogInterface dialogInterface) {
        revealConnectDialog(connectView, true, null);
    }

    private boolean onConnectDialogKey(View connectView, Dialog dialog, DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // The back key closes the dialog, tells the host, and is consumed; other keys go on to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            revealConnectDialog(connectView, false, dialog);

            if (listener != null) {
                listener.onCloseFromPosition(position);
            }

            return true;
        }
        return false;
    }

    private void onDialogCancelClicked(View connectView, Dialog dialog, View view) {
        revealConnectDialog(connectView, false, dialog);

        if (listener != null) {
            listener.onCloseFromPosition(position);
        }
    }

    private void onChatClicked(View connectView, Dialog dialog, View view) {
        revealConnectDialog(connectView, false, dialog);

        if (listener != null) {
            listener.onChatOpened();
        }

    }

    /**
     * Reveal grows a circle from the like button's center, 56 pixels below its bottom edge, to the
     * view's diagonal; closing just dismisses. Example: a 1080 by 1920 view gives a radius of
     * about 2202.
     */
    private void revealConnectDialog(View connectView, boolean isReveal, final Dialog dialog) {
        View rootLayout = connectView.findViewById(R.id.parent_layout);
        int radius = (int) Math.hypot(rootLayout.getWidth(), rootLayout.getHeight());

        int xOff = (int) (likeIcon.getX() + likeIcon.getWidth() / 2);
        int yOff = (int) likeIcon.getY() + likeIcon.getHeight() + 56;

        if (isReveal) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Animator revealAnimator = ViewAnimationUtils.createCircularReveal(rootLayout, xOff, yOff, 0, radius);
                rootLayout.setVisibility(View.VISIBLE);
                revealAnimator.setDuration(500);
                revealAnimator.start();
            } else {
                rootLayout.setVisibility(View.VISIBLE);
            }


        } else {
            dialog.dismiss();
        }
    }

    /**
     * Inside UserProfileActivity a match only closes the profile. Elsewhere it logs the
     * connection, notifies the host and shows a full-screen dialog with the other user's first
     * photo and name.
     */
    @Override
    public void showConnectDialog() {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).refreshMessagesFragment();
        }
        if (getActivity() instanceof UserProfileActivity) {
            if (listener != null) {
                listener.onCloseFromPosition(position);
            }
            return;
        }
        FacebookEventLogger.logEvent("fb_mobile_achievement_unlocked");
        EventTracker.track("Connection");
        notifyMatched();
        View connectView = View.inflate(hostContext, R.layout.connect_dialog, null);
        Dialog dialog = new Dialog(hostContext, R.style.ConnectDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(connectView);
        dialog.setOnShowListener(dialogInterface -> showConnectDialogAnimation(connectView, dialogInterface));
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> onConnectDialogKey(connectView, dialog, dialogInterface, keyCode, keyEvent));
        // Needs at least one photo for the avatar.
        loadAvatar((ImageView) dialog.findViewById(R.id.other_image), userModel.getPhotos().get(0).getPhoto());
        ((TextView) connectView.findViewById(R.id.tag_text))
                .setText(userModel.getGeneral_information().getFirstName() + " likes you too!");
        dialog.findViewById(R.id.chat_button).setOnClickListener(view -> onChatClicked(connectView, dialog, view));
        dialog.findViewById(R.id.cancel_button).setOnClickListener(view -> onDialogCancelClicked(connectView, dialog, view));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The reveal animation starts from the show listener, after the dialog is on screen.
        dialog.show();
    }

    @Override
    public void showInviteButton() {
        inviteBottomButton.setVisibility(View.VISIBLE);
    }

    /**
     * Rebinds every row so audio rows drop their loading state.
     */
    @Override
    public void hideAudioLoader() {
        if (profileAdapter != null) {
            profileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The flag says whether the file belongs to the invite audio or the profile's own prompt.
     */
    @Override
    public void onAudioDownloaded(File file, Boolean isInvite) {
        if (profileAdapter != null) {
            profileAdapter.setPromptAudioFile(file, isInvite);
        }
    }

    @Override
    public void updateOutOfLikesBanner() {
        // Shows only while the pass button is visible and the banner is not already showing.
        if (passButton.getVisibility() == View.VISIBLE && outOfLikesView.getVisibility() != View.VISIBLE) {
            // Needs no plan, zero likes left and the pass-blocker flag. Example: 0 likes, no plan
            // and the flag on shows the banner; 1 like left hides it.
            if (ownInfo != null && ownInfo.getActive_plan_type() == null && ownInfo.getDaily_likes_left() == 0
                    && ownInfo.isShow_pass_blocker()) {
                outOfLikesView.setOnClickListener(view -> ((PaymentBaseActivity) getActivity()).startPremiumPurchase("FROM_USER_PROFILE"));
                outOfLikesView.setVisibility(View.VISIBLE);
                try {
                    // Slides in over 500 ms, stays 3 s, then slides 60 dp down and hides. If
                    // hideOutOfLikesView's isAdded() check fails, the banner is hidden without animation.
                    outOfLikesView.animate().translationY(0.0f).setDuration(500).withEndAction(() -> scheduleOutOfLikesHide());
                    return;
                } catch (Exception e) {
                    outOfLikesView.setVisibility(View.GONE);
                    return;
                }
            }
        }
        // Every case that does not show the banner hides it.
        outOfLikesView.setVisibility(View.GONE);
    }

    private void scheduleOutOfLikesHide() {
        new Handler().postDelayed(() -> hideOutOfLikesView(), 3000);
    }

    /**
     * When the fragment is detached, the banner is hidden at once without animation.
     */
    private void hideOutOfLikesView() {
        if (isAdded()) {
            outOfLikesView.animate().translationY(AppUtils.dpToPixels(60, getActivity())).setDuration(500)
                    .withEndAction(() -> outOfLikesView.setVisibility(View.GONE));
        } else if (outOfLikesView != null) {
            outOfLikesView.setVisibility(View.GONE);
        }
    }

    private void checkMandatoryProfile() {

        // Runs only when completion is mandatory and this fragment allows the popup; the
        // registration must be loaded.
        if (!registration.isShowMandatoryCompleteProfilePopup() || !showMandatoryPopup) {
            return;
        }

        // Completion logic runs when ownInfo lacks a subscription or the app-wide OwnInfo lacks
        // one. Otherwise a completion row at the top is removed.
        if ((ownInfo != null && ownInfo.getActiveSub() == null) || AisleApplication.getOwnInfo().getActiveSub() == null) {
            showProfileCompletion();
        } else {
            // Only the first item can be the completion item
            for (RecyclerViewType viewType : viewTypes) {
                Logger.log("ViewType:-" + viewType.getViewType());
                if (viewType.getViewType() == ProfileAdapter.TYPE_PROFILE_COMPLETION) {
                    int index = viewTypes.indexOf(viewType);

                    viewTypes.remove(index);
                    profileAdapter.notifyItemRemoved(index);
                }
                break;
            }
        }
    }

    /**
     * Throttled like other clicks, so a call right after another throttled click is dropped. Opens
     * the onboarding editor at position 1 with the given prompts and the registration's photos;
     * code 901 results come back to onActivityResult.
     */
    public void openImagePromptEditor(List<ImagePrompt> list) {

        if (!AppUtils.isClickAllowed()) {
            return;
        }

        try {
            Intent intent = new Intent();
            intent.setClass(requireContext(), OnBoardActivity.class);
            intent.putExtra("EDIT_PROFILE_POSITION", 1);
            intent.putExtra("EDIT_PROFILE", true);
            intent.putExtra("FROM_DISCOVER", true);
            intent.putParcelableArrayListExtra("com.dalvonex.app.image_prompt", (ArrayList) list);
            intent.putParcelableArrayListExtra("photoList", (ArrayList) Registration.getInstance().getPhotoList());

            startActivityForResult(intent, 901);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void hideProgress() {
        try {
            ((PaymentBaseActivity) getActivity()).dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgress() {
        try {
            ((PaymentBaseActivity) getActivity()).showLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * On API 23 and up, opens this app's details page; below that, the system location settings.
     * Both paths then mark location as unhandled on the HomeActivity host.
     */
    private void openLocationSettings(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", requireContext().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } else {
            // This is for below 23 API
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
        HomeActivity.setLocationHandled((HomeActivity) requireContext(), false);
    }


    public void openReportDeleteScreen() {

        // Nothing opens when no report options were loaded.
        if (reportOptions != null) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ReportDeleteActivity.class);
            intent.putParcelableArrayListExtra("com.dalvonex.app.report_options", (ArrayList) reportOptions);
            intent.putExtra("IS_REPORT", true);
            intent.putExtra("refID", userModel.getGeneral_information().getRefId());

            startActivityForResult(intent, ActivityRequestCodes.REPORT_REQUEST);
        }
    }

    /**
     * On confirm, a block follows the same repeat-record rule as the other actions, stored under
     * block, then goes to the presenter.
     */
    public void showBlockDialog(String refId) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setContent(getString(R.string.block_user_alert), "Block Now", "Cancel");
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(Boolean alwaysDoThis) {
                eventParams.clear();
                String sessionId;
                if (sentRefs.contains(refId)) {
                    sessionId = String.valueOf(ownInfo.getUser_id());
                    eventParams.put("click_timestamp", String.valueOf(new Date().getTime()));
                    FirebaseDatabase.getInstance().getReference().push().child("profile_repetition").child(String.valueOf(ownInfo.getUser_id())).child(refId).child("block").setValue(eventParams);
                } else {
                    sessionId = null;
                }
                presenter.blockUser(eventParams, sessionId, refId);
            }

            @Override
            public void onCancel(Boolean alwaysDoThis) {

            }
        });
        try {
            confirmDialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {

        }
    }

    private void openPlayStoreRating() {
        // Targets this app's store page; with no app to handle the URI the exception is ignored.
        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {

        }
    }

    /**
     * Confirming stores the dialog flag in preferences and opens the host menu through
     * openCompleteProfile.
     */
    public void showCompleteProfileDialog(int replyCount) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(Boolean alwaysDoThis) {
                PrefsManager.getInstance().putBoolean("SHOW_COMPLETE_PROFILE_DAILOG", Boolean.TRUE);
                openCompleteProfile();
            }

            @Override
            public void onCancel(Boolean alwaysDoThis) {

            }
        });
        confirmDialog.setContent("You have "+replyCount + " Comments. Complete your profile to send them.", "Complete Now", "Cancel");
        try {
            confirmDialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {

        }
    }
}
