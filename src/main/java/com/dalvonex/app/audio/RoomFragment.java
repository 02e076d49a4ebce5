/*
 * Drives a live audio room screen as a RoomView. It shows the room owner, the current speaker,
 * listener and waiting counts, and a bottom action button whose label and click handler depend on
 * the viewer's role. The room state lives in a LiveUser, which setLiveUser must supply before the
 * view is created. RoomView callbacks such as onRoomJoined and onSpeakerChanged change that object
 * in place, then refreshUi redraws from it and notifyListener tells the single registered
 * RoomUpdateListener. User actions go out through CallController (join, talk, pass, go live,
 * leave) or through the hosting AudioBaseActivity (minimize, session, countdown). Going live needs
 * the mic permission, which comes from a runtime request or from a trip to system settings that
 * onResume detects through waitingForPermission.
 */
package com.dalvonex.app.audio;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.activity.AudioBaseActivity;
import com.dalvonex.app.activity.HomeActivity;
import com.dalvonex.app.activity.PaymentBaseActivity;
import com.dalvonex.app.dialogs.ProfileDialog;
import com.dalvonex.app.models.entities.LiveSettings;
import com.dalvonex.app.models.entities.LiveUser;
import com.dalvonex.app.models.entities.PaymentInfoModel;
import com.dalvonex.app.models.enums.BottomTab;
import com.dd.ShadowLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.squareup.picasso.Picasso;
import android.transition.Slide;
import android.transition.TransitionManager;

import app.util.AppUtils;
import unnamed.CallController;
import unnamed.ConfirmDialog2;
import unnamed.JoinRoomResponse;
import unnamed.PrefsManager;
import unnamed.RoomSettingsDialog;
import unnamed.RoomView;
import unnamed.RoundedCornersTransform;
import unnamed.ScreenDimens;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * Implements RoomView so that the CallController built in onCreateView with this fragment can hand
 * its results back through the overridden callbacks below.
 */
public class RoomFragment extends Fragment implements RoomView {

    @BindView(R.id.layout_progress)
    public RelativeLayout progressLayout;

    @BindView(R.id.image_parent_view)
    public LinearLayout imageParentView;

    @BindView(R.id.speaker_text_bottom)
    public TextView matchTextView;

    public TextView roomTitleView;

    @BindView(R.id.speaker_text_top)
    public TextView speakerTextTop;

    @BindView(R.id.speaker_text_top2)
    public TextView speakerSecondTextTop;

    @BindView(R.id.join_room_screen)
    public RelativeLayout joinRoomScreen;

    @BindView(R.id.join_room_screen_linear)
    public LinearLayout joinRoomScreenLinear;

    @BindView(R.id.speaker_change_message_view)
    public TextView speakerChangeMessageView;

    @BindView(R.id.room_info_parent_view)
    public RelativeLayout roomInfoParentView;

    @BindView(R.id.exo_position)
    public TextView timerTextView;

    @BindView(R.id.speaker_avatar_view)
    public ImageView speakerAvatarView;

    @BindView(R.id.linear_layout_parent)
    public LinearLayout linearLayoutParent;

    @BindView(R.id.button_bottom)
    public LinearLayout buttonBottom;

    @BindView(R.id.speaker_second_avatar_view)
    public ImageView speakerSecondAvatarView;

    @BindView(R.id.icebreaker_header)
    public TextView iceBreakerHeader;

    @BindView(R.id.icebreaker_answer)
    public TextView iceBreakerAnswer;

    @BindView(R.id.join_screen_user_name)
    public TextView joinScreenUserName;

    @BindView(R.id.speaker_avatar_waiting)
    public ImageView speakerAvatarWaiting;

    @BindView(R.id.button_parent_view)
    public LinearLayout buttonParentView;

    @BindView(R.id.number_of_listeners)
    public TextView numberOfListeners;

    @BindView(R.id.number_of_waiting)
    public TextView numberOfWaiting;

    @BindView(R.id.speaker_change_parent_view)
    public CardView speakerChangeParentView;

    @BindView(R.id.layout_icebreaker_parent)
    public LinearLayout iceBreakerParent;

    @BindView(R.id.close_button)
    public LinearLayout closeButton;

    @BindView(R.id.founder_room_text_parent)
    public LinearLayout founderRoomTextParent;

    @BindView(R.id.founder_room_text_view)
    public TextView founderRoomTextView;

    @BindView(R.id.founder_room_left_view)
    public ShadowLayout founderRoomLeftView;

    @BindView(R.id.founder_room_right_timer_parent)
    public ShadowLayout founderRoomRightTimerParent;

    @BindView(R.id.founder_room_right_pass)
    public TextView founderRoomRightPass;

    @BindView(R.id.founder_room_right_timer)
    public TextView founderRoomRightTimer;

    @BindView(R.id.pass_left_view)
    public TextView passLeftView;

    @BindView(R.id.pass_right_view)
    public TextView passRightView;

    @BindView(R.id.button_bottom_text_view)
    public TextView buttonBottomTextView;

    @BindView(R.id.talk_icon_view)
    public ImageView talkIconView;

    @BindView(R.id.go_to_invites)
    public RelativeLayout goToInvites;

    @BindView(R.id.settings_image_button)
    public LinearLayout settingsButton;

    @BindView(R.id.room_scroll)
    public NestedScrollView scrollView;

    @BindView(R.id.indicator_speaking_first)
    public ImageView indicatorSpeakerFirst;

    @BindView(R.id.indicator_speaking_second)
    public ImageView indicatorSpeakerSecond;

    @BindView(R.id.join_progress_view)
    public SpinKitView joinProgressView;

    @BindView(R.id.join_room_image_parent)
    public RelativeLayout joinRoomImageParent;

    /**
     * Room model shared by every method here. setLiveUser assigns it and the RoomView callbacks
     * change it in place, so refreshUi always draws from the latest values.
     */
    public LiveUser liveUser;
    /**
     * Loaded in populateViews from the USER_OWN_ID preference, which defaults to 0. Every role
     * check passes it to LiveUser, so it has to be read before refreshUi first runs.
     */
    public int ownUserId;
    /**
     * Created in onCreateView before populateViews, because populateViews may already call
     * joinRoom on it. It is detached in onDestroy.
     */
    public CallController callController;
    /**
     * Set by markClosePending or by the 883/881 activity result, and acted on in onResume by minimizing
     * the room.
     */
    public boolean closePending = false;
    /**
     * Single observer, replaced by each setRoomListener call. It may be null, which notifyListener
     * checks.
     */
    public RoomUpdateListener roomListener;

    /**
     * Keeps the last dialog opened by the settings button. The settings action wired inside
     * refreshUi goes through showSettingsDialog instead, which keeps no reference.
     */
    public RoomSettingsDialog settingsDialog;
    /**
     * Set just before the user is sent to system settings, so that onResume can re-check the mic
     * permission on return.
     */
    public boolean waitingForPermission = false;

    /**
     * Minimizes the room rather than leaving it. When the fragment is not hosted by an
     * AudioBaseActivity, nothing happens.
     */
    @OnClick(R.id.close_button)
    public void closeButton() {
        if (getActivity() != null && getActivity() instanceof AudioBaseActivity)
            ((AudioBaseActivity) getActivity()).showRoomMini();
    }

    @OnClick(R.id.settings_image_button)
    public void settingText() {
        // A fresh dialog on every tap. A show that throws, for example after the state has been
        // saved, is swallowed, so the tap just does nothing.
        settingsDialog = new RoomSettingsDialog();
        try {
            settingsDialog.show(getActivity().getSupportFragmentManager(), "RoomSettingsDialog");
        } catch (Exception e) {}
    }


    /**
     * Chooses between minimizing and leaving. An owner whose room is not live has nothing to exit
     * from, so the room is only minimized. Once the user has confirmed Exit one time, the
     * EXIT_ROOM_SHOWN preference makes later taps leave at once without asking.
     */
    @OnClick(R.id.exit_room_layout)
    public void exitRoomClicked(){
        if (liveUser.isOwnRoom(ownUserId) && !liveUser.isIs_live()){
            closeButton();
            return;
        }

        if (PrefsManager.getInstance().getBoolean("EXIT_ROOM_SHOWN", false)){
            leaveRoom(liveUser.getRoom_id());
            return;
        }


        // The preference is written only on Exit. Picking Minimize (the cancel button) leaves it
        // unset, so this prompt appears again next time.
        ConfirmDialog2 confirmDialog = new ConfirmDialog2();
        confirmDialog.setContent("", "You are about to exit the Room.\n\nOr you can minimize the Room and browse the app.", "Exit", "Minimize");
        confirmDialog.setAlternateStyle(true);
        confirmDialog.setListener(new ConfirmDialog2.ConfirmListener() {
            @Override
            public void onCancel() {
                closeButton();
            }

            @Override
            public void onConfirm() {
                PrefsManager.getInstance().put("EXIT_ROOM_SHOWN", true);
                leaveRoom(liveUser.getRoom_id());
            }
        });

        try {
            confirmDialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {}
    }

    /**
     * Shared by the founder-room left card and the speaker info area. An owner taps it to open the
     * current speaker's profile, which needs a non-null ref. A listener who is not the owner, not
     * the speaker and not queued (isWaitingPos returns -1) taps the empty speaker slot to ask to
     * talk. In every other case nothing happens.
     */
    @OnClick({R.id.founder_room_left_view, R.id.speaker_info_layout})
    public void goToProfile() {
        if (liveUser.isOwnRoom(ownUserId) && liveUser.getSpeakerInfo() != null && liveUser.getSpeakerInfo().getRef() != null) {
            ProfileDialog dialog = new ProfileDialog();
            dialog.setReferenceId(liveUser.getSpeakerInfo().getRef());
            try {
                dialog.show(getActivity().getSupportFragmentManager(), "");
            } catch (Exception e) {}
        } else if (liveUser.getSpeakerInfo() == null
                && !liveUser.isOwnRoom(ownUserId)
                && !liveUser.isSpeaker(ownUserId)
                && liveUser.isWaitingPos(ownUserId) == -1) {
            requestToTalk();
        }
    }

    /**
     * Only explains the muted state. With a speaker present the tap is ignored. The wording
     * depends on whether the viewer owns the room.
     */
    @OnClick(R.id.indicator_speaking_first)
    public void indicatorSpeakingFirst(){
        if (liveUser.getSpeakerInfo() == null) {
            String message = liveUser.isOwnRoom(ownUserId) ? "You are on mute. You’ll be unmuted when a conversation starts." : "Host will be unmuted when a conversation starts.";
            ConfirmDialog2 confirmDialog2 = new ConfirmDialog2();
            confirmDialog2.setContent("", message, "Ok", "");
            try {
                confirmDialog2.show(getActivity().getSupportFragmentManager(), "");
            } catch (Exception e) {}
        }
    }

    /**
     * Calls the controller directly, so this path skips both the one-time request-to-talk notice
     * in requestToTalk and the mic permission check in goLive.
     */
    @OnClick(R.id.speaker_text_bottom)
    public void speakerTextBottomClicked() {
        if (!liveUser.isSpeaker(ownUserId))
            callController.requestToTalk(liveUser.getRoom_id());
        else if (liveUser.isOwnRoom(ownUserId) && !liveUser.isIs_live())
            callController.goLive(false);
    }

    /**
     * Bound to the timer view. For a visitor outside founder rooms, it opens the room owner's
     * profile when the model carries a ref.
     */
    @OnClick(R.id.exo_position)
    public void speakerAvatarClicked() {
        if (!liveUser.isOwnRoom(ownUserId) && liveUser.getRef() != null && !liveUser.isFounderRoom()) {
            ProfileDialog dialog = new ProfileDialog();
            dialog.setReferenceId(liveUser.getRef());
            try {
                dialog.show(getActivity().getSupportFragmentManager(), "");
            } catch (Exception e) {}
        }
    }

    /**
     * Minimizes first, then switches HomeActivity to the invites tab. Under any other host only
     * the minimize step applies.
     */
    @OnClick(R.id.go_to_invites)
    public void goToInvites() {
        closeButton();
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).selectBottomTab(BottomTab.invites);
        }
    }

    /**
     * Under an AudioBaseActivity the whole exit is handed to closeSpeakerCall. Otherwise the
     * controller leaves the room, an owner's room is marked offline, and the listener is told
     * before the screen is minimized.
     */
    private void leaveRoom(int room_id) {
        if (getActivity() instanceof AudioBaseActivity) {
            ((AudioBaseActivity) getActivity()).closeSpeakerCall();
        } else {
            callController.leaveRoom(room_id);
            if (liveUser.isOwnRoom(ownUserId))
                liveUser.setIs_live(false);
            notifyListener();
            if (getActivity() != null && getActivity() instanceof AudioBaseActivity) {
                ((AudioBaseActivity) getActivity()).leaveRoomByUser();
            }
            closeButton();
        }
    }

    /**
     * Opens a new settings dialog each time and keeps no reference to it, unlike settingText.
     */
    private void showSettingsDialog() {
        RoomSettingsDialog dialog = new RoomSettingsDialog();
        try {
            dialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {

        }
    }

    /**
     * Shown when the system says a rationale is due for the mic permission. Close does nothing, so
     * waitingForPermission keeps its value and the user can still use the bottom button again.
     */
    private void showPermissionDialog() {
        ConfirmDialog2 confirmDialog = new ConfirmDialog2();
        confirmDialog.setContent("", "We require you to enable mic and speaker permissions for voice-only conversations.", "Enable", "Close");
        confirmDialog.setListener(new ConfirmDialog2.ConfirmListener() {
            @Override
            public void onCancel() {
                /* don't do anything */
            }

            @Override
            public void onConfirm() {
                // Set before leaving the app, so that onResume resumes goLive if the mic was granted in
                // settings.
                waitingForPermission = true;
                // On Marshmallow and later this opens this app's details page in system settings,
                // addressed by a package URI built from the activity's package name. Older
                // versions open the location source settings screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            }
        });
        try {
            confirmDialog.show(((AudioBaseActivity) getActivity()).getSupportFragmentManager(), "");
        } catch (Exception e) {}
    }

    /**
     * The other person's name is placed in the warning. Only the Pass button reaches the
     * controller, with the current room id.
     */
    private void showPassDialog(String userName) {
        String message = "If you pass, you and " + userName + " can no longer access each other’s Rooms.";
        ConfirmDialog2 confirmDialog = new ConfirmDialog2();
        confirmDialog.setContent("", message, "Pass", "Cancel");
        confirmDialog.setListener(new ConfirmDialog2.ConfirmListener() {
            @Override
            public void onCancel() {
                /* don't do anything */
            }

            @Override
            public void onConfirm() {
                callController.passSpeaker(liveUser.getRoom_id());
            }
        });
        try {
            confirmDialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {}
    }

    /**
     * One-time setup from the model, run by onCreateView. A missing model minimizes the room at
     * once and skips everything else, including the join. Founder rooms get a pink background,
     * show the founder text block and hide the ice-breaker panel. Other rooms do the reverse.
     */
    private void populateViews() {
        if (liveUser == null){
            closeButton();
            return;
        }
        ownUserId = PrefsManager.getInstance().getInt("USER_OWN_ID", 0);
        scrollView.setBackgroundColor(ResourcesCompat.getColor(getActivity().getResources(), liveUser.isFounderRoom() ? R.color.light_pink : R.color.white, null));

        iceBreakerParent.setVisibility(liveUser.isFounderRoom() ? View.GONE : View.VISIBLE);
        founderRoomTextParent.setVisibility(liveUser.isFounderRoom() ? View.VISIBLE : View.GONE);

        try {
            // Two loads of the same avatar with corner radii of 35 and 45, one for the room header
            // and one for the join screen. Picasso failures are swallowed so a bad URL cannot stop
            // the rest of the setup.
            Picasso.get().load(liveUser.getAvatar()).transform(new RoundedCornersTransform(AppUtils.dpToPixels(35, getActivity()), 0)).centerCrop().fit().into(speakerAvatarView);
        } catch (Exception e) {}

        try {
            Picasso.get().load(liveUser.getAvatar()).transform(new RoundedCornersTransform(AppUtils.dpToPixels(45, getActivity()), 0)).centerCrop().fit().into(speakerAvatarWaiting);
        } catch (Exception e) {}


        // Without an ice breaker, the header and answer are cleared, but founderRoomTextView keeps
        // whatever text the layout gave it.
        if (liveUser.getBreak_the_ice() != null) {
            iceBreakerHeader.setText(liveUser.getBreak_the_ice().getTitle());
            iceBreakerAnswer.setText(liveUser.getBreak_the_ice().getMessage());
            founderRoomTextView.setText(liveUser.getBreak_the_ice().getMessage());
        } else {
            iceBreakerHeader.setText("");
            iceBreakerAnswer.setText("");
        }

        // Produces the owner's first name followed by 's, a line break and Room, shown on the join
        // screen. A null name leaves the layout text in place.
        if (liveUser.getFirst_name() != null)
            joinScreenUserName.setText(liveUser.getFirst_name() + "'s\nRoom");


        matchTextView.setText(liveUser.getBottom_message() != null ? liveUser.getBottom_message() : "");
        matchTextView.setVisibility(liveUser.isFounderRoom() ? View.GONE : View.VISIBLE);
        goToInvites.setVisibility(liveUser.isFounderRoom() ? View.GONE : View.VISIBLE);

        // Drawn before the join request goes out, so the screen is populated from the model while
        // onRoomJoined is still pending.
        refreshUi();

        // Visitors join only when the host activity is not already in this room, which avoids a
        // second join when the screen is reopened. Owners never join here.
        if (!liveUser.isOwnRoom(ownUserId)) {
            if ((getActivity() instanceof AudioBaseActivity)) {
                if (!((AudioBaseActivity) getActivity()).isInRoom(liveUser.getRoom_id())) {
                    callController.joinRoom(liveUser.getRoom_id());
                }
            }
        }

        // An owner reopening a room that is already live resumes the existing session instead of
        // going live again.
        if (liveUser.isOwnRoom(ownUserId) && liveUser.isIs_live() && getActivity() instanceof AudioBaseActivity)
            ((AudioBaseActivity) getActivity()).resumeRoomSession();
    }

    /**
     * Before the first request in a non-founder room, a one-time notice is shown. Both buttons
     * still send the request, but only "Don't show this again" (the cancel button) stores
     * REQUEST_TO_TALK_SHOWN, so choosing Ok shows the notice again next time. Founder rooms and
     * users who opted out request at once.
     */
    private void requestToTalk() {
        if (!PrefsManager.getInstance().getBoolean("REQUEST_TO_TALK_SHOWN", false) && !liveUser.isFounderRoom()) {
            String message = liveUser.getFirst_name() + " can match with you if you complete the call.";
            ConfirmDialog2 confirmDialog = new ConfirmDialog2();
            confirmDialog.setAlternateStyle(true);
            confirmDialog.setContent("", message, "Ok", "Don’t show this again");
            confirmDialog.setListener(new ConfirmDialog2.ConfirmListener() {
                @Override
                public void onCancel() {
                    PrefsManager.getInstance().put("REQUEST_TO_TALK_SHOWN", true);
                    callController.requestToTalk(liveUser.getRoom_id());
                }

                @Override
                public void onConfirm() {
                    callController.requestToTalk(liveUser.getRoom_id());
                }
            });
            try {
                confirmDialog.show(getActivity().getSupportFragmentManager(), "");
            } catch (Exception e) {

            }
        } else {
            callController.requestToTalk(liveUser.getRoom_id());
        }
    }

    /**
     * With no speaker, the first indicator shows mute and the second is hidden. Otherwise
     * isOwnRoom picks which side reflects hasUser: the owner side when true and the speaker side
     * when false, each switching between talking_now and on_call_room.
     */
    public void updateSpeakingIndicator(boolean isOwnRoom, boolean hasUser){
        if (liveUser.getSpeakerInfo() == null){
            indicatorSpeakerFirst.setImageResource(R.drawable.on_mute_room);
            indicatorSpeakerSecond.setVisibility(View.INVISIBLE);
            return;
        }

        if (isOwnRoom){
            indicatorSpeakerFirst.setImageResource(hasUser ? R.drawable.talking_now : R.drawable.on_call_room);
        } else {
            indicatorSpeakerSecond.setImageResource(hasUser ? R.drawable.talking_now : R.drawable.on_call_room);
        }
    }

    /**
     * Entry point for going live, retried from onResume and onRequestPermissionsResult. Clearing
     * the flag first stops a later resume from starting it again. Founders, and owners whose
     * LiveSettings already say always online, go live with false. Anyone else is asked, and Yes
     * passes true, which onGoLive turns into always_online so the question is not asked again.
     */
    private void goLive() {
        waitingForPermission = false;
        if (hasPermission(Manifest.permission.RECORD_AUDIO)) {
            if (liveUser.isFounder(ownUserId))
                callController.goLive(false);
            else {
                if (LiveSettings.getLiveSettings().isAlways_online()) {
                    callController.goLive(false);
                } else {
                    ConfirmDialog2 confirmDialog = new ConfirmDialog2();
                    confirmDialog.setContent("", "Would you like to go live every time you launch the app?", "Yes", "No");
                    confirmDialog.setListener(new ConfirmDialog2.ConfirmListener() {
                        @Override
                        public void onCancel() {
                            callController.goLive(false);
                        }

                        @Override
                        public void onConfirm() {
                            callController.goLive(true);
                        }
                    });
                    try {
                        confirmDialog.show(getActivity().getSupportFragmentManager(), "");
                        // Written right after the dialog is shown, whichever answer follows. It is
                        // not read anywhere in this fragment.
                        PrefsManager.getInstance().put("ROOM_GO_LIVE_DIALOG", true);
                    } catch (Exception e) {

                    }
                }
            }
        } else {
            // When the system wants a rationale, the settings dialog is shown. Otherwise the
            // runtime prompt is raised with code 22, the code onRequestPermissionsResult checks
            // for.
            if (getActivity() != null && getActivity() instanceof AudioBaseActivity
                    && ((AudioBaseActivity) getActivity()).shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                showPermissionDialog();
            } else {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 22);
            }
        }
    }

    /**
     * Called after every change to the model that the host may need to mirror, such as the live
     * flag, speaker or counts.
     */
    private void notifyListener() {
        if (roomListener != null)
            roomListener.onRoomChanged();
    }

    public void setRoomListener(RoomUpdateListener listener) {
        this.roomListener = listener;
    }

    /**
     * Lets the host react after this fragment has changed its LiveUser.
     */
    public interface RoomUpdateListener {
        void onRoomChanged();
    }

    private void onBottomButtonClicked() {
        goLive();
    }

    private void onOwnBottomButtonClicked() {
        goLive();
    }

    private void onSettingsClicked() {
        showSettingsDialog();
    }

    /**
     * Both pass handlers name the current speaker and do nothing when the speaker has already
     * gone.
     */
    private void onPassRightClicked() {
        if (liveUser.getSpeakerInfo() != null)
            showPassDialog(liveUser.getSpeakerInfo().getFirstName());
    }

    private void onSpeakerPassClicked() {
        if (liveUser.getSpeakerInfo() != null)
            showPassDialog(liveUser.getSpeakerInfo().getFirstName());
    }


    private void onTalkNextClicked() {
        requestToTalk();
    }

    /**
     * Used when the viewer is the speaker, so the person being passed is the room owner, named by
     * the model's first_name.
     */
    private void onPassLeftClicked() {
        showPassDialog(liveUser.getFirst_name());
    }

    private void onSpeakerSecondClicked() {
        requestToTalk();
    }

    private void onTalkNowClicked() {
        requestToTalk();
    }

    /**
     * Ignored when no one is speaking or the text is null or empty, so a late tick cannot show a
     * timer on an idle room. Both the normal timer and the founder-room timer get the same text.
     */
    public void updateTimer(String timerText) {
        if (liveUser.getSpeakerInfo() == null || timerText == null || timerText.length() <= 0)
            return;

        timerTextView.setText(timerText);
        timerTextView.setVisibility(View.VISIBLE);
        founderRoomRightTimer.setText(timerText);
    }

    /**
     * Showing the join screen also makes the room info fully transparent, so the fade-in on hide
     * starts from zero.
     */
    @Override
    public void setJoinLayoutVisible(boolean visible) {
        if (visible) {
            joinRoomScreen.setVisibility(View.VISIBLE);
            roomInfoParentView.setAlpha(0f);
        } else {
            // Hiding moves the avatar container onto the window position of the room's own avatar
            // view, 10 pixels higher, at scale 1. Its end action removes the join screen, and the
            // room info starts fading in halfway through the move's duration.
            joinRoomScreenLinear.setVisibility(View.INVISIBLE);
            joinProgressView.setVisibility(View.INVISIBLE);
            int[] location = new int[2];
            speakerAvatarView.getLocationInWindow(location);
            speakerAvatarWaiting.setBackgroundResource(R.drawable.image_background_radius35);
            ViewPropertyAnimator animator = joinRoomImageParent.animate().scaleX(1).scaleY(1).x(location[0]).y(location[1] - 10).withEndAction(() -> hideJoinScreen());
            roomInfoParentView.animate().setStartDelay((long) (animator.getDuration() * 0.5)).alpha(1f);
        }
    }

    private void hideJoinScreen() {
        joinRoomScreen.setVisibility(View.GONE);
    }

    /**
     * showAnim is asked before updateInfo merges the new data, so it sees the model as it was
     * before this update. The redraw follows the merge so it reflects the new values.
     */
    public void updateRoomInfo(LiveUser liveUser) {
        boolean shouldAnim = this.liveUser.showAnim(liveUser);
        this.liveUser.updateInfo(liveUser);
        refreshUi();

        try {
            // A non-empty passed message drops a banner from y 0 by 3% of the screen height over
            // 250 ms. With a screen height of 2000 that is 60 pixels. animateSpeakerChangeOut then
            // returns it and hides it.
            if (liveUser.getSpeaker_passed_message() != null && !liveUser.getSpeaker_passed_message().isEmpty()) {
                speakerChangeParentView.setVisibility(View.VISIBLE);
                speakerChangeParentView.setY(0);
                speakerChangeMessageView.setText(liveUser.getSpeaker_passed_message());
                float delta = (float) (ScreenDimens.screenHeight * 0.03);
                speakerChangeParentView.animate().translationYBy(delta).setDuration(250).withEndAction(() -> animateSpeakerChangeOut(delta));
            } else {
                speakerChangeParentView.setVisibility(View.GONE);
                speakerChangeParentView.setY(0);
            }

            // Plays the notification sound once and releases the player when playback completes.
            // In founder rooms it stops there, because the ice-breaker panel is hidden in those
            // rooms.
            if (shouldAnim) {
                MediaPlayer mediaPlayer = MediaPlayer.create(getActivity(), R.raw.notification_sound);
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();

                if (this.liveUser.isFounderRoom())
                    return;

                iceBreakerHeader.setText(this.liveUser.getBreak_the_ice().getTitle());
                iceBreakerAnswer.setText(this.liveUser.getBreak_the_ice().getMessage());
                // Setting the panel invisible before beginDelayedTransition and visible after it
                // makes the change run as a 350 ms slide in from the right.
                iceBreakerParent.setVisibility(View.INVISIBLE);
                TransitionManager.beginDelayedTransition(linearLayoutParent, new Slide(Gravity.RIGHT).setDuration(350));
                iceBreakerParent.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            speakerChangeParentView.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws every role-dependent view from the model. It returns early without an activity,
     * since each resource lookup below needs one. It first resets pass views, their click
     * handlers, the button, close, settings and timer text to a baseline, so a branch only sets
     * what differs and nothing carries over from the previous role.
     */
    public void refreshUi() {
        if (getActivity() == null) return;

        if (liveUser.getSpeakerInfo() != null) { //Someone is on speaker
            try {
                Picasso.get().load(liveUser.getSpeakerInfo().getAvatar()).transform(new RoundedCornersTransform(AppUtils.dpToPixels(35, getActivity()), 0)).centerCrop().fit().into(speakerSecondAvatarView);
            } catch (Exception e) {}

            indicatorSpeakerSecond.setImageResource(R.drawable.on_call_room);
            indicatorSpeakerSecond.setVisibility(View.VISIBLE);
        } else { //No one is on speaker
            speakerSecondAvatarView.setImageDrawable(ResourcesCompat.getDrawable(getActivity().getResources(), liveUser.isFounderRoom() ? R.drawable.request_call_layer_drawable_founder : R.drawable.request_call_layer_drawable, null));
            indicatorSpeakerSecond.setVisibility(View.INVISIBLE);
            timerTextView.setVisibility(View.INVISIBLE);
        }

        // Singular only for exactly one: a count of 1 reads "1 Listener" and 3 reads "3
        // Listeners".
        String listenString = liveUser.getListener_count() + " ";
        listenString += liveUser.getListener_count() == 1 ? "Listener" : "Listeners";
        numberOfListeners.setText(listenString);

        // Counts the entries in the waiting id list. Two ids give "2 Waiting To Talk".
        String waitString = liveUser.getWaiting_user_ids().size() + " Waiting To Talk";
        numberOfWaiting.setText(waitString);

        passLeftView.setVisibility(View.GONE);
        passRightView.setVisibility(View.GONE);
        passRightView.setOnClickListener(null);
        passLeftView.setOnClickListener(null);
        buttonBottom.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        int speakerSecondColor = R.color.black;

        settingsButton.setVisibility(View.GONE);
        talkIconView.setVisibility(View.VISIBLE);
        timerTextView.setText("");
        String bottomTextString = "", speakerText1, speakerText2 = "";
        // The branches are tested in this order: founder, owner, queued viewer, listener while
        // someone else speaks, current speaker, and otherwise a listener in a room with no
        // speaker. The first match decides the texts, the button and its handler.
        int waitingPos = liveUser.isWaitingPos(ownUserId);

        // The founder sees the owner's name first. The Go Live button appears only while offline
        // and the close button only while live, so exactly one of them is visible.
        if (liveUser.isFounder(ownUserId)) { //User is the founder
            speakerText1 = liveUser.getRoom_owner_first_name();
            speakerText2 = liveUser.getSpeakerInfo() != null ? liveUser.getSpeakerInfo().getFirstName() : (liveUser.isIs_live() ? "" : "");
            timerTextView.setVisibility(liveUser.getSpeakerInfo() == null && liveUser.isIs_live() ? View.VISIBLE : View.INVISIBLE);
            settingsButton.setVisibility(View.GONE);
            founderRoomRightPass.setOnClickListener(view -> onSpeakerPassClicked());
            buttonBottomTextView.setText("Go Live");
            buttonBottomTextView.setTextColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.white, null));
            talkIconView.setImageResource(R.drawable.talk_icon);
            buttonBottom.setBackground(ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.button_background_aislecolor_corner100, null));
            buttonBottom.setVisibility(liveUser.isIs_live() ? View.GONE : View.VISIBLE);
            closeButton.setVisibility(liveUser.isIs_live() ? View.VISIBLE : View.GONE);
            buttonBottom.setOnClickListener(view -> onBottomButtonClicked());
        } else if (liveUser.isOwnRoom(ownUserId)) { //User owns this room(not founder)
            speakerText1 = liveUser.isIs_live() ? "You" : "Offline";
            speakerText2 = liveUser.getSpeakerInfo() != null ? liveUser.getSpeakerInfo().getFirstName() : (liveUser.isIs_live() ? "" : "");
            timerTextView.setVisibility(liveUser.getSpeakerInfo() == null && liveUser.isIs_live() ? View.VISIBLE : View.INVISIBLE);
            timerTextView.setText("Waiting For Guests");
            settingsButton.setVisibility(liveUser.isIs_live() ? View.VISIBLE : View.VISIBLE);
            settingsButton.setOnClickListener(view-> onSettingsClicked());
            passRightView.setVisibility(liveUser.getSpeakerInfo() != null ? View.VISIBLE : View.GONE);
            passRightView.setOnClickListener(view-> onPassRightClicked());
            buttonBottomTextView.setText("Go Live");
            buttonBottomTextView.setTextColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.white, null));
            talkIconView.setImageResource(R.drawable.talk_icon);
            buttonBottom.setBackground(ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.button_background_aislecolor_corner100, null));
            buttonBottom.setVisibility(liveUser.isIs_live() ? View.GONE : View.VISIBLE);
            closeButton.setVisibility(liveUser.isIs_live() ? View.VISIBLE : View.GONE);
            buttonBottom.setOnClickListener(view-> onOwnBottomButtonClicked());
        } else if (waitingPos > 0) { //User is waiting in this room
            speakerText1 = liveUser.getFirst_name();
            String relativePos = "";
            switch (waitingPos) {
                case 1:
                    relativePos = "1st";
                    break;
                case 2:
                    relativePos = "2nd";
                    break;
                case 3:
                    relativePos = "3rd";
                    break;
                case 4:
                    relativePos = "4th";
                    break;
                default:
                    relativePos = waitingPos + "th";
                    break;
            }

            bottomTextString += relativePos + " In Line";
            speakerText2 = liveUser.getSpeakerInfo() != null ? liveUser.getSpeakerInfo().getFirstName() : "";
            buttonBottomTextView.setText(bottomTextString);
            buttonBottomTextView.setTextColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.black, null));
            talkIconView.setImageResource(R.drawable.black_mic);
            talkIconView.setVisibility(View.GONE);
            buttonBottom.setBackground(ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.button_background_grey_corner100, null));
            buttonBottom.setOnClickListener(null);
        } else if (!liveUser.isSpeaker(ownUserId) && liveUser.getSpeakerInfo() != null) { //Someone else is on speaker
            speakerText1 = liveUser.getFirst_name();
            speakerText2 = liveUser.getSpeakerInfo() != null ? liveUser.getSpeakerInfo().getFirstName() : "";
            buttonBottomTextView.setText("Talk Next");
            talkIconView.setImageResource(R.drawable.talk_icon);
            buttonBottomTextView.setTextColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.white, null));
            buttonBottom.setBackground(ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.button_background_aislecolor_corner100, null));
            buttonBottom.setOnClickListener(view-> onTalkNextClicked());
        } else if (liveUser.isSpeaker(ownUserId)) { //User is currently on speaker
            speakerText1 = liveUser.getFirst_name();
            speakerText2 = "You";
            passLeftView.setVisibility(View.VISIBLE);
            passLeftView.setOnClickListener(view-> onPassLeftClicked());
            buttonBottomTextView.setText("On Call");
            talkIconView.setImageResource(R.drawable.black_mic);
            buttonBottomTextView.setTextColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.black, null));
            buttonBottom.setBackground(ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.button_background_grey_corner100, null));
            buttonBottom.setOnClickListener(null);
        } else {
            speakerText1 = liveUser.getFirst_name();

            speakerSecondColor = R.color.colorAccent;
            speakerSecondTextTop.setOnClickListener(view-> onSpeakerSecondClicked());
            buttonBottomTextView.setText("Talk Now");
            buttonBottomTextView.setTextColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.white, null));
            talkIconView.setImageResource(R.drawable.talk_icon);
            buttonBottom.setBackground(ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.button_background_aislecolor_corner100, null));
            buttonBottom.setOnClickListener(view-> onTalkNowClicked());
        }

        // Founder rooms override the pass views chosen above with their own cards. The right timer
        // card shows only while someone speaks, and its pass control only for the founder.
        if (liveUser.isFounderRoom()) {
            passRightView.setVisibility(View.GONE);
            passLeftView.setVisibility(View.GONE);
            founderRoomLeftView.setVisibility(View.VISIBLE);
            if (liveUser.getSpeakerInfo() != null) {
                founderRoomRightTimerParent.setVisibility(View.VISIBLE);
                if (liveUser.isFounder(ownUserId))
                    founderRoomRightPass.setVisibility(View.VISIBLE);
                else founderRoomRightPass.setVisibility(View.GONE);
            } else {
                founderRoomRightTimerParent.setVisibility(View.GONE);
                founderRoomRightPass.setVisibility(View.GONE);
            }
        }

        speakerTextTop.setText(speakerText1);
        speakerSecondTextTop.setText(speakerText2);
        speakerSecondTextTop.setTextColor(ResourcesCompat.getColor(getActivity().getResources(), speakerSecondColor, null));
        // The owner's indicator shows only while the room is live, as on_call_room with a speaker
        // or on_mute_room without one.
        indicatorSpeakerFirst.setVisibility(liveUser.isIs_live() ? View.VISIBLE : View.INVISIBLE);
        indicatorSpeakerFirst.setImageResource(liveUser.getSpeakerInfo() != null? R.drawable.on_call_room : R.drawable.on_mute_room);
    }

    /**
     * Waits 1.5 s with the banner shown, then slides it back by the same delta over 250 ms and
     * hides it.
     */
    private void animateSpeakerChangeOut(float delta) {
        speakerChangeParentView.animate().setStartDelay(1500).translationYBy(-delta).setDuration(250).withEndAction(() -> hideSpeakerChange());
    }

    private void hideSpeakerChange() {
        speakerChangeParentView.setVisibility(View.GONE);
    }

    /**
     * Must be called before the view is created, because populateViews reads the model and
     * minimizes when it is missing.
     */
    public void setLiveUser(LiveUser liveUser) {
        this.liveUser = liveUser;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_room, container, false);
        // Keeps the screen awake for as long as this view is shown.
        rootView.setKeepScreenOn(true);
        // Views must be bound before populateViews touches them, and the controller must exist
        // before any joinRoom call.
        ButterKnife.bind(this, rootView);
        callController = new CallController(this);
        populateViews();
        ViewTreeObserver observer = rootView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call so the margins are set once, after the first layout
                // pass.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Places the avatar row at 10% of the screen height less 10 dp. On a 2000-pixel
                // screen where dpToPixels gives 30, the margin is 170. The join screen content
                // sits at 20% of the height, 400 pixels on that screen.
                int margin = (int) ((ScreenDimens.screenHeight * 0.1) - AppUtils.dpToPixels(10, getActivity()));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageParentView.getLayoutParams();
                layoutParams.topMargin = margin;
                imageParentView.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams joinLayoutParams = (RelativeLayout.LayoutParams) joinRoomScreenLinear.getLayoutParams();
                joinLayoutParams.topMargin = (int) (ScreenDimens.screenHeight * 0.2);
                joinRoomScreenLinear.setLayoutParams(joinLayoutParams);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Detaches the controller before the fragment is destroyed.
        callController.detach();
        super.onDestroy();
    }

    /**
     * Needs an attached activity for its context.
     */
    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shown when the controller reports that no calls are left. Its text does not depend on the
     * daily limit stored in the model.
     */
    @Override
    public void onOutOfCalls() {
        ConfirmDialog2 confirmDialog = new ConfirmDialog2();
        confirmDialog.setContent("", "You are out of calls for now. Come back later.", "Ok", "");
        try {
            confirmDialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {}
    }

    @Override
    public void onRoomJoined(JoinRoomResponse joinRoomResponse) {
        // The viewer's own room is marked offline on join. The ice breaker is replaced only when
        // the response has one, so the texts below may come from the previous one.
        liveUser.setSpeakerInfo(joinRoomResponse.getSpeakerInfo());
        if (liveUser.isOwnRoom(ownUserId))
            liveUser.setIs_live(false);

        if (joinRoomResponse.getBreakTheIce() != null){
            liveUser.setBreak_the_ice(joinRoomResponse.getBreakTheIce());
        }

        iceBreakerHeader.setText(liveUser.getBreak_the_ice().getTitle());
        iceBreakerAnswer.setText(liveUser.getBreak_the_ice().getMessage());

        refreshUi();
        notifyListener();
    }

    /**
     * Copies only the speaker, listener count, waiting ids and daily limit. The live flag and ice
     * breaker are left as they were.
     */
    @Override
    public void onRoomInfoUpdated(JoinRoomResponse joinRoomResponse) {
        liveUser.setSpeakerInfo(joinRoomResponse.getSpeakerInfo());
        liveUser.setListener_count(joinRoomResponse.getListenerCount());
        liveUser.setWaiting_user_ids(joinRoomResponse.getWaitingUserIds());
        liveUser.setDaily_call_limit(joinRoomResponse.getDailyCallLimit());
        refreshUi();
        notifyListener();
    }

    public void markClosePending() {
        closePending = true;
    }

    @Override
    public void onPaymentInfo(PaymentInfoModel paymentInfoModel) {
        // Only checks whether the host is a payment activity. The payment data does not change the
        // room or the screen.
        boolean isPayment = getActivity() instanceof PaymentBaseActivity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 883 paired with result code 881 is the only combination that sets the
        // pending close.
        if (requestCode == 883 && resultCode == 881)
            closePending = true;
    }

    public boolean isWaitingForPermission() {
        return waitingForPermission;
    }

    /**
     * The model and the screen are updated first, so the activity calls below read the new
     * speaker. joinRoom always receives true. initAgoraIfNeeded runs only when someone is
     * speaking. joinAgoraChannel is called even when the speaker info is null.
     */
    @Override
    public void onSpeakerChanged(JoinRoomResponse joinRoomResponse) {
        liveUser.setSpeakerInfo(joinRoomResponse.getSpeakerInfo());
        liveUser.setListener_count(joinRoomResponse.getListenerCount());
        liveUser.setWaiting_user_ids(joinRoomResponse.getWaitingUserIds());
        liveUser.setDaily_call_limit(joinRoomResponse.getDailyCallLimit());
        refreshUi();
        notifyListener();

        if (getActivity() != null && getActivity() instanceof AudioBaseActivity){
            ((AudioBaseActivity) getActivity()).joinRoom(joinRoomResponse, liveUser.getRoom_id(), liveUser.getAvatar(), liveUser.getUser_id(), liveUser.getRoom_owner_first_name(), true);
            if (liveUser.getSpeakerInfo() != null)
                ((AudioBaseActivity) getActivity()).initAgoraIfNeeded();
            ((AudioBaseActivity) getActivity()).startSpeakerCountdown(liveUser.getCurrent_speaker_time_left());
            ((AudioBaseActivity) getActivity()).joinAgoraChannel(liveUser.getSpeakerInfo(), liveUser.getUser_id());
        }

        if (joinRoomResponse.getBreakTheIce() != null) {
            liveUser.setBreak_the_ice(joinRoomResponse.getBreakTheIce());
            iceBreakerHeader.setText(liveUser.getBreak_the_ice().getTitle());
            iceBreakerAnswer.setText(liveUser.getBreak_the_ice().getMessage());
        }
    }

    /**
     * Setting the live flag before the redraw hides Go Live and shows close. A true
     * wantsLiveOnLaunch stores always_online, which makes later goLive calls skip their question.
     */
    @Override
    public void onGoLive(JoinRoomResponse joinRoomResponse, boolean wantsLiveOnLaunch) {
        liveUser.setIs_live(true);
        if (wantsLiveOnLaunch)
            LiveSettings.getLiveSettings().setAlways_online(true);
        refreshUi();
        notifyListener();

        if (getActivity() != null && getActivity() instanceof AudioBaseActivity)
            ((AudioBaseActivity) getActivity()).joinRoom(joinRoomResponse, liveUser.getRoom_id(), liveUser.getAvatar(), liveUser.getUser_id(), liveUser.getRoom_owner_first_name(), true);

        if (joinRoomResponse.getBreakTheIce() != null) {
            liveUser.setBreak_the_ice(joinRoomResponse.getBreakTheIce());

            // create can return null, and the player is started only when it is not. It releases
            // itself when playback completes.
            MediaPlayer mediaPlayer = MediaPlayer.create(getActivity(), R.raw.notification_sound);
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
            }

            // Founder rooms skip the ice-breaker animation because that panel is hidden in them,
            // but they keep the new ice breaker stored above.
            if (liveUser.isFounderRoom())
                return;

            iceBreakerHeader.setText(liveUser.getBreak_the_ice().getTitle());
            iceBreakerAnswer.setText(liveUser.getBreak_the_ice().getMessage());
            iceBreakerParent.setVisibility(View.INVISIBLE);
            TransitionManager.beginDelayedTransition(linearLayoutParent, new Slide(Gravity.RIGHT).setDuration(350));
            iceBreakerParent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only an AudioBaseActivity host reacts. It shows the notice, leaves the room through the
     * activity and then minimizes.
     */
    @Override
    public void onSessionEnded() {
        if (getActivity() instanceof AudioBaseActivity) {
            ConfirmDialog2 confirmDialog = new ConfirmDialog2();
            confirmDialog.setContent("", "Host ended the session.", "Ok", "");
            try {
                confirmDialog.show(getActivity().getSupportFragmentManager(), "");
            } catch (Exception e) {
            }
            ((AudioBaseActivity) getActivity()).leaveRoom();
            closeButton();
        }
    }

    @Override
    public void onDailyCallLimit(int dailyLimit) {
        // Stores the limit only. Nothing is redrawn.
        liveUser.setDaily_call_limit(dailyLimit);
    }

    @Override
    public void onRequestPermissionsResult(int reqCode, String[] perms, int[] results) {
        if (reqCode == 22) {
            // An empty results array means the request was cancelled. goLive runs again only when
            // the mic was granted.
            if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                goLive();
            }
        }
        super.onRequestPermissionsResult(reqCode, perms, results);
    }

    /**
     * A pending close takes priority over the permission check. After a return from system
     * settings, a granted mic resumes goLive, which clears the flag. A refusal clears the flag
     * here so later resumes do not check again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (closePending) {
            closeButton();
        } else if (waitingForPermission) {
            if (hasPermission(Manifest.permission.RECORD_AUDIO))
                goLive();
            else
                waitingForPermission = false;
        }
    }

    @Override
    public void onStop() {
        // An owner whose room has no speaker is minimized when the screen stops. A null model,
        // possible when populateViews bailed out, skips the check.
        if (liveUser != null && liveUser.getSpeakerInfo() == null && liveUser.isOwnRoom(ownUserId))
            closeButton();
        super.onStop();
    }

}
