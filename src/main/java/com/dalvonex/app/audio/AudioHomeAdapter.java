/*
 * Feeds a RecyclerView grid of audio rooms from a list of LiveUser entries. Position 0 always
 * shows the user's own room. Later positions show other users, and a one-entry list gets an extra
 * placeholder cell. Every image cell is forced square at a width taken from the screen size at
 * construction. Tapping any room cell goes through enterRoom. That method checks that the host
 * activity is resumed and that microphone permission is granted, then either opens a RoomFragment
 * or asks before switching rooms. RoomFragment calls back to redraw the whole list when the room
 * changes.
 */
package com.dalvonex.app.audio;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.activity.AudioBaseActivity;
import com.dalvonex.app.models.entities.LiveUser;
import com.squareup.picasso.Picasso;

import java.util.List;

import unnamed.ConfirmDialog2;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import app.util.AppUtils;
import androidx.core.app.ActivityCompat;
import unnamed.RoundedCornersTransform;
import unnamed.ScreenDimens;

public class AudioHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so changes the caller makes to this list show on the next
     * bind or count.
     */
    public List<LiveUser> liveUsers;
    public Context context;
    public int avatarSize;
    /**
     * Side length in pixels of each square image cell; the placeholder row also takes it as its
     * height.
     */
    public int itemSize;

    /**
     * These three values are what getItemViewType returns and what onCreateViewHolder and
     * onBindViewHolder branch on.
     */
    public final int ownRoomViewType = 0;
    public final int audioViewType = 1;
    public final int noOtherRoomViewType = 2;

    /**
     * Screen width is read once here. Example: with a 1080 px screen and 90 dp coming to 270 px,
     * itemSize is (1080 - 270) / 3 = 270, and integer division drops any remainder.
     */
    public AudioHomeAdapter(Context context, List<LiveUser> liveUsers) {
        this.context = context;
        avatarSize = AppUtils.dpToPixels(33, context);
        this.liveUsers = liveUsers;
        int screenWidth = ScreenDimens.screenWidth;
        int margins = AppUtils.dpToPixels(90, context);
        itemSize = (screenWidth - margins) / 3;
    }

    /**
     * Gives the anonymous dialog listeners below access to the adapter's context.
     */
    public static Context getContext(AudioHomeAdapter adapter) {
        return adapter.context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == ownRoomViewType) {
            view = LayoutInflater.from(context).inflate(R.layout.own_room_view_holder, parent, false);
            return new OwnRoomViewHolder(view);
        }
        else if (viewType == noOtherRoomViewType) {
            view = LayoutInflater.from(context).inflate(R.layout.no_other_room_holder, parent, false);
            return new NoOtherRoomViewHolder(view);
        }
        view = LayoutInflater.from(context).inflate(R.layout.audio_item_view_holder, parent, false);
        return new AudioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == ownRoomViewType) {
            OwnRoomViewHolder ownRoomViewHolder = (OwnRoomViewHolder)holder;
            // The own-room cell always reads liveUsers.get(0), since only position 0 gets this
            // type.
            final LiveUser liveUser = liveUsers.get(position);
            // The catch only covers exceptions thrown while building or starting the request. A
            // failed download completes later and never reaches it.
            try {
                Picasso.get().load(liveUser.getAvatar())
                        .transform(new RoundedCornersTransform(avatarSize, 0))
                        .centerCrop()
                        .fit()
                        .into(ownRoomViewHolder.imageView);
            }
            catch (Exception e) {

            }
            // A new listener is set on every bind, so a recycled holder always opens the user it
            // currently shows.
            ownRoomViewHolder.itemView.setOnClickListener(view -> {
                onOwnRoomClick(liveUser, view);
            });
            // The cast requires the image's parent to be a RelativeLayout. Otherwise it throws
            // ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)ownRoomViewHolder.imageView.getLayoutParams();
            params.width = itemSize;
            params.height = itemSize;
            ownRoomViewHolder.imageView.setLayoutParams(params);

            // The label and mic icon both follow isIs_live(), so the two always switch together.
            ownRoomViewHolder.goLiveText.setText(liveUser.isIs_live() ? "My Room" : "You");
            ownRoomViewHolder.liveMicImageView.setImageResource(liveUser.isIs_live() ? R.drawable.white_mic_big : R.drawable.offline);
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)ownRoomViewHolder.micImageView.getLayoutParams();
            params1.width = itemSize;
            params1.height = itemSize;
            ownRoomViewHolder.micImageView.setLayoutParams(params1);

        }
        else if (holder.getItemViewType() == noOtherRoomViewType) {
            // Only the height is changed, which keeps the placeholder row as tall as one square
            // cell.
            ViewGroup.LayoutParams noOtherRoomViewParams = holder.itemView.getLayoutParams();
            noOtherRoomViewParams.height = itemSize;
            holder.itemView.setLayoutParams(noOtherRoomViewParams);
        }
        else {
            AudioViewHolder audioViewHolder = (AudioViewHolder)holder;
            final LiveUser liveUser = liveUsers.get(position);

            try {
                Picasso.get().load(liveUser.getAvatar())
                        .transform(new RoundedCornersTransform(avatarSize, 0))
                        .centerCrop()
                        .fit()
                        .into(audioViewHolder.imageView);
            }
            catch (Exception e) {
                // Cancelling and clearing keeps a recycled holder from keeping or later receiving
                // the previous user's avatar.
                Picasso.get().cancelRequest(audioViewHolder.imageView);
                audioViewHolder.imageView.setImageDrawable(null);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)audioViewHolder.imageView.getLayoutParams();
            params.width = itemSize;
            params.height = itemSize;
            audioViewHolder.imageView.setLayoutParams(params);

            // A null first name shows as empty text.
            audioViewHolder.userNameView.setText(liveUser.getFirst_name() != null ? liveUser.getFirst_name() : "");

            audioViewHolder.itemView.setOnClickListener(view -> {
                onAudioItemClick(liveUser, view);
            });
        }
    }

    // A single room is followed by a placeholder item.
    @Override
    public int getItemViewType(int position) {
        // This check must come before the position-0 check. Example: with one entry, the count is
        // 2, position 0 is the own room and position 1 is the placeholder. With three entries,
        // positions 1 and 2 are ordinary rooms.
        if (position == 1 && liveUsers.size() == 1) {
            return noOtherRoomViewType;
        }
        if (position == 0) {
            return ownRoomViewType;
        }
        return audioViewType;
    }

    @Override
    public int getItemCount() {
        // One entry gives 2 cells so the placeholder can follow it. An empty list gives 0, and any
        // other size gives one cell per entry.
        if (liveUsers.size() == 1) {
            return 2;
        }
        return liveUsers.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, so they are set once the holder
     * exists.
     */
    public class AudioViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        public ImageView imageView;
        @BindView(R.id.user_name)
        public TextView userNameView;
        @BindView(R.id.on_call)
        public ImageView onCallView;


        public AudioViewHolder(View vh) {
            super(vh);
            ButterKnife.bind(this, vh);
        }

    }

    public class OwnRoomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        public ImageView imageView;
        @BindView(R.id.mic_image)
        public RelativeLayout micImageView;
        @BindView(R.id.go_live_text)
        public TextView goLiveText;
        @BindView(R.id.live_mic)
        public ImageView liveMicImageView;

        public OwnRoomViewHolder(View vh) {
            super(vh);
            ButterKnife.bind(this, vh);
        }
    }

    /**
     * Has no bound fields; onBindViewHolder only resizes its itemView.
     */
    public class NoOtherRoomViewHolder extends RecyclerView.ViewHolder {
        public NoOtherRoomViewHolder(View vh) {
            super(vh);
            ButterKnife.bind(this, vh);
        }
    }

    /**
     * Returns true only when checkSelfPermission reports PERMISSION_GRANTED.
     */
    public boolean hasPermission(String permission, final int permissionCode) {
        final int permissionValue = ContextCompat.checkSelfPermission(context, permission);
        if (permissionValue != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    private void onOwnRoomClick(LiveUser liveUser, View view) {
        enterRoom(liveUser);
    }

    /**
     * Enters the first room whose id matches. When nothing matches, the call does nothing.
     */
    public void enterRoomById(int roomid) {
        for (LiveUser liveUser : liveUsers) {
            if (liveUser.getRoom_id() == roomid) {
                enterRoom(liveUser);
                return;
            }
        }
    }

    /**
     * Does nothing unless the context is a resumed AudioBaseActivity. With RECORD_AUDIO granted,
     * it opens the room directly when no session is active or the user is already in this room,
     * and otherwise asks before switching. Without the permission, it shows an explanation dialog
     * when the system says a rationale is due, and otherwise requests RECORD_AUDIO with request
     * code 22.
     */
    public void enterRoom(LiveUser liveUser) {
        if (context instanceof AudioBaseActivity) {
            if (!((AudioBaseActivity)context).isResumed())
                return;
            if (hasPermission(Manifest.permission.RECORD_AUDIO, 22)) {
                if (!((AudioBaseActivity) context).isInRoomSession() || ((AudioBaseActivity) context).isInRoom(liveUser.getRoom_id())) {
                    openRoomFragment(liveUser);
                }
                else {
                    showSwitchRoomDialog(liveUser);
                }
            } else {
                if (((AudioBaseActivity) this.context).shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    showMicPermissionDialog();
                } else {
                    ActivityCompat.requestPermissions((AudioBaseActivity) this.context, new String[]{Manifest.permission.RECORD_AUDIO}, 22);
                }
            }
        }
    }

    private void showMicPermissionDialog() {
        ConfirmDialog2 confirmDialog2 = new ConfirmDialog2();
        confirmDialog2.setContent("", "We require you to enable mic and speaker permissions for voice-only conversations.", "Enable", "Close");
        confirmDialog2.setListener(new ConfirmDialog2.ConfirmListener() {
            @Override
            public void onConfirm() {
                // On API 23 and later, opens this app's settings page through a package: URI built
                // from the context's package name.
                if (Build.VERSION.SDK_INT >= 23) {
                    final Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    final Uri uri = Uri.fromParts("package", AudioHomeAdapter.getContext(AudioHomeAdapter.this).getPackageName(), null);
                    intent.setData(uri);
                    AudioHomeAdapter.getContext(AudioHomeAdapter.this).startActivity(intent);
                } else {
                    AudioHomeAdapter.getContext(AudioHomeAdapter.this).startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // Any exception from showing the dialog is caught and ignored, and the dialog then does
        // not appear.
        try {
            confirmDialog2.show(((AudioBaseActivity) context).getSupportFragmentManager(), "");
        }
        catch (Exception e) {

        }
    }

    public void onUpdate() {

    }

    /**
     * Replaces the content of frame_layout with a new RoomFragment tagged "RoomFragment", using
     * slide animations. commit() only schedules the transaction. The listener redraws every cell
     * because the room state shown in the list may have changed.
     */
    private void openRoomFragment(LiveUser liveUser) {
        RoomFragment roomFragment = new RoomFragment();
        roomFragment.setLiveUser(liveUser);
        roomFragment.setRoomListener(new RoomFragment.RoomUpdateListener() {
            @Override
            public void onRoomChanged() {
                AudioHomeAdapter.this.notifyDataSetChanged();
            }
        });
        FragmentTransaction transaction = ((AudioBaseActivity)context).getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down);
        transaction.replace(R.id.frame_layout, roomFragment, "RoomFragment");
        transaction.commit();
    }

    private void onAudioItemClick(LiveUser liveUser, View view) {
        enterRoom(liveUser);
    }

    public void onSpeakersChanged(int numberOfPeopleSpoken) {

    }

    /**
     * On confirm, control passes to the activity's onRoomJoinedByUser with the chosen user. Cancel
     * does nothing.
     */
    private void showSwitchRoomDialog(LiveUser liveUser) {
        ConfirmDialog2 confirmDialog2 = new ConfirmDialog2();
        confirmDialog2.setContent("", "You are about to exit the room and enter a new one. Would you like to proceed?", "Enter", "Close");
        confirmDialog2.setListener(new ConfirmDialog2.ConfirmListener() {
            @Override
            public void onConfirm() {
                ((AudioBaseActivity)AudioHomeAdapter.getContext(AudioHomeAdapter.this)).onRoomJoinedByUser(liveUser);
            }

            @Override
            public void onCancel() {

            }
        });
        try {
            confirmDialog2.show(((AudioBaseActivity) context).getSupportFragmentManager(), "");
        }
        catch (Exception e) {

        }
    }

}
