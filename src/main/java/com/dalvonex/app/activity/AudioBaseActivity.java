/*
 * Keeps one live audio room session per activity. joinRoom stores the room, user and join
 * response, then listens for room and list events over Pusher private channels or over a socket,
 * depending on HomeActivity.useSocketConnection(). Each event is parsed with Gson on the UI
 * thread. A room update passes through onLiveUserUpdated, which may ask for the microphone, create
 * the Agora engine, join the audio channel, start the speaker countdown and refresh RoomFragment
 * and MatchesFragment. End-of-room events run leaveRoom, which resets currentRoomId, currentUserId
 * and joinRoomResponse, then hideRoomFragment.
 */
package com.dalvonex.app.activity;

import com.dalvonex.app.R;
import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.TaskStackBuilder;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvonex.app.audio.RoomFragment;
import com.dalvonex.app.fragments.MatchesFragment;
import com.dalvonex.app.models.entities.LiveUser;
import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.entities.Registration;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.PresenceChannel;
import com.pusher.client.channel.PrivateChannel;
import com.pusher.client.channel.PrivateChannelEventListener;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;
import com.pusher.client.util.HttpAuthorizer;
import com.squareup.picasso.Picasso;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

import app.util.AppUtils;
import static com.dalvonex.app.data.api.ServerUrlKt.serverUrl;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import androidx.core.content.ContextCompat;
import unnamed.ConfirmDialog2;
import unnamed.DismissHelper;
import androidx.fragment.app.FragmentTransaction;
import unnamed.JoinRoomResponse;
import com.google.gson.Gson;
import androidx.core.app.NotificationCompat;
import androidx.core.app.ActivityCompat;
import unnamed.PrefsManager;
import unnamed.PrivateAisleResponse;
import unnamed.RoomSocketManager;
import unnamed.RoundedCornersTransform;
import unnamed.ScreenDimens;
import unnamed.SpeakerInfo;

public class AudioBaseActivity extends PaymentBaseActivity implements RoomSocketManager.Listener {
    /**
     * Bundle keys written in onSaveInstanceState and read back in onRestoreInstanceState;
     * joinRoomResponse has no key, so it is not restored.
     */
    private static final String USER_INT_ROOM_ID = "room_id";
    private static final String USER_INT_USER_ID = "user_id";
    private static final String USER_STR_SPEAKER_NAME = "currentSpeakerName";
    @BindView(R.id.image_speaker_first)
    public ImageView imageSpeakerFirst;
    @BindView(R.id.live_room_image_parent)
    public RelativeLayout liveRoomImageParent;
    @BindView(R.id.activity_home)
    public RelativeLayout parentLayout;
    @BindView(R.id.room_mini_name)
    public TextView roomMiniNameView;
    /**
     * Set by joinRoom and cleared by leaveRoom; while null, no Agora engine is created, no channel
     * is joined and volume indications are treated as silence.
     */
    public JoinRoomResponse joinRoomResponse;
    /**
     * -1 means "not in a room"; most room handlers check it first and drop events when it is -1.
     */
    public int currentRoomId = -1;
    /**
     * -1 means no room notification is posted; showRoomNotification assigns an id and
     * cancelRoomNotification resets it.
     */
    public int notificationId = -1;
    /**
     * User id of the room's live user, checked against the own user through AppUtils.isOwnUser to
     * tell the owner from a listener.
     */
    public int currentUserId = -1;
    /**
     * Created once, lazily, by initAgoraIfNeeded after microphone permission is granted and a
     * speaker exists.
     */
    public RtcEngine agoraEngine;
    public String logTag = "audioActivity";
    /**
     * Result of the Play review request started in onCreate; showCallPrompt needs both this and
     * callPromptHandler to be non-null.
     */
    public ReviewInfo callPrompt;
    public ReviewManager callPromptHandler;
    /**
     * True between onResume and onPause; hideRoomFragment only runs a fragment transaction while
     * this is true.
     */
    public boolean isResumed = false;
    public Pusher pusher;
    /**
     * Pusher path only: liveListChannel carries "live-list-update" and roomChannel carries
     * "room-update" and "room-speaker-passed" for the current room.
     */
    public PrivateChannel liveListChannel, roomChannel;
    /**
     * Countdown for the current speaker's remaining time; replaced by startSpeakerCountdown and
     * cancelled when the speaker goes away or the room is left.
     */
    public CountDownTimer speakerTimer;
    //Speaking for Agora
    public boolean isSpeaking = false;
    /**
     * registeredRef is copied from Registration in onCreate; a speaker-passed event carrying the
     * same ref ends the call locally.
     */
    public String currentSpeakerName, registeredRef;
    /**
     * Agora calls these methods off the UI thread, so each one that touches fragments posts its
     * work with runOnUiThread.
     */
    public final IRtcEngineEventHandler agoraEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] audioVolumeInfo, final int totalVolume) {
            runOnUiThread(() -> {
                // A report counts as speech only when room data exists, a user id is set, at least
                // one entry arrived and the total volume is above 50. Each entry then turns its
                // indicator on when its own volume is above 50.
                if (joinRoomResponse != null && currentUserId > 0 && audioVolumeInfo.length > 0 && totalVolume > 50) {
                    for (AudioVolumeInfo volumeInfo : audioVolumeInfo) {
                        // Agora reports the local user with uid 0, so that entry updates the
                        // "myself" indicator only when AppUtils.isOwnUser(currentUserId).
                        if (volumeInfo.uid == 0) {
                            setSpeaking(AppUtils.isOwnUser(currentUserId), volumeInfo.volume > 50);
                        } else
                            setSpeaking(currentUserId == volumeInfo.uid, volumeInfo.volume > 50);
                    }
                    isSpeaking = false;
                } else {
                    // isSpeaking records whether both indicators were already cleared: after a
                    // loud report (total 80) it is false, so the next quiet report (total 30)
                    // clears both and sets it true, and later quiet reports do nothing.
                    if (!isSpeaking) {
                        setSpeaking(true, false);
                        setSpeaking(false, false);
                    }
                    isSpeaking = true;
                }
            });
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            super.onClientRoleChanged(oldRole, newRole);
        }

        @Override
        public void onRtmpStreamingStateChanged(String url, final int state, final int errCode) {
            super.onRtmpStreamingStateChanged(url, state, errCode);
            runOnUiThread(() -> {
            });
        }

        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            runOnUiThread(() -> {
                // A new token is requested from the socket manager; it comes back through
                // renewRoomToken, which applies it only if the room id still matches.
                if (currentRoomId != -1)
                    roomSocketManager.requestToken(currentRoomId);
            });
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            runOnUiThread(() -> {
            });
        }

        @Override
        public void onUserOffline(final int uid, final int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };
    /**
     * Pusher handler for "live-list-update" on the private-aisle channel; it feeds the same
     * handlePrivateAisleEvent as the socket path in runAisleSocketEvent.
     */
    public PrivateChannelEventListener liveListListener = new PrivateChannelEventListener() {
        @Override
        public void onEvent(final PusherEvent pusherEvent) {
            runOnUiThread(() -> {
                // Events with no data payload are dropped.
                if (pusherEvent.getData() != null) {
                    PrivateAisleResponse privateAisleResponse = new Gson().fromJson(pusherEvent.getData(), PrivateAisleResponse.class);
                    handlePrivateAisleEvent(privateAisleResponse);
                }
            });
        }

        @Override
        public void onAuthenticationFailure(String s, Exception e) {

        }

        @Override
        public void onSubscriptionSucceeded(String s) {

        }
    };
    /**
     * Pusher handler for "room-update": the payload becomes a LiveUser for onLiveUserUpdated, it
     * is ignored while not in a room, and parse errors are swallowed.
     */
    public PrivateChannelEventListener roomUpdateListener = new PrivateChannelEventListener() {

        @Override
        public void onEvent(final PusherEvent pusherEvent) {
            runOnUiThread(() -> {
                try {
                    if (currentRoomId != -1) {
                        LiveUser liveUser = new Gson().fromJson(pusherEvent.getData(), LiveUser.class);
                        onLiveUserUpdated(liveUser);
                    }
                } catch (Exception ignored) {
                }
            });
        }

        @Override
        public void onAuthenticationFailure(String s, Exception e) {

        }

        @Override
        public void onSubscriptionSucceeded(String s) {

        }
    };
    /**
     * Pusher handler for "room-speaker-passed"; runRoomSocketEvent does the same on the socket
     * path.
     */
    public PrivateChannelEventListener speakerPassedListener = new PrivateChannelEventListener() {
        @Override
        public void onEvent(final PusherEvent pusherEvent) {
            runOnUiThread(() -> {
                if (pusherEvent.getData() != null) {
                    SpeakerInfo speakerInfo = new Gson().fromJson(pusherEvent.getData(), SpeakerInfo.class);
                    // If either ref is null the event is ignored; only a match with this device's
                    // registration ref ends the call.
                    if (registeredRef != null && speakerInfo.getRef() != null) {
                        if (registeredRef.equals(speakerInfo.getRef())) {
                            //Finish Audio Call here
                            LiveUser liveUser = new LiveUser();
                            liveUser.setIs_live(false);
                            liveUser.setRoom_id(currentRoomId);
                            // MatchesFragment is told first that the room is no longer live;
                            // leaveRoom then clears the room state and hideRoomFragment closes the
                            // room view.
                            notifyMatchesFragmentOfUser(liveUser);
                            leaveRoom();
                            hideRoomFragment();
                        }
                    }
                }
            });
        }

        @Override
        public void onAuthenticationFailure(String s, Exception e) {

        }

        @Override
        public void onSubscriptionSucceeded(String s) {
        }
    };
    public float initialViewX = -1;
    public float initialViewY = -1;
    /**
     * Track whether the pusher is connected to interaction with private-aisle channel can be made
     */
    public boolean isPusherConnected = false;

    /**
     * A refresh event only matters in HomeActivity and reloads the match list when it is a matches
     * update or isSocketRefreshed accepts its ref and version. Any other event is a live-state
     * change for one room: it is sent to MatchesFragment, and if it says the current room is no
     * longer live, the user is told and the room is left.
     */
    private void handlePrivateAisleEvent(PrivateAisleResponse privateAisleResponse) {
        if (privateAisleResponse.isRefresh()) {
            if (this instanceof HomeActivity) {
                if (privateAisleResponse.isMatchesUpdate() || ((HomeActivity) this).isSocketRefreshed(privateAisleResponse.getRef(), privateAisleResponse.getVersion())) {
                    refreshMatches();
                }
            }
        } else {
            LiveUser liveUser = new LiveUser();
            liveUser.setIs_live(privateAisleResponse.isLive());
            liveUser.setRoom_id(privateAisleResponse.getRoomId());
            notifyMatchesFragmentOfUser(liveUser);
            if (liveUser.getRoom_id() == currentRoomId) {
                if (!liveUser.isIs_live()) {
                    // Listeners get a fixed "host ended" text; the room's own user gets the
                    // server's message, but only when currentUserId is set. A null message shows
                    // no dialog.
                    String message = null;
                    if (!AppUtils.isOwnUser(currentUserId))
                        message = "Host ended the session.";
                    else if (currentUserId != -1)
                        message = privateAisleResponse.getMessage();
                    if (message != null) {
                        ConfirmDialog2 dialog = new ConfirmDialog2();
                        dialog.setContent("", message, "Ok", "");
                        // Errors from show are swallowed so that leaving the room below still
                        // runs.
                        try {
                            dialog.show(getSupportFragmentManager(), "");
                        } catch (Exception e) {
                        }
                    }
                    leaveRoom();
                    hideRoomFragment();
                }
            }
        }
    }

    /**
     * Replaces the frame_layout content with a new RoomFragment under the tag "RoomFragment";
     * setSpeaking, onLiveUserUpdated, onRoomTextChanged and the paused branch of hideRoomFragment
     * look it up by that tag.
     */
    private void showRoomFragment(LiveUser liveUser) {
        RoomFragment roomFragment = new RoomFragment();
        roomFragment.setLiveUser(liveUser);
        roomFragment.setRoomListener(this::onRoomFragmentDismissed);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(com.dalvonex.app.R.anim.slide_up, com.dalvonex.app.R.anim.slide_down);
        transaction.replace(com.dalvonex.app.R.id.frame_layout, roomFragment, "RoomFragment");
        transaction.commit();
    }

    /**
     * Does nothing when no RoomFragment is attached, so volume reports before the room view opens
     * are dropped.
     */
    private void setSpeaking(boolean myself, boolean speaking) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("RoomFragment");
        if (fragment instanceof RoomFragment) {
            ((RoomFragment) fragment).updateSpeakingIndicator(myself, speaking);
        }
    }

    /**
     * The channel name is built from currentRoomId, so this must run before currentRoomId is
     * reset; joinRoom calls it before leaveRoom for that reason.
     */
    private void unsubscribeRoomChannels() {
        if (roomChannel != null && currentRoomId != -1) {
            roomChannel.unbind("room-update", roomUpdateListener);
            roomChannel.unbind("room-speaker-passed", speakerPassedListener);
        }
        if (currentRoomId != -1 && pusher != null)
            pusher.unsubscribe("private-room-" + currentRoomId);
    }

    /**
     * Resetting notificationId makes the next showRoomNotification pick a fresh id.
     */
    private void cancelRoomNotification() {
        //Clear notification
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
        notificationId = -1;
    }

    /**
     * The server is told about the leave before local state is cleared, because leaveRoom sets
     * currentRoomId to -1.
     */
    private void leaveRoomAndUnsubscribe() {
        if (currentRoomId != -1)
            roomSocketManager.sendLeave(currentRoomId, false);
        leaveRoom();
    }

    public RoomSocketManager roomSocketManager;

    /**
     * Builds the Authorization header for the Pusher authorizer from the stored token. It returns
     * null if reading preferences throws, and the value is null when no token is stored.
     */
    public static HashMap<String, String> getAuthHeaders() {
        try {
            String tokenString = PrefsManager.getInstance().getString("AUTH_TOKEN", null);
            HashMap<String, String> map = new HashMap<>();
            map.put("Authorization", tokenString);
            return map;
        } catch (Exception ignored) {

        }
        return null;
    }

    //Socket
    private void subscribeAislePrivateChannel() {
        // The hasListeners check stops a second listener from being added when connectPusher or
        // resumeRoomSession run again.
        if (!socket.hasListeners("private-aisle"))
            socket.on("private-aisle", this::runAisleSocketEvent);
    }

    private void subscribeRoomChannel(int room_id) {
        // Each room has its own event name "private-room-<id>", and the room id is captured in the
        // lambda so each event is tied to the room it was subscribed for.
        if (!socket.hasListeners("private-room-" + room_id))
            socket.on("private-room-" + room_id, objects -> runRoomSocketEvent(room_id, objects));
    }

    /**
     * The first socket argument is a JSONObject; it is turned back into a string for Gson. Any
     * parse or cast error drops the event.
     */
    private void runAisleSocketEvent(final Object[] objects) {
        runOnUiThread(() -> {
            try {
                PrivateAisleResponse privateAisleResponse = new Gson().fromJson(String.valueOf(((JSONObject) objects[0])), PrivateAisleResponse.class);
                handlePrivateAisleEvent(privateAisleResponse);
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * One room event name carries both kinds of message; isTypeUpdate or isTypeSpeakerPassed on
     * the parsed LiveUser picks the branch.
     */
    private void runRoomSocketEvent(int room_id, final Object[] objects) {
        runOnUiThread(() -> {
            try {
                if (room_id != -1) {
                    LiveUser liveUser = new Gson().fromJson(String.valueOf((JSONObject) objects[0]), LiveUser.class);
                    if (liveUser.isTypeUpdate())
                        onLiveUserUpdated(liveUser);
                    else if (liveUser.isTypeSpeakerPassed() && registeredRef != null && liveUser.getRef() != null) {
                        if (registeredRef.equals(liveUser.getRef())) {
                            //Finish Audio Call here
                            LiveUser user = new LiveUser();
                            user.setIs_live(false);
                            user.setRoom_id(room_id);
                            notifyMatchesFragmentOfUser(user);
                            leaveRoom();
                            hideRoomFragment();
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * Touch handler for the floating mini room view. DOWN stores the time and the offset from the
     * finger to the view, and MOVE places the view at finger plus offset. An UP within 200 ms
     * counts as a tap and opens the room. Example: view x 400, finger at raw x 500 gives offset
     * -100, and moving the finger to 650 puts the view at 550. Returning true keeps the stream of
     * touch events coming.
     */
    private boolean onRoomDrag(long[] clickTime, int minY, int maxX, int maxY, View view, MotionEvent event) {
        initialViewX = initialViewX != -1 ? view.getX() : initialViewX;
        initialViewY = initialViewY != -1 ? view.getY() : initialViewY;


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clickTime[0] = Calendar.getInstance().getTimeInMillis();
                dragOffsetX = view.getX() - event.getRawX();
                dragOffsetY = view.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float moveX = event.getRawX() + dragOffsetX;
                final float moveY = event.getRawY() + dragOffsetY;

                // A move that would leave the box from (0, minY) to (maxX, maxY) is consumed but
                // ignored, so the view stays at its last allowed spot.
                if (moveX < 0 || moveY < minY || moveX > maxX || moveY > maxY)
                    return true;

                // A zero-length animation moves the view at once, so it follows the finger without
                // lag.
                view.animate()
                        .x(event.getRawX() + dragOffsetX)
                        .y(event.getRawY() + dragOffsetY)
                        .setDuration(0)
                        .start();
                break;
            case MotionEvent.ACTION_UP:
                long diff = Calendar.getInstance().getTimeInMillis() - clickTime[0];
                // Touches shorter than 200 ms count as a click rather than a drag.
                if (diff < 200)
                    openRoomFromMatches();
                break;
        }
        return true;
    }

    public float dragOffsetX, dragOffsetY;

    /**
     * Looks up the current room's LiveUser in the first MatchesFragment and opens RoomFragment
     * with it. Nothing happens if there is no room, no MatchesFragment or no matching user.
     */
    public void openRoomFromMatches() {
        if (currentRoomId == -1)
            return;

        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MatchesFragment) {
                LiveUser user = ((MatchesFragment) fragment).findLiveUserByRoomId(currentRoomId);
                if (user != null)
                    showRoomFragment(user);
                break;
            }
        }
    }

    /**
     * Both arguments refer to the completed review request. The result is read only on success,
     * since getResult on a failed Task throws.
     */
    private void onCallPromptReady(Task<ReviewInfo> task, Task<ReviewInfo> promptTask) {
        if (task.isSuccessful()) {
            callPrompt = promptTask.getResult();
        } else
            callPrompt = null;
    }

    private void onRoomFragmentDismissed() {
        findMatchesFragment();
    }

    /**
     * Only the first MatchesFragment found gets the user, through removeLiveUser; callers pass
     * users marked not live.
     */
    private void notifyMatchesFragmentOfUser(LiveUser liveUser) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MatchesFragment) {
                ((MatchesFragment) fragment).removeLiveUser(liveUser);
                break;
            }
        }
    }

    private void findMatchesFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MatchesFragment) {
                break;
            }
        }
    }

    /**
     * Limits for dragging the mini view. Example: on a 1080 px wide screen where 120 dp is 360 px,
     * maxX is 720. minY keeps the view 50 dp below the top, and maxY keeps it 250 dp above the
     * bottom.
     */
    private void setupRoomDrag() {
        int screenWidth = ScreenDimens.screenWidth;
        int screenHeight = ScreenDimens.screenHeight;
        final int maxX = screenWidth - AppUtils.dpToPixels(120, this);
        final int maxY = screenHeight - AppUtils.dpToPixels(250, this);
        final int minY = AppUtils.dpToPixels(50, this);
        // A one-element array lets the touch lambda keep the DOWN time between separate calls.
        final long[] clickTime = {0};

        liveRoomImageParent.setOnTouchListener((view, event) -> onRoomDrag(clickTime, minY, maxX, maxY, view, event));
    }

    @Override
    public void onRoomJoinResult(LiveUser liveUser, JoinRoomResponse joinRoomResponse) {

        if (currentRoomId != -1)
            onRoomClosed(joinRoomResponse, false);


        if (liveUser.getRoom_id() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MatchesFragment) {
                    ((MatchesFragment) fragment).onRoomClicked(liveUser.getRoom_id());
                    return;
                }
            }
        }

    }

    /**
     * Used after a Pusher reconnect and for aisle refresh events; only the first MatchesFragment
     * is asked to recheck its live users.
     */
    public void refreshMatches() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MatchesFragment) {
                ((MatchesFragment) fragment).checkLiveUsersEmpty();
                break;
            }
        }
    }

    //Resubscribe the socket channels only when pusher was already started
    public void resumeRoomSession() {
        // Only the socket path is restored here, and only after connectPusher has run once; the
        // room channel is added back only for a positive room id.
        if (isPusherStarted && this instanceof HomeActivity && ((HomeActivity) this).useSocketConnection()) {
            subscribeAislePrivateChannel();
            if (currentRoomId > 0)
                subscribeRoomChannel(currentRoomId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // prepareActivity runs before super.onCreate, so whatever it sets up is in place before
        // the parent creates the activity.
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        // The socket manager must exist before onRestoreInstanceState, which Android calls after
        // onCreate and which may call rejoin.
        roomSocketManager = new RoomSocketManager(this);
        Registration registration = Registration.getInstance();
        // Without a registration ref, registeredRef stays null and every speaker-passed event is
        // ignored.
        if (registration != null && registration.getRef() != null) {
            registeredRef = registration.getRef();
        }
        // A failed review request leaves callPrompt null, so showCallPrompt later returns false.
        try {
            callPromptHandler = ReviewManagerFactory.create(this);
            Task<ReviewInfo> task = callPromptHandler.requestReviewFlow();
            task.addOnCompleteListener(promptTask -> onCallPromptReady(task, promptTask));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing room id reads as -1 (no room). When a room was saved, the socket manager
        // rejoins it, but joinRoomResponse stays null until joinRoom runs again.
        currentSpeakerName = savedInstanceState.getString(USER_STR_SPEAKER_NAME);
        currentRoomId = savedInstanceState.getInt(USER_INT_ROOM_ID, -1);
        currentUserId = savedInstanceState.getInt(USER_INT_USER_ID, -1);
        if (currentRoomId != -1)
            roomSocketManager.rejoin(currentRoomId);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // Returning to the app removes the "listening" notification posted while the activity was
        // in the background.
        cancelRoomNotification();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString(USER_STR_SPEAKER_NAME, currentSpeakerName);
        savedInstanceState.putInt(USER_INT_ROOM_ID, currentRoomId);
        savedInstanceState.putInt(USER_INT_USER_ID, currentUserId);
    }

    public int getCurrentRoomId() {
        return currentRoomId;
    }

    @Override
    public void onDestroy() {
        // Order matters: the server hears about the leave while currentRoomId is still set. Then
        // the list channel is unbound, the Pusher channels are dropped, the Agora engine is
        // destroyed and the socket manager is released.
        leaveRoomAndUnsubscribe();

        if (liveListChannel != null)
            liveListChannel.unbind("live-list-update", liveListListener);
        if (pusher != null) {
            pusher.unsubscribe("private-aisle");
            pusher.unsubscribe("presence-channel");
        }

        RtcEngine.destroy();

        roomSocketManager.release();

        super.onDestroy();
    }

    /**
     * The Agora app id comes from joinRoomResponse, so nothing happens before joinRoom; once
     * created, the engine is reused.
     */
    public void initAgoraIfNeeded() {
        if (joinRoomResponse == null) return;
        if (agoraEngine == null) {
            createAgoraEngine(this, joinRoomResponse.getAppId());
        }
    }

    /**
     * Set by connectPusher; resumeRoomSession resubscribes the socket channels only after this is
     * true.
     */
    public boolean isPusherStarted;

    ///Room Socket Events

    @Override
    public void renewRoomToken(String newToken, int roomId) {
        // A token for another room, or one that arrives before the engine exists, is ignored.
        if (currentRoomId == roomId && agoraEngine != null)
            agoraEngine.renewToken(newToken);
    }

    ///End Room Socket Events
    @Override
    public void onRoomClosed(JoinRoomResponse joinRoomResponse1, boolean speaker) {
        // The room id is copied first because leaveRoom resets currentRoomId. Every
        // MatchesFragment, not only the first, gets the response, which may be null, together with
        // the room that was left.
        int current_room = currentRoomId;
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MatchesFragment) {
                ((MatchesFragment) fragment).updateJoinedRoom(joinRoomResponse1, current_room);
            }
        }
        leaveRoom();
        hideRoomFragment();
    }

    /**
     * Updates for other rooms, or while not in a room, are ignored. With a speaker present,
     * microphone permission (request code 22) and joinRoomResponse are both needed. If either is
     * missing, the whole update is dropped, so the views catch up only on the next update. Without
     * a speaker the method goes on, and joinAgoraChannel leaves the audio channel.
     */
    @Override
    public void onLiveUserUpdated(LiveUser liveUser) {
        if (currentRoomId != -1 && liveUser.getRoom_id() == currentRoomId) {
            if (liveUser.getSpeakerInfo() != null) {
                if (checkRecordPermission(Manifest.permission.RECORD_AUDIO, 22)) {
                    if (joinRoomResponse == null)
                        return;
                    initAgoraIfNeeded();
                } else return;
            }

            joinAgoraChannel(liveUser.getSpeakerInfo(), liveUser.getUser_id());
            // The notification is shown only while HomeActivity reports a pending resume and
            // someone is speaking; otherwise any notification is removed.
            if (((HomeActivity) this).isPendingResume() && liveUser.getSpeakerInfo() != null) {
                String name = AppUtils.isOwnUser(liveUser.getUser_id()) ? "Your" : liveUser.getFirst_name() + "'s";
                showRoomNotification(name);
            } else
                cancelRoomNotification();
            currentUserId = liveUser.getUser_id();
            if (liveUser.getSpeakerInfo() != null) {
                // The label is "Your" when the own user is speaking, otherwise the first name plus
                // "'s". resumeSpeakerPrompt later reuses it for the notification.
                currentSpeakerName = AppUtils.isOwnUser(liveUser.getUser_id()) ? "Your" : liveUser.getFirst_name() + "'s";
                // A time left of -1 makes startSpeakerCountdown use the default duration.
                startSpeakerCountdown(liveUser.getCurrent_speaker_time_left());
            } else {
                currentSpeakerName = null;
                if (speakerTimer != null)
                    speakerTimer.cancel();
            }

            // Tells MatchesFragment whether an open RoomFragment already showed this update.
            boolean roomFragmentFound = false;

            Fragment roomFragment = getSupportFragmentManager().findFragmentByTag("RoomFragment");
            if (roomFragment instanceof RoomFragment) {
                ((RoomFragment) roomFragment).updateRoomInfo(liveUser);
                roomFragmentFound = true;
            }

            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MatchesFragment) {
                    ((MatchesFragment) fragment).updateLiveUser(liveUser, roomFragmentFound);
                    break;
                }
            }
        }
    }

    /**
     * Called when the app is resumed from the background. The room's own user with no current
     * speaker is taken out of the room: the room is marked not live and left with a server notice.
     * With a speaker, owner and listener alike get the notification again.
     */
    public void resumeSpeakerPrompt() {
        if (currentRoomId != -1 && AppUtils.isOwnUser(currentUserId)) {
            if (currentSpeakerName != null)
                showRoomNotification(currentSpeakerName);
            else {
                LiveUser liveUser = new LiveUser();
                liveUser.setRoom_id(currentRoomId);
                liveUser.setIs_live(false);
                notifyMatchesFragmentOfUser(liveUser);
                leaveRoomAndUnsubscribe();
            }
        } else if (currentRoomId != -1) {
            if (currentSpeakerName != null)
                showRoomNotification(currentSpeakerName);
        }
    }

    @OnClick
    public void closeSpeakerCall() {
        leaveRoomByUser();
    }

    /**
     * Needs both the join response and the engine. A speaker in a room with a positive id joins
     * the channel with the response's token, channel name and uid. Any other case leaves the audio
     * channel.
     */
    public void joinAgoraChannel(SpeakerInfo speakerInfo, int room_user_id) {
        if (joinRoomResponse != null && agoraEngine != null) {
            if (speakerInfo != null && speakerInfo.getRoomId() > 0) {
                agoraEngine.joinChannel(joinRoomResponse.getToken(), joinRoomResponse.getChannelName(), "Extra Optional Data", joinRoomResponse.getUid());
                // Volume reports every 300 ms with smoothing 5, including the local user, which
                // drives onAudioVolumeIndication. Recording gain 200 is twice the default of 100.
                agoraEngine.enableAudioVolumeIndication(300, 5, true);
                agoraEngine.adjustRecordingSignalVolume(200);
                // The role is audience when the own user is neither the speaker nor the room's owner.
                // Otherwise it is broadcaster.
                if (!AppUtils.isOwnUser(speakerInfo.getUserId()) && !AppUtils.isOwnUser(room_user_id)) {
                    agoraEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
                } else
                    agoraEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            } else
                agoraEngine.leaveChannel();
        }
    }

    /**
     * Returns whether the review flow was launched, so callers can fall back when it was not.
     */
    public boolean showCallPrompt() {
        if (callPromptHandler != null && callPrompt != null) {
            callPromptHandler.launchReviewFlow(this, callPrompt);
            return true;
        }
        return false;
    }

    /**
     * isInRoom(-1) is true whenever no room is joined.
     */
    public boolean isInRoom(int room_id) {
        return currentRoomId == room_id;
    }

    public void showRoomMini() {
        if (liveRoomImageParent.getVisibility() == View.GONE)
            liveRoomImageParent.setVisibility(View.VISIBLE);
    }

    public void hideRoomFragmentFromPrompt() {
        hideRoomFragment();
    }

    /**
     * While resumed, the first RoomFragment is removed unless it is waiting for a permission
     * answer, in which case it stays open. While paused, no transaction is run and the fragment is
     * only marked to close.
     */
    public void hideRoomFragment() {
        if (isResumed) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof RoomFragment) {
                    if (!((RoomFragment) fragment).isWaitingForPermission()) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(com.dalvonex.app.R.anim.nothing, com.dalvonex.app.R.anim.slide_down);
                        transaction.remove(fragment).commit();
                    }
                    break;
                }
            }

        } else {
            //Activity is not resumed, so the room fragment closes itself later
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("RoomFragment");
            if (fragment instanceof RoomFragment)
                ((RoomFragment) fragment).markClosePending();
        }

    }

    /**
     * Passes the countdown text to the RoomFragment, if one is attached.
     */
    public void onRoomTextChanged(String text) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("RoomFragment");
        if (fragment instanceof RoomFragment)
            ((RoomFragment) fragment).updateTimer(text);
    }

    /**
     * A new room, or no engine yet, clears the old room and sets up the new one. The same room
     * with an engine only makes sure its subscriptions exist. Example: rejoining room 7 after a
     * speaker already created the engine takes the second branch.
     */
    public void joinRoom(JoinRoomResponse joinRoomResponse, int room_id, String owner_avatar, int user_id, String userName, boolean show_mini) {
        if (agoraEngine == null || currentRoomId != room_id) {
            // Runs before leaveRoom because leaveRoom resets currentRoomId, which names the old
            // channel to drop.
            unsubscribeRoomChannels();
            leaveRoom();
            try {
                // The owner avatar gets 10 dp rounded corners; load errors are ignored and leave
                // the image view unchanged.
                Picasso.get().load(owner_avatar).transform(new RoundedCornersTransform(AppUtils.dpToPixels(10, this), 0)).
                        centerCrop().fit().into(imageSpeakerFirst);
            } catch (Exception ignored) {
            }
            liveRoomImageParent.setVisibility(show_mini ? View.VISIBLE : View.GONE);
            // A null userName leaves the mini label empty instead of showing "null's".
            roomMiniNameView.setText(userName != null ? userName + "'s" : "");
            setupRoomDrag();
            // Stored after leaveRoom, which would otherwise clear these fields.
            this.joinRoomResponse = joinRoomResponse;
            currentRoomId = room_id;
            currentUserId = user_id;
            // connectPusher runs before the Pusher branch uses the pusher field below.
            connectPusher();
            if (this instanceof HomeActivity && ((HomeActivity) this).useSocketConnection()) {
                subscribeRoomChannel(room_id);
            } else {
                try {
                    // Subscription errors are swallowed, so the room still shows even when its
                    // Pusher channel could not be set up.
                    roomChannel = pusher.subscribePrivate("private-room-" + room_id);
                    roomChannel.bind("room-update", roomUpdateListener);
                    roomChannel.bind("room-speaker-passed", speakerPassedListener);
                } catch (Exception ignored) {
                }
            }
        } else {
            connectPusher();
            if (this instanceof HomeActivity && ((HomeActivity) this).useSocketConnection()) {
                subscribeRoomChannel(room_id);
            } else {
                try {
                    Channel channel = pusher.getChannel("private-room-" + room_id);
                    // Subscribing and binding only when the channel is not already subscribed
                    // keeps the listeners from being bound twice.
                    if (!channel.isSubscribed()) {
                        roomChannel = pusher.subscribePrivate("private-room-" + room_id);
                        roomChannel.bind("room-update", roomUpdateListener);
                        roomChannel.bind("room-speaker-passed", speakerPassedListener);
                    }
                } catch (Exception ignored) {
                }
            }
        }

    }

    /**
     * The duration defaults to 300 seconds unless HomeActivity's own info gives a positive call
     * duration, and -1 means "use the duration". Any running timer is cancelled first, so at most
     * one ticks.
     */
    public void startSpeakerCountdown(int time_left) {
        try {
            if (speakerTimer != null)
                speakerTimer.cancel();

            int duration = 300;
            if (this instanceof HomeActivity) {
                OwnInfo ownInfo = ((HomeActivity) this).getOwnInfo();
                if (ownInfo.getAudio_call_duration() > 0)
                    duration = ownInfo.getAudio_call_duration();
            }

            if (time_left == -1)
                time_left = duration;

            // Ticks every second with the remaining time.
            speakerTimer = new CountDownTimer(time_left * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes wrap at 60: 75 s left shows "01:15", and 3700 s left shows "01:40"
                    // because 61 minutes becomes 1.
                    int seconds = (int) (millisUntilFinished / 1000) % 60;
                    int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                    String s = String.valueOf(minutes > 9 ? minutes : "0" + minutes);
                    String finalString = s + ":" + (seconds > 9 ? seconds : "0" + seconds);
                    // The last 10 seconds show "Ending Soon" instead of the clock.
                    if (seconds <= 10 && minutes < 1)
                        finalString = "Ending Soon";
                    try {
                        onRoomTextChanged(finalString);
                    } catch (Exception e) {
                        e.toString();
                    }
                }

                @Override
                public void onFinish() {
                    onRoomTextChanged("Ending Soon");
                }
            }.start();
        } catch (Exception ignored) {
        }
    }

    /**
     * Drops the room channel on both paths using the current id, which must happen before the id
     * is reset. It then clears the room fields, leaves the audio channel, hides the mini view,
     * cancels the notification and stops the countdown. It does not tell the server;
     * leaveRoomAndUnsubscribe and leaveRoomByUser do that first.
     */
    public void leaveRoom() {
        if (pusher != null)
            pusher.unsubscribe("private-room-" + currentRoomId);
        if (isSocketActive())
            socket.off("private-room-" + currentRoomId);

        currentSpeakerName = null;
        joinRoomResponse = null;
        currentRoomId = -1;
        currentUserId = -1;

        if (agoraEngine != null)
            agoraEngine.leaveChannel();

        liveRoomImageParent.setVisibility(View.GONE);
        cancelRoomNotification();
        unsubscribeRoomChannels();
        if (speakerTimer != null)
            speakerTimer.cancel();
        speakerTimer = null;

    }

    /**
     * The first call builds and connects the Pusher client and subscribes the presence and aisle
     * channels. Later calls only make sure those subscriptions still exist. isPusherStarted is set
     * either way.
     */
    public void connectPusher() {
        isPusherStarted = true;
        if (pusher == null) {
            HttpAuthorizer authorizer = new HttpAuthorizer(serverUrl("https://app.brightlane.example/V1/pusher_presence_webhook"));
            // The headers are read once, when the client is built, and used to authorize private
            // and presence channel subscriptions.
            authorizer.setHeaders(getAuthHeaders());
            PusherOptions options = new PusherOptions().setAuthorizer(authorizer);
            options.setCluster("ap2");

            pusher = new Pusher("YOUR_PUSHER_APP_KEY", options);
            pusher.connect(new ConnectionEventListener() {
                @Override
                public void onConnectionStateChange(ConnectionStateChange change) {
                    //If pusher has been reconnected, refresh the live users in matches fragment
                    if (change.getCurrentState() == ConnectionState.CONNECTED && change.getPreviousState() != ConnectionState.CONNECTED) {
                        // isPusherConnected is false until the first connection, so only later
                        // reconnects refresh the matches, since events may have been missed while
                        // disconnected.
                        if (isPusherConnected) {
                            refreshMatches();
                        }
                    }


                    if (change.getCurrentState() == ConnectionState.CONNECTED) {
                        isPusherConnected = true;
                    }

                }

                @Override
                public void onError(String message, String code, Exception e) {

                }
            }, ConnectionState.ALL);

            pusher.subscribePresence("presence-channel");
            // On the socket path, aisle events come from the socket even though the Pusher
            // presence channel is still used.
            if (this instanceof HomeActivity && ((HomeActivity) this).useSocketConnection()) {
                subscribeAislePrivateChannel();
            } else {
                liveListChannel = pusher.subscribePrivate("private-aisle");
                //Live List updates
                liveListChannel.bind("live-list-update", liveListListener);
            }
        } else {
            if (this instanceof HomeActivity && ((HomeActivity) this).useSocketConnection()) {
                subscribeAislePrivateChannel();
            } else {
                try {
                    // Presence and aisle subscriptions are restored separately, and any lookup
                    // error is swallowed.
                    PresenceChannel presenceChannel = pusher.getPresenceChannel("presence-channel");
                    if (!presenceChannel.isSubscribed())
                        pusher.subscribePresence("presence-channel");

                    PrivateChannel privateChannel = pusher.getPrivateChannel("private-aisle");
                    if (!privateChannel.isSubscribed()) {
                        liveListChannel = pusher.subscribePrivate("private-aisle");
                        //Live List updates
                        liveListChannel.bind("live-list-update", liveListListener);
                    }
                } catch (Exception ignored) {
                }
            }
        }

    }

    /**
     * The live broadcasting profile lets setClientRole switch between audience and broadcaster in
     * joinAgoraChannel. On failure agoraEngine stays null, and the next initAgoraIfNeeded tries
     * again.
     */
    public void createAgoraEngine(Context context, String agora_app_id) {
        try {
            agoraEngine = RtcEngine.create(context, agora_app_id, agoraEventHandler);
            agoraEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it fires the system
     * request with the given code and returns false, so the caller has to retry after the user
     * answers.
     */
    public boolean checkRecordPermission(String permission, int code) {
        int permissionStatus = ContextCompat.checkSelfPermission(AudioBaseActivity.this, permission);
        if (permissionStatus != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(AudioBaseActivity.this, new String[]{permission}, code);
        else return true;

        return false;
    }

    public boolean isInRoomSession() {
        return currentRoomId != -1;
    }

    public void showRoomNotification(String speaker_first_name) {
        // The id is kept until cancelRoomNotification, so repeated calls replace one notification
        // instead of stacking new ones.
        if (notificationId == -1)
            notificationId = (int) System.currentTimeMillis(); //generate random IDs using System.currentTimeMillis()

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle("Brightlane");
        String text = "You are actively listening.";
        bigTextStyle.bigText(text);

        NotificationCompat.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8 and later need a channel; creating "live" again on each call leaves an
            // existing channel in place.
            NotificationChannel notificationChannel = new NotificationChannel("live", "live", NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.setDescription("brightlane_notification_channel");

            nm.createNotificationChannel(notificationChannel);

            builder = new NotificationCompat.Builder(this, "live");

            builder.setContentTitle("Brightlane").setSmallIcon(com.dalvonex.app.R.drawable.ic_aisle_notification_icon_black_new)
                    .setContentText(text)
                    .setColor(Color.WHITE)
                    .setVibrate(new long[]{0})
                    .setSubText("Brightlane")
                    .setStyle(bigTextStyle);
        } else {
            // Before Android 8 the priority is set on the notification itself instead of a
            // channel.
            builder = new NotificationCompat.Builder(this, "live");

            builder.setContentTitle("Brightlane").setSmallIcon(com.dalvonex.app.R.drawable.ic_aisle_notification_icon_black_new)
                    .setContentText(text)
                    .setStyle(bigTextStyle)
                    .setColor(Color.WHITE)
                    .setSubText("Brightlane")
                    .setVibrate(new long[]{0})
                    .setPriority(Notification.PRIORITY_HIGH);
        }
        // Tapping brings this activity class to the front. FLAG_IMMUTABLE keeps the pending intent
        // valid on Android versions that require a mutability flag.
        Intent contentIntent = new Intent(this, getClass());
        contentIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        builder.setContentIntent(PendingIntent.getActivity(this, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        Notification notification = builder.build();
        // Auto-cancel removes the notification once it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        nm.notify(notificationId, notification);
    }

    /**
     * The server is told about the old room first. onRoomJoinResult then closes it locally with a
     * null response and asks MatchesFragment to open the new room.
     */
    public void onRoomJoinedByUser(LiveUser liveUser) {
        if (currentRoomId != -1)
            roomSocketManager.sendLeave(currentRoomId, false);
        onRoomJoinResult(liveUser, null);
    }

    /**
     * User-initiated exit: tells the server, then closes with a null response so MatchesFragment
     * learns which room was left.
     */
    public void leaveRoomByUser() {
        if (currentRoomId != -1)
            roomSocketManager.sendLeave(currentRoomId, false);
        onRoomClosed(null, false);
    }

    @Override
    public void dismissClicked() {
        DismissHelper.dismiss(this);
    }
}
