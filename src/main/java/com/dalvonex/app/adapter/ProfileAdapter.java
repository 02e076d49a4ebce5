/*
 * Feeds a RecyclerView with the sections of a profile screen. Each RecyclerViewType in viewList
 * carries a view type number that picks a layout and a view holder, and onBindViewHolder hands
 * that holder the matching payload from the same list element. The adapter-level flags are read by
 * the holders at bind time to show or hide add and invite controls, and every flag setter rebinds
 * all rows. Two AudioHandler objects hold the player, countdown timer, file and progress for the
 * profile audio prompt and the invite audio. The holders that play them register
 * PlaybackResetListener callbacks so starting one stream pauses the other, and stopAudio lets the
 * host pause or release both.
 */
package com.dalvonex.app.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.AudioHandler;
import com.dalvonex.app.models.entities.AudioPrompt;
import com.dalvonex.app.models.entities.InstagramRV;
import com.dalvonex.app.domain.model.applicationFields.Interests;
import com.dalvonex.app.models.entities.IntroQuestion;
import com.dalvonex.app.models.entities.ItemValues;
import com.dalvonex.app.models.entities.ProfileCompletionRV;
import com.dalvonex.app.models.entities.ProfileImageRV;
import com.dalvonex.app.models.entities.ProfileNameRV;
import com.dalvonex.app.models.entities.RecyclerViewType;
import com.dalvonex.app.models.entities.RequestObject;
import com.dalvonex.app.models.entities.Traits;
import com.dalvonex.app.models.enums.MessageType;
import com.dalvonex.app.models.enums.ProfileComplete;
import com.dalvonex.app.models.responses.Exclusivity;
import com.masoudss.lib.WaveformSeekBar;
import com.nex3z.flowlayout.FlowLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import unnamed.BlurTransformation;
import unnamed.PreferencePagerAdapter;
import androidx.core.content.res.ResourcesCompat;
import unnamed.ScreenDimens;

/**
 * Holders are inner, non-static classes, so they read the adapter's flags, context, listeners and
 * both AudioHandler objects directly. A change made through a setter reaches a holder only on its
 * next bind, which the setter's notifyDataSetChanged triggers.
 */
public class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type numbers returned by RecyclerViewType.getViewType. onCreateViewHolder and
     * onBindViewHolder switch on the same values written as literals 0 to 14, so each value here
     * must stay equal to its literal case in both switches.
     */
    public static int TYPE_TITLE = 1;
    public static int TYPE_IMAGE = 2;
    public static int TYPE_BASICS = 3;
    public static int TYPE_WORK = 4;
    public static int TYPE_REPORT_BLOCK = 5;
    public static int TYPE_AUDIO_PROMPT = 6;
    public static int TYPE_INTERESTS = 7;
    public static int TYPE_SETTLE_DOWN = 8;
    public static int TYPE_ICE_BREAKER = 9;
    public static int TYPE_PHILOSOPHY = 10;
    public static int TYPE_MY_STORY = 11;
    public static int TYPE_PROFILE_COMPLETION = 12;
    public static int TYPE_INSTAGRAM = 13;
    public static int TYPE_EXCLUSIVITY = 14;
    public static int TYPE_INVITE = 0;
    /**
     * Read by the holders at bind time. hasAudioPrompt, hasSettleDown, hasPhilosophy, hasMyStory,
     * hasInterests and hasTraits choose whether add buttons show. showInvite gates the invite
     * controls on the image, audio, settle-down, ice-breaker, philosophy and story rows, and
     * isReportBlock shows the report icon in the title row.
     */
    public boolean hasAudioPrompt;
    public boolean hasSettleDown;
    public boolean hasPhilosophy;
    public boolean hasMyStory;
    public boolean showInvite;
    public boolean hasInterests;
    public boolean hasTraits;
    public boolean hasPhotos;
    public boolean hasIceBreaker;
    public boolean isReportBlock;
    /**
     * One handler per audio stream, shared by the holder currently bound to that row and by
     * stopAudio. The player, its countdown timer, the prompt file and the progress percentage live
     * in the handler rather than in a holder, so they outlast holder recycling.
     */
    public AudioHandler audioPromptHandler;
    public AudioHandler inviteAudioHandler;
    public Context context;
    /**
     * Gives the item count and each row's view type. Through the getter that matches its type,
     * each element also supplies the data its holder binds.
     */
    public List<RecyclerViewType> viewList;
    public ProfileActionListener actionListener;
    public List<ProfileCompletionRV> profileCompletionList;
    /**
     * Set by the most recent bind of the audio prompt row and of the invite row respectively, and
     * null until such a row has been bound. Each play button calls the other stream's listener, so
     * starting one stream pauses the other.
     */
    public PlaybackResetListener audioResetListener;
    public PlaybackResetListener inviteResetListener;

    /**
     * Lists and listener are stored by reference. profileCompletionRvList becomes the list that
     * setProfileCompletionList later clears when it is replaced by a different list object.
     */
    public ProfileAdapter(
            Context context,
            List<RecyclerViewType> viewList,
            boolean hasAudioPrompt,
            boolean hasSettleDown,
            boolean hasPhilosophy,
            boolean hasMyStory,
            boolean showInvite,
            boolean hasInterests,
            boolean hasTraits,
            boolean hasPhotos,
            boolean hasIceBreaker,
            boolean isReportBlock,
            List<ProfileCompletionRV> profileCompletionRvList,
            ProfileActionListener profileAdapterInterface
    ) {
        this.context = context;
        this.viewList = viewList;
        this.hasAudioPrompt = hasAudioPrompt;
        this.hasSettleDown = hasSettleDown;
        this.hasPhilosophy = hasPhilosophy;
        this.hasMyStory = hasMyStory;
        this.showInvite = showInvite;
        this.hasInterests = hasInterests;
        this.hasTraits = hasTraits;
        this.hasPhotos = hasPhotos;
        this.hasIceBreaker = hasIceBreaker;
        this.isReportBlock = isReportBlock;
        profileCompletionList = profileCompletionRvList;
        actionListener = profileAdapterInterface;
        // Both handlers start without a prompt file. A file must be supplied through
        // setPromptAudioFile before either play button does anything, because both play paths
        // return early on a null file.
        inviteAudioHandler = new AudioHandler();
        audioPromptHandler = new AudioHandler();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets each layout's root take its layout
        // params from the RecyclerView, while attaching the view is left to the RecyclerView
        // itself.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Cases 0 to 14 mirror the TYPE_ constants. For example, viewType 6 (TYPE_AUDIO_PROMPT)
        // inflates item_profile_audio_prompt into an AudioPromptViewHolder, and 14 inflates the
        // exclusivity card.
        switch (viewType) {
            case 0:
                View inviteView = inflater.inflate(R.layout.item_profile_invite, parent, false);
                viewHolder = new InviteViewHolder(inviteView);
                break;
            case 1:
                View titleView = inflater.inflate(R.layout.item_profile_name, parent, false);
                viewHolder = new TitleViewHolder(titleView);
                break;
            case 2:
                View imageView = inflater.inflate(R.layout.item_profile_image, parent, false);
                viewHolder = new ImageViewHolder(imageView);
                break;
            case 3:
                View basicsView = inflater.inflate(R.layout.item_profile_basics, parent, false);
                viewHolder = new BasicsViewHolder(basicsView);
                break;
            case 4:
                View workView = inflater.inflate(R.layout.item_profile_old_work, parent, false);
                viewHolder = new WorkViewHolder(workView);
                break;
            case 5:
                View reportblockView = inflater.inflate(R.layout.item_report_block, parent, false);
                viewHolder = new ReportBlockViewHolder(reportblockView);
                break;
            case 6:
                View audioView = inflater.inflate(R.layout.item_profile_audio_prompt, parent, false);
                viewHolder = new AudioPromptViewHolder(audioView);
                break;
            case 7:
                View interestsView = inflater.inflate(R.layout.item_profile_user_interests, parent, false);
                viewHolder = new InterestsViewHolder(interestsView);
                break;
            case 8:
                View settleDownView = inflater.inflate(R.layout.item_profile_settle_down, parent, false);
                viewHolder = new SettleDownViewHolder(settleDownView);
                break;
            case 9:
                View iceBreakerView = inflater.inflate(R.layout.item_profile_icebreaker, parent, false);
                viewHolder = new IceBreakerViewHolder(iceBreakerView);
                break;
            case 10:
                View philosophyView = inflater.inflate(R.layout.item_profile_philosophy, parent, false);
                viewHolder = new PhilosophyViewHolder(philosophyView);
                break;
            case 11:
                View myStoryView = inflater.inflate(R.layout.item_profile_my_story, parent, false);
                viewHolder = new MyStoryViewHolder(myStoryView);
                break;
            case 12:
                View completionView = inflater.inflate(R.layout.item_profile_complete, parent, false);
                viewHolder = new ProfileCompletionViewHolder(completionView);
                break;
            case 13:
                View instagramView = inflater.inflate(R.layout.item_profile_show_instagram_images, parent, false);
                viewHolder = new ShowInstagramViewHolder(instagramView);
                break;
            case 14:
                View exclusivityView = inflater.inflate(R.layout.item_exclusivity_card, parent, false);
                viewHolder = new ShowExclusivityViewHolder(exclusivityView);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is read again from viewList, so each cast matches the holder that
        // onCreateViewHolder built for the same number. Each case pulls from the element at this
        // position only the payload that holder needs.
        switch (getItemViewType(position)) {
            case 0:
                ((InviteViewHolder) holder).bindInvite(viewList.get(position).getRequestObject());
                break;
            case 1:
                ((TitleViewHolder) holder).bindTitle(viewList.get(position).getProfileNameRV());
                break;
            case 2:
                ((ImageViewHolder) holder).bindImage(viewList.get(position).getProfileImageRV());
                break;
            case 3:
                ((BasicsViewHolder) holder).bindBasics(viewList.get(position).getBasics());
                break;
            case 4:
                ((WorkViewHolder) holder).bindWork(viewList.get(position).getWork());
                break;
            case 5:
                ((ReportBlockViewHolder) holder).bindReportBlock();
                break;
            case 6:
                ((AudioPromptViewHolder) holder).bindAudioPrompt(viewList.get(position).getProfileAudioPromptRV());
                break;
            case 7:
                ((InterestsViewHolder) holder).bindInterests(viewList.get(position).getUserInterests(), viewList.get(position).getUserTraits());
                break;
            case 8:
                ((SettleDownViewHolder) holder).bindSettleDown(viewList.get(position).getSettleDown());
                break;
            case 9:
                ((IceBreakerViewHolder) holder).bindIceBreaker(viewList.get(position).getIntroQuestion());
                break;
            case 10:
                ((PhilosophyViewHolder) holder).bindPhilosophy(viewList.get(position).getProfilePhilosophyRV());
                break;
            case 11:
                ((MyStoryViewHolder) holder).bindMyStory(viewList.get(position).getMyStory());
                break;
            case 12:
                ((ProfileCompletionViewHolder) holder).bindCompletion(viewList.get(position).getProfileCompletionRV());
                break;
            case 13:
                ((ShowInstagramViewHolder) holder).bindInstagram(viewList.get(position).getInstagramRV());
                break;
            case 14:
                ((ShowExclusivityViewHolder) holder).bindExclusivity(viewList.get(position).getExclusivity());
                break;
            default:
                break;
        }
    }

    /**
     * With forceStop true, each player is stopped if it is playing, released, and its handler's
     * reset() is called. Otherwise playback is only paused, which keeps the player and its
     * position so the next play resumes where it stopped.
     */
    public void stopAudio(boolean forceStop) {
        if (forceStop) {
            //stop audio prompt on profile
            if (audioPromptHandler.getMediaPlayer() != null) {
                if (audioPromptHandler.getMediaPlayer().isPlaying()) {
                    // The timer is cancelled before stop() because its onTick callback queries the
                    // player's position. release() runs whether or not the player was playing, so
                    // a paused player is freed too.
                    audioPromptHandler.getCountDownTimer().cancel();
                    audioPromptHandler.getMediaPlayer().stop();
                }
                audioPromptHandler.getMediaPlayer().release();
            }
            // reset() runs even when the handler has no player, so both handlers are reset on
            // every forced stop.
            audioPromptHandler.reset();

            //stop audio prompt invite
            if (inviteAudioHandler.getMediaPlayer() != null) {
                if (inviteAudioHandler.getMediaPlayer().isPlaying()) {
                    inviteAudioHandler.getCountDownTimer().cancel();
                    inviteAudioHandler.getMediaPlayer().stop();
                }
                inviteAudioHandler.getMediaPlayer().release();
            }
            inviteAudioHandler.reset();
        } else {
            // The holders' listeners run first. They pause through the holder and also switch the
            // buttons back to the play icon. The checks below then pause any player that is still
            // playing, without touching the views.
            if (audioResetListener != null) audioResetListener.reset();

            if (inviteResetListener != null) inviteResetListener.reset();

            //pause audio prompt on profile
            if (audioPromptHandler.getMediaPlayer() != null && audioPromptHandler.getMediaPlayer().isPlaying()) {
                audioPromptHandler.getCountDownTimer().cancel();
                audioPromptHandler.getMediaPlayer().pause();
            }
            //pause audio prompt invite
            if (inviteAudioHandler.getMediaPlayer() != null && inviteAudioHandler.getMediaPlayer().isPlaying()) {
                inviteAudioHandler.getCountDownTimer().cancel();
                inviteAudioHandler.getMediaPlayer().pause();
            }
        }
    }

    /**
     * Every flag setter calls notifyDataSetChanged, so all bound rows rebind and re-read the
     * flags. viewList is untouched, so the set of rows stays the same.
     */
    public void setHasAudioPrompt(boolean hasAudioPrompt) {
        this.hasAudioPrompt = hasAudioPrompt;
        notifyDataSetChanged();
    }

    public void setHasIceBreaker(boolean hasIceBreaker) {
        this.hasIceBreaker = hasIceBreaker;
        notifyDataSetChanged();
    }

    public void setHasInterests(boolean hasInterests) {
        this.hasInterests = hasInterests;
        notifyDataSetChanged();
    }

    public void setHasMyStory(boolean hasMyStory) {
        this.hasMyStory = hasMyStory;
        notifyDataSetChanged();
    }

    public void setHasPhilosophy(boolean hasPhilosophy) {
        this.hasPhilosophy = hasPhilosophy;
        notifyDataSetChanged();
    }

    public void setHasPhotos(boolean hasPhotos) {
        this.hasPhotos = hasPhotos;
        notifyDataSetChanged();
    }

    public void setHasSettleDown(boolean hasSettleDown) {
        this.hasSettleDown = hasSettleDown;
        notifyDataSetChanged();
    }

    public void setHasTraits(boolean hasTraits) {
        this.hasTraits = hasTraits;
        notifyDataSetChanged();
    }

    public void setShowInvite(boolean showInvite) {
        this.showInvite = showInvite;
        notifyDataSetChanged();
    }

    /**
     * The file goes to the invite handler or to the profile handler, depending on isInvite. The
     * rebind then lets the matching row draw its waveform, since the paused-state redraw samples
     * the waveform only once a file is present.
     */
    public void setPromptAudioFile(File file, boolean isInvite) {
        if (isInvite) inviteAudioHandler.setPromptAudioFile(file);
        else audioPromptHandler.setPromptAudioFile(file);
        notifyDataSetChanged();
    }

    /**
     * The previous list is cleared in place before being replaced, so any other holder of that
     * list object sees it empty. The same list object handed back is kept as it is.
     */
    public void setProfileCompletionList(List<ProfileCompletionRV> profileCompletionRvList) {
        if (profileCompletionList != profileCompletionRvList) profileCompletionList.clear();
        profileCompletionList = profileCompletionRvList;
        // The completion row binds this field rather than its own argument, so this rebind is what
        // puts the new list on screen.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return viewList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the element, not from the position, so rows appear in whatever order
        // viewList holds them, and getItemCount makes every element a row.
        return viewList.get(position).getViewType();
    }

    /**
     * Maps a vertical face position to a crop anchor in three bands: 0 to 30 gives TOP, 31 to 70
     * gives CENTER, and anything else, including negatives and values over 70, gives BOTTOM. For
     * example, 45 gives CENTER and 85 gives BOTTOM. The only caller skips 0, so TOP is reached
     * there from 1 to 30.
     */
    private int computeFaceGravity(int faceCoordinates) {
        if (faceCoordinates >= 0 && faceCoordinates <= 30) {
            return Gravity.TOP;
        } else if (faceCoordinates >= 31 && faceCoordinates <= 70) {
            return Gravity.CENTER;
        } else {
            return Gravity.BOTTOM;
        }
    }

    /**
     * Registered by a bound audio holder so that other code can pause its stream and restore its
     * play icon. This reset() is the holder's callback and is separate from AudioHandler.reset().
     */
    public interface PlaybackResetListener {
        void reset();
    }

    /**
     * Taps other than audio play and pause are forwarded through these methods, together with the
     * data of the bound row. Play and pause are handled inside the holders themselves.
     */
    public interface ProfileActionListener {

        void onAddTraits();

        void onAddPhotos();

        void onAddMyStory();

        void onReportClicked();

        void onExclusivityClicked();

        /**
         * instaImagePos is the index into the Instagram image list, or 0 when the connect text is
         * tapped.
         */
        void onInstagramClicked(int instaImagePos);

        void onInviteMyStory(IntroQuestion myStory);

        /**
         * position is the photo's ProfileImageRV.getPosition(), not its adapter position.
         */
        void onImageClicked(int position);

        void onAddInterests();

        void onInviteSettleDown(ItemValues settleDown);

        void onAddSettleDown();

        void onAddIceBreaker();

        void onAddAudioPrompt();

        /**
         * clickedView is the invite button of that photo's row.
         */
        void onInviteImage(int position, View clickedView);

        void onAddPhilosophy();

        void onInviteIceBreaker(IntroQuestion iceBreaker);

        /**
         * audioFile is whatever the profile handler holds at tap time, which is null if no file
         * was set.
         */
        void onInviteAudioPrompt(AudioPrompt audioPrompt, File audioFile);

        /**
         * position is the pager page shown when the invite button was tapped.
         */
        void onInvitePhilosophy(IntroQuestion philosophy, int position);
    }

    /**
     * Shows the invitation a request carries: an image, an audio prompt, an invite reply, a like,
     * or a question-and-answer text, chosen by getInvitationType. Audio playback goes through the
     * adapter's inviteAudioHandler.
     */
    public class InviteViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.invite_answer_view)
        public TextView inviteAnswerView;
        @BindView(R.id.layout_invite_message)
        public LinearLayout layoutInviteMessage;
        @BindView(R.id.layout_invite_image)
        public LinearLayout layoutInviteImage;
        @BindView(R.id.layout_invite_audio)
        public LinearLayout layoutInviteAudio;
        @BindView(R.id.layout_invite_reply)
        public LinearLayout layoutInviteReply;
        @BindView(R.id.invite_message_parent)
        public LinearLayout inviteMessageParentView;
        @BindView(R.id.layout_liked)
        public LinearLayout layoutLiked;
        @BindView(R.id.tv_invite_question)
        public TextView tvInviteQuestion;
        @BindView(R.id.tv_invite_answer)
        public TextView tvInviteAnswer;
        @BindView(R.id.tv_invite_comment)
        public TextView tvInviteComment;
        @BindView(R.id.invite_image_view)
        public ImageView inviteImageView;
        @BindView(R.id.invite_image_prompt)
        public TextView inviteImagePrompt;
        @BindView(R.id.invite_prompt_wave_seekbar)
        public WaveformSeekBar invitePromptWaveSeekbar;
        @BindView(R.id.tv_audio_reply)
        public TextView textViewInviteReply;
        @BindView(R.id.layout_answer_view)
        public ConstraintLayout layoutAnswerView;
        @BindView(R.id.iv_pause_invite_prompt)
        public ImageView imPauseInvitePrompt;
        @BindView(R.id.iv_play_invite_prompt)
        public ImageView imPlayInvitePrompt;
        @BindView(R.id.tv_invite_audio_question)
        public TextView textViewInviteAudioQuestion;

        public InviteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Play does nothing without a prompt file. Otherwise the profile prompt is paused first so
         * only one stream plays. The pause icon appears only if a MediaPlayer exists after
         * startInviteAudio, which is not the case when setup threw.
         */
        private void onInvitePlayClicked(View view) {
            AppUtils.disableViewTemporarily(view);

            if (inviteAudioHandler.getPromptAudioFile() == null) return;

            if (audioResetListener != null) audioResetListener.reset(); //stop profile audio prompt

            startInviteAudio();
            if (inviteAudioHandler.getMediaPlayer() != null) showInvitePlayingState();
        }

        /**
         * Pauses through pauseInviteAudio, then redraws the paused state, which restores the play
         * icon only when a prompt file exists.
         */
        private void onInvitePauseClicked(View view) {
            AppUtils.disableViewTemporarily(view);

            pauseInviteAudio();
            showInvitePausedState();
        }

        /**
         * Builds a timer that lasts the full duration and ticks every 50 ms, turning the player
         * position into a 0 to 100 progress value. At 2500 ms of 10000 ms, current is 50, max is
         * 200 and progress is 5000 / 200 = 25. The value is stored in the handler so that a later
         * rebind can redraw the same progress.
         */
        private void startInviteCountDown(MediaPlayer mediaPlayer) {
            long duration = mediaPlayer.getDuration();
            inviteAudioHandler.setCountDownTimer(new CountDownTimer(duration, 50L) {
                @Override
                public void onTick(long l) {
                    int current = mediaPlayer.getCurrentPosition() / 50;
                    int max = mediaPlayer.getDuration() / 50;
                    inviteAudioHandler.setAudioPromptProgress((current * 100) / max);
                    invitePromptWaveSeekbar.setProgress(inviteAudioHandler.getAudioPromptProgress());
                }

                // When the timer runs out, the audio is rewound to the start and progress is
                // zeroed. The player is paused only if it still reports playing, and the play icon
                // is restored either way.
                @Override
                public void onFinish() {
                    inviteAudioHandler.setAudioPromptProgress(0);
                    invitePromptWaveSeekbar.setProgress(0);
                    inviteAudioHandler.getMediaPlayer().seekTo(0); //jump to beginning of audio
                    if (inviteAudioHandler.getMediaPlayer().isPlaying())
                        pauseInviteAudio();
                    showInvitePausedState();
                }
            });
            inviteAudioHandler.getCountDownTimer().start();
        }

        private void showInvitePlayingState() {
            imPlayInvitePrompt.setVisibility(View.GONE);
            imPauseInvitePrompt.setVisibility(View.VISIBLE);
        }

        /**
         * Every change sits inside the file check, so without a prompt file the icons keep
         * whatever state they had. Each call samples the file again to draw the waveform, disables
         * the seek bar so it cannot be dragged, and shows the stored progress.
         */
        private void showInvitePausedState() {
            if (inviteAudioHandler.getPromptAudioFile() != null) {

                invitePromptWaveSeekbar.setSampleFrom(inviteAudioHandler.getPromptAudioFile());
                invitePromptWaveSeekbar.setEnabled(false);
                invitePromptWaveSeekbar.setProgress(inviteAudioHandler.getAudioPromptProgress());
                imPlayInvitePrompt.setVisibility(View.VISIBLE);
                imPauseInvitePrompt.setVisibility(View.GONE);
            }
        }

        private void startInviteAudio() {
            if (inviteAudioHandler.getPromptAudioFile() == null) return;

            // A null player means first play, or a player cleared after it reached its end or
            // failed to load. In that case progress restarts at 0 and a new player is prepared
            // synchronously from the file path, then started.
            if (inviteAudioHandler.getMediaPlayer() == null) {
                inviteAudioHandler.setAudioPromptProgress(0);
                inviteAudioHandler.setMediaPlayer(new MediaPlayer());
                MediaPlayer mediaPlayer = inviteAudioHandler.getMediaPlayer();

                try {
                    mediaPlayer.setDataSource(inviteAudioHandler.getPromptAudioFile().getPath());
                    mediaPlayer.prepare();
                    // The prepared listener is registered after prepare() has returned. On this
                    // path the countdown is built only by that listener, in startInviteCountDown.
                    mediaPlayer.setOnPreparedListener(InviteViewHolder.this::startInviteCountDown);
                    mediaPlayer.start();
                } catch (Exception e) {
                    // Any failure while setting up, such as an unreadable file, releases the
                    // half-built player and clears it from the handler. The caller then sees null
                    // and keeps the play icon.
                    e.printStackTrace();
                    mediaPlayer.release();
                    inviteAudioHandler.setMediaPlayer(null);
                }
            } else {
                //time remaining for countdown
                long remainingTime = inviteAudioHandler.getMediaPlayer().getDuration() - inviteAudioHandler.getMediaPlayer().getCurrentPosition();

                // On resume the new timer covers only the time left, so a pause at 4000 ms of
                // 10000 ms gives a 6000 ms timer. Progress is still computed from the absolute
                // position, so the waveform continues from 8000 / 200 = 40.
                inviteAudioHandler.setCountDownTimer(new CountDownTimer(remainingTime, 50L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        int current = inviteAudioHandler.getMediaPlayer().getCurrentPosition() / 50;
                        int max = inviteAudioHandler.getMediaPlayer().getDuration() / 50;
                        inviteAudioHandler.setAudioPromptProgress((current * 100) / max);
                        invitePromptWaveSeekbar.setProgress(inviteAudioHandler.getAudioPromptProgress());
                    }

                    @Override
                    public void onFinish() {
                        inviteAudioHandler.setAudioPromptProgress(0);
                        invitePromptWaveSeekbar.setProgress(0);
                        inviteAudioHandler.getMediaPlayer().seekTo(0); //jump to beginning of audio
                        if (inviteAudioHandler.getMediaPlayer().isPlaying())
                            pauseInviteAudio();
                        showInvitePausedState();
                    }
                });

                // The timer starts just before playback resumes, and pauseInviteAudio cancels it
                // again on the next pause.
                inviteAudioHandler.getCountDownTimer().start();
                inviteAudioHandler.getMediaPlayer().start();
            }
        }

        /**
         * Acts only on a player that is playing. If its position has reached the duration, the
         * player is released and cleared so that the next play creates a new one. Otherwise it is
         * paused and its countdown cancelled, which keeps the position for a resume.
         */
        private void pauseInviteAudio() {
            if (inviteAudioHandler.getMediaPlayer() != null) {
                if (inviteAudioHandler.getMediaPlayer().isPlaying()) {
                    if (inviteAudioHandler.getMediaPlayer().getCurrentPosition() >= inviteAudioHandler.getMediaPlayer().getDuration()) {
                        inviteAudioHandler.getMediaPlayer().release();
                        inviteAudioHandler.setMediaPlayer(null);
                    } else {
                        inviteAudioHandler.getMediaPlayer().pause();
                        inviteAudioHandler.getCountDownTimer().cancel();
                    }
                }
            }
        }

        public void bindInvite(RequestObject requestObject) {
            System.out.println("invitationType:-" + requestObject.getInvitationType());
            // Replaced on every bind, so it always points at the most recently bound invite
            // holder. The profile audio holder calls it before playing its own prompt, and
            // stopAudio calls it when pausing without force.
            inviteResetListener = new PlaybackResetListener() {
                @Override
                public void reset() {
                    pauseInviteAudio();
                    showInvitePausedState();
                }
            };
            // Both views are made visible first because the like branch hides inviteAnswerView,
            // and a recycled holder would otherwise keep it hidden for other types.
            inviteMessageParentView.setVisibility(View.VISIBLE);
            inviteAnswerView.setVisibility(View.VISIBLE);
            // Invitation types are compared as strings with MessageType names. The first match
            // picks which of the four sub-layouts is visible. Any unmatched type, story included,
            // falls through to the question-and-answer layout in the final branch.
            if (requestObject.getInvitationType().equals(MessageType.image_message.toString())) {
                layoutInviteMessage.setVisibility(View.GONE);
                layoutInviteImage.setVisibility(View.VISIBLE);
                layoutInviteAudio.setVisibility(View.GONE);
                layoutInviteReply.setVisibility(View.GONE);
                try {
                    // A face coordinate of 0 is treated as absent, and the image is then
                    // centre-cropped with no anchor. Any other value picks TOP, CENTER or BOTTOM
                    // through computeFaceGravity; for example, 20 anchors the crop at the top.
                    // Exceptions while loading are ignored.
                    if (requestObject.getFaceCoordinates() != 0) {
                        int gravity = computeFaceGravity(requestObject.getFaceCoordinates());
                        Picasso.get()
                                .load(requestObject.getImage_url())
                                .centerCrop(gravity)
                                .fit()
                                .into(inviteImageView);
                    } else
                        Picasso.get()
                                .load(requestObject.getImage_url())
                                .centerCrop()
                                .fit()
                                .into(inviteImageView);
                } catch (Exception ignored) {
                }
                // The prompt text and its visibility use the same test, so a null or empty
                // question hides the label instead of showing a blank.
                inviteImagePrompt.setText(requestObject.getQuestion() != null && !requestObject.getQuestion().isEmpty() ? requestObject.getQuestion() : "");
                inviteImagePrompt.setVisibility(requestObject.getQuestion() != null && !requestObject.getQuestion().isEmpty() ? View.VISIBLE : View.GONE);
            } else if (requestObject.getInvitationType().equals(MessageType.audio_prompt.toString())) {
                layoutInviteMessage.setVisibility(View.GONE);
                layoutInviteImage.setVisibility(View.GONE);
                layoutInviteAudio.setVisibility(View.VISIBLE);
                layoutInviteReply.setVisibility(View.GONE);

                // Audio invites only set the question and wire the play and pause buttons. The
                // waveform and icons are set further down, once a prompt file exists.
                textViewInviteAudioQuestion.setText(requestObject.getQuestion() != null ? requestObject.getQuestion() : "");
                imPlayInvitePrompt.setOnClickListener(InviteViewHolder.this::onInvitePlayClicked);
                imPauseInvitePrompt.setOnClickListener(InviteViewHolder.this::onInvitePauseClicked);
            } else if (requestObject.getInvitationType().equals(MessageType.invite.toString())) {
                layoutInviteMessage.setVisibility(View.GONE);
                layoutInviteImage.setVisibility(View.GONE);
                layoutInviteAudio.setVisibility(View.GONE);
                layoutInviteReply.setVisibility(View.VISIBLE);

                // Invite and like types show the reply bubble with getReplyMessage. The GONE
                // settings these branches make for layoutAnswerView and layoutLiked are
                // overwritten by the answer block at the end of this method.
                textViewInviteReply.setText(requestObject.getReplyMessage());
                layoutAnswerView.setVisibility(View.GONE);
                layoutLiked.setVisibility(View.GONE);
            } else if (requestObject.getInvitationType().equals(MessageType.like.toString())) {
                layoutInviteMessage.setVisibility(View.GONE);
                layoutInviteImage.setVisibility(View.GONE);
                layoutInviteAudio.setVisibility(View.GONE);
                layoutInviteReply.setVisibility(View.VISIBLE);
                layoutInviteReply.setBackgroundResource(R.drawable.partner_chat_message_background);

                textViewInviteReply.setText(requestObject.getReplyMessage());
                inviteAnswerView.setVisibility(View.GONE);
                layoutAnswerView.setVisibility(View.GONE);
                layoutLiked.setVisibility(View.GONE);
            } else {
                layoutInviteMessage.setVisibility(View.VISIBLE);
                layoutInviteImage.setVisibility(View.GONE);
                layoutInviteAudio.setVisibility(View.GONE);
                layoutInviteReply.setVisibility(View.GONE);
                // The story type shows the fixed title My Story in place of the request's
                // question. Every other type reaching this branch shows getQuestion().
                tvInviteQuestion.setText(requestObject.getInvitationType().equals(MessageType.story.toString()) ? "My Story" : requestObject.getQuestion());
                tvInviteAnswer.setText(requestObject.getMessage());
                // The relationship-goal comment follows the same null-or-empty rule as the image
                // prompt: it is either shown with its text or hidden.
                tvInviteComment.setText(requestObject.getOptional_relationship_goal_message() != null && !requestObject.getOptional_relationship_goal_message().isEmpty() ? requestObject.getOptional_relationship_goal_message() : "");
                tvInviteComment.setVisibility(requestObject.getOptional_relationship_goal_message() != null && !requestObject.getOptional_relationship_goal_message().isEmpty() ? View.VISIBLE : View.GONE);
            }

            // Restores the audio icons after a rebind. If the shared invite player is still
            // playing, the pause icon shows; otherwise the waveform is redrawn at the stored
            // progress. With no prompt file, nothing changes.
            if (inviteAudioHandler != null && inviteAudioHandler.getPromptAudioFile() != null) {
                //audio prompt in invite is playing
                if (inviteAudioHandler.getMediaPlayer() != null && inviteAudioHandler.getMediaPlayer().isPlaying())
                    showInvitePlayingState();
                else showInvitePausedState();
            }

            // A non-empty reply shows the answer area and hides the liked marker, and a null or
            // empty reply does the opposite. This block runs last, so it decides those two views
            // for every invitation type.
            String answer = (requestObject.getReplyMessage() != null && !requestObject.getReplyMessage().isEmpty()) ? requestObject.getReplyMessage() : "";
            inviteAnswerView.setText(answer);
            if (!answer.isEmpty()) {
                layoutAnswerView.setVisibility(View.VISIBLE);
                layoutLiked.setVisibility(View.GONE);
            } else {
                layoutAnswerView.setVisibility(View.GONE);
                layoutLiked.setVisibility(View.VISIBLE);
            }
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_name_below)
        public TextView userNameBelow;
        @BindView(R.id.user_age_text)
        public TextView userAgeText;
        @BindView(R.id.user_verified)
        public ImageView userVerified;
        @BindView(R.id.designation_text)
        public TextView tvDesignation;
        @BindView(R.id.college_text)
        public TextView tvCollege;
        @BindView(R.id.image_view_report)
        public ImageView imageViewReport;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onReportClicked(View view) {
            AppUtils.disableViewTemporarily(view);
            if (actionListener != null) actionListener.onReportClicked();
        }

        public void bindTitle(ProfileNameRV profileNameRV) {
            userNameBelow.setText(profileNameRV.getName());
            userAgeText.setText(profileNameRV.getAge());
            userVerified.setVisibility(profileNameRV.isVerified() ? View.VISIBLE : View.GONE);
            tvDesignation.setText(profileNameRV.getDesignation());
            // Designation and college labels hide when their strings are empty. Both getters are
            // dereferenced, so ProfileNameRV must return non-null strings here.
            tvDesignation.setVisibility(profileNameRV.getDesignation().length() > 0 ? View.VISIBLE : View.GONE);
            tvCollege.setText(profileNameRV.getCollegeString());
            tvCollege.setVisibility(profileNameRV.getCollegeString().length() > 0 ? View.VISIBLE : View.GONE);
            // The report icon follows the adapter's isReportBlock flag, and a tap on it goes
            // through onReportClicked to the listener.
            imageViewReport.setVisibility(isReportBlock ? View.VISIBLE : View.GONE);
            imageViewReport.setOnClickListener(this::onReportClicked);
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        public ImageView image;
        @BindView(R.id.image_prompt)
        public TextView imagePrompt;
        @BindView(R.id.image_parent)
        public ConstraintLayout imageParent;
        @BindView(R.id.concierge_badge_layout)
        public LinearLayout conciergeBadgeLayout;
        @BindView(R.id.invite_image)
        public ConstraintLayout inviteImage;
        @BindView(R.id.image_layout)
        public ConstraintLayout imageLayout;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reports the photo's own index from ProfileImageRV, not the adapter position, so rows
         * placed before the photos do not shift the value.
         */
        private void onImageClicked(ProfileImageRV profileImageRV, View view) {
            if (actionListener != null) actionListener.onImageClicked(profileImageRV.getPosition());
        }

        public void bindImage(ProfileImageRV imageRv) {
            // make the parent layout responsive with respect to height
            ViewGroup.LayoutParams layoutParams = imageParent.getLayoutParams();
            // The card is 1.25 times the screen width tall. With a screenWidth of 1080, the height
            // is 1080 + 270 = 1350 px. The quarter is truncated to an int before it is added.
            int height = ScreenDimens.screenWidth;
            layoutParams.height = height + (int) (height * 0.25);
            imageParent.setLayoutParams(layoutParams);

            conciergeBadgeLayout.setVisibility(imageRv.isShow_concierge_badge() ? View.VISIBLE : View.GONE);

            // The cast needs imageLayout's params to be RecyclerView.LayoutParams, which holds
            // when imageLayout is the root view placed in the RecyclerView. The first photo
            // (position 0) gets a 10 dp top margin and the others 20 dp, with 22 dp on both sides.
            ViewGroup.MarginLayoutParams marginParams = (RecyclerView.LayoutParams) imageLayout.getLayoutParams();
            if (imageRv.getPosition() == 0) {
                marginParams.setMargins(
                        AppUtils.dpToPixels(22, context),
                        AppUtils.dpToPixels(10, context),
                        AppUtils.dpToPixels(22, context),
                        AppUtils.dpToPixels(0, context)
                );
            } else {
                marginParams.setMargins(
                        AppUtils.dpToPixels(22, context),
                        AppUtils.dpToPixels(20, context),
                        AppUtils.dpToPixels(22, context),
                        AppUtils.dpToPixels(0, context)
                );
            }
            imageLayout.setLayoutParams(marginParams);


            // If getPhoto() is null, the chained call throws before Picasso loads anything, and
            // the catch shows the placeholder drawable instead. Load failures that Picasso reports
            // later show the same drawable through error().
            try {
                Picasso.get()
                        .load(imageRv.getPhoto().getPhoto())
                        .placeholder(R.drawable.invite_image_background)
                        .error(R.drawable.invite_image_background)
                        .centerCrop()
                        .fit()
                        .into(image);
            } catch (Exception ignored) {
                image.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.invite_image_background, null));
            }

            image.setOnClickListener(view -> onImageClicked(imageRv, view));

            // The prompt label is cleared as well as hidden, so a recycled holder does not keep a
            // previous photo's prompt text.
            if (imageRv.getPhoto() != null && imageRv.getPhoto().getPhotoPrompt() != null && !imageRv.getPhoto().getPhotoPrompt().isEmpty()) {
                imagePrompt.setText(imageRv.getPhoto().getPhotoPrompt());
                imagePrompt.setVisibility(View.VISIBLE);
            } else {
                imagePrompt.setText("");
                imagePrompt.setVisibility(View.GONE);
            }

            // The invite button is shown only when showInvite is set, but its listener is attached
            // either way. A tap reports the photo index together with the button itself.
            if (!showInvite) inviteImage.setVisibility(View.GONE);
            else inviteImage.setVisibility(View.VISIBLE);
            inviteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.disableViewTemporarily(view);
                    if (actionListener != null)
                        actionListener.onInviteImage(imageRv.getPosition(), inviteImage);
                }
            });
        }
    }

    /**
     * Each Pair holds a drawable resource id and a text, and the rows are rebuilt from scratch on
     * every bind.
     */
    public class BasicsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.general_linear_layout)
        public FlowLayout generalLinearLayout;

        public BasicsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void addBasicRow(FlowLayout parentView, int drawable, String htmlString) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // The row is inflated with no parent, so its root layout attributes are not applied,
            // and the FlowLayout supplies default params on addView.
            View rowView = layoutInflater.inflate(R.layout.profile_generalinfo_layout, null);
            TextView textView = rowView.findViewById(R.id.profile_general_text);
            ImageView imageView = rowView.findViewById(R.id.general_image);
            imageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), drawable, null));
            textView.setText(htmlString);
            parentView.addView(rowView);
        }

        public void bindBasics(List<Pair<Integer, String>> basics) {
            // Clearing first stops a recycled holder from keeping the previous profile's rows. An
            // empty list leaves the layout empty.
            generalLinearLayout.removeAllViews();
            for (Pair<Integer, String> basicData : basics) {
                addBasicRow(generalLinearLayout, basicData.first, basicData.second);
            }
        }
    }

    public class WorkViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.work_linear_layout)
        public LinearLayout workLinearLayout;

        public WorkViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Takes the text before the drawable, the reverse of the Pair order, so bindWork passes
         * second and then first.
         */
        private void addWorkRow(LinearLayout parentView, String text, int drawable) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View rowView = layoutInflater.inflate(R.layout.item_profile_list_child_profile_fragment, null);
            TextView textView = rowView.findViewById(R.id.profile_list_child_text);
            ImageView imageView = rowView.findViewById(R.id.image);
            imageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), drawable, null));
            textView.setText(text);
            parentView.addView(rowView);
        }

        public void bindWork(List<Pair<Integer, String>> work) {
            workLinearLayout.removeAllViews();
            for (Pair<Integer, String> workData : work) {
                addWorkRow(workLinearLayout, workData.second, workData.first);
            }
        }
    }

    /**
     * Holds only the report image. bindReportBlock sets nothing, so the row shows the layout
     * exactly as inflated.
     */
    public class ReportBlockViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.report_block)
        public ImageView reportBlock;

        public ReportBlockViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindReportBlock() {
        }
    }

    /**
     * Plays the profile's recorded prompt through the adapter's audioPromptHandler, using the same
     * start, pause and countdown steps as the invite holder, and offers add and invite buttons.
     */
    public class AudioPromptViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_invite_audio_prompt)
        public ConstraintLayout inviteAudioPrompt;
        @BindView(R.id.audio_question)
        public TextView audioQuestion;
        @BindView(R.id.iv_play_recording)
        public ImageView playRecording;
        @BindView(R.id.iv_pause_recording)
        public ImageView pauseRecording;
        @BindView(R.id.add_audio_prompt)
        public TextView addAudioPrompt;
        @BindView(R.id.waveformSeekBar)
        public WaveformSeekBar waveformSeekBar;

        public AudioPromptViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Does nothing without a prompt file. Otherwise the invite audio is paused before this one
         * starts, and the pause icon shows only if a player exists afterwards. Unlike the invite
         * play handler, this one does not call disableViewTemporarily.
         */
        private void onPlayClicked(View view) {
            if (audioPromptHandler.getPromptAudioFile() == null) return;

            if (inviteResetListener != null) inviteResetListener.reset(); //stop invite audio prompt

            startPlayback();
            if (audioPromptHandler.getMediaPlayer() != null) showPlayingState();
        }

        private void onPauseClicked(View view) {
            pausePlayback();
            showPausedState();
        }

        private void onAddAudioClicked(View view) {
            AppUtils.disableViewTemporarily(view);
            if (actionListener != null) actionListener.onAddAudioPrompt();
        }

        /**
         * Before the prompt is handed to the listener, both streams are paused and this row's play
         * icon is restored, so nothing is left playing when the listener runs. The file passed is
         * whatever the handler holds, which may be null.
         */
        private void onInviteAudioClicked(AudioPrompt prompt, View view) {
            AppUtils.disableViewTemporarily(view);
            if (ProfileAdapter.this.actionListener != null) {
                if (inviteResetListener != null) inviteResetListener.reset(); //stop invite audio prompt

                //pause the profile audio prompt if playing
                if (audioPromptHandler != null) {
                    if (audioPromptHandler.getMediaPlayer() != null && audioPromptHandler.getMediaPlayer().isPlaying()) {
                        pausePlayback();
                    }
                }

                showPausedState();
                ProfileAdapter.this.actionListener.onInviteAudioPrompt(prompt, audioPromptHandler.getPromptAudioFile());
            }
        }

        /**
         * Prepared callback: builds a countdown for the whole duration and starts it. This is the
         * only place the first-play countdown is created.
         */
        private void onPrepared(MediaPlayer mediaPlayer) {
            startCountDown(mediaPlayer.getDuration());
            audioPromptHandler.getCountDownTimer().start();
        }

        /**
         * Only builds the timer; callers start it. Progress is position/50 times 100 over
         * duration/50, so 7500 ms of 10000 ms gives 150 * 100 / 200 = 75, which is stored in the
         * handler and pushed to the seek bar.
         */
        private void startCountDown(long timeDuration) {
            audioPromptHandler.setCountDownTimer(new CountDownTimer(timeDuration, 50L) {
                @Override
                public void onTick(long l) {
                    int current = audioPromptHandler.getMediaPlayer().getCurrentPosition() / 50;
                    int max = audioPromptHandler.getMediaPlayer().getDuration() / 50;
                    audioPromptHandler.setAudioPromptProgress((current * 100) / max);
                    waveformSeekBar.setProgress(audioPromptHandler.getAudioPromptProgress());
                }

                @Override
                public void onFinish() {
                    audioPromptHandler.setAudioPromptProgress(0);
                    waveformSeekBar.setProgress(0);
                    audioPromptHandler.getMediaPlayer().seekTo(0); //jump to beginning of audio
                    if (audioPromptHandler.getMediaPlayer().isPlaying())
                        pausePlayback();
                    showPausedState();
                }
            });
        }

        private void showPlayingState() {
            playRecording.setVisibility(View.GONE);
            pauseRecording.setVisibility(View.VISIBLE);
        }

        /**
         * Does the same redraw as the invite version, but inside a try, so a failure while
         * sampling the file is printed instead of escaping the bind or the click.
         */
        private void showPausedState() {
            try {
                if (audioPromptHandler.getPromptAudioFile() != null) {
                    waveformSeekBar.setSampleFrom(audioPromptHandler.getPromptAudioFile());
                    waveformSeekBar.setEnabled(false);
                    waveformSeekBar.setProgress(audioPromptHandler.getAudioPromptProgress());
                    playRecording.setVisibility(View.VISIBLE);
                    pauseRecording.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void startPlayback() {
            if (audioPromptHandler.getPromptAudioFile() == null) {
                return;
            }

            // First play, or play after the player was cleared: progress restarts at 0, and a new
            // player is prepared synchronously from the file path and started. On any exception
            // the player is released and cleared, so onPlayClicked keeps the play icon.
            if (audioPromptHandler.getMediaPlayer() == null) {
                audioPromptHandler.setAudioPromptProgress(0);
                audioPromptHandler.setMediaPlayer(new MediaPlayer());

                MediaPlayer mediaPlayer = audioPromptHandler.getMediaPlayer();
                try {
                    mediaPlayer.setDataSource(audioPromptHandler.getPromptAudioFile().getPath());
                    mediaPlayer.prepare();
                    mediaPlayer.setOnPreparedListener(AudioPromptViewHolder.this::onPrepared);
                    mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    mediaPlayer.release();
                    audioPromptHandler.setMediaPlayer(null);
                }
            } else {
                //time remaining for countdown
                long remainingTime = audioPromptHandler.getMediaPlayer().getDuration() - audioPromptHandler.getMediaPlayer().getCurrentPosition();
                // Resuming from a pause: the countdown covers only the remaining time, for example
                // 3000 ms after a pause at 7000 of 10000. It is started before the player resumes.
                startCountDown(remainingTime);
                audioPromptHandler.getCountDownTimer().start();
                audioPromptHandler.getMediaPlayer().start();
            }
        }

        /**
         * Follows the same rule as pauseInviteAudio. A playing player at or past its duration is
         * released and cleared; otherwise it is paused and its timer cancelled. A player that is
         * absent or not playing is left alone.
         */
        private void pausePlayback() {
            if (audioPromptHandler.getMediaPlayer() != null) {
                if (audioPromptHandler.getMediaPlayer().isPlaying()) {
                    if (audioPromptHandler.getMediaPlayer().getCurrentPosition() >= audioPromptHandler.getMediaPlayer().getDuration()) {
                        audioPromptHandler.getMediaPlayer().release();
                        audioPromptHandler.setMediaPlayer(null);
                    } else {
                        audioPromptHandler.getMediaPlayer().pause();
                        audioPromptHandler.getCountDownTimer().cancel();
                    }
                }
            }
        }

        public void bindAudioPrompt(AudioPrompt audioPrompt) {
            // Replaced on each bind, so the invite holder and stopAudio reach the most recently
            // bound audio row.
            audioResetListener = new PlaybackResetListener() {
                @Override
                public void reset() {
                    pausePlayback();
                    showPausedState();
                }
            };

            audioQuestion.setText(audioPrompt.getQuestion() != null ? audioPrompt.getQuestion() : "");
            playRecording.setOnClickListener(AudioPromptViewHolder.this::onPlayClicked);
            pauseRecording.setOnClickListener(AudioPromptViewHolder.this::onPauseClicked);
            // The add button shows only when no prompt is recorded. With showInvite off it is
            // hidden together with the invite button, so showInvite false wins over hasAudioPrompt
            // false.
            if (hasAudioPrompt) {
                addAudioPrompt.setVisibility(View.GONE);
            } else {
                addAudioPrompt.setVisibility(View.VISIBLE);
            }
            if (!showInvite) {
                addAudioPrompt.setVisibility(View.GONE);
                inviteAudioPrompt.setVisibility(View.GONE);
            } else inviteAudioPrompt.setVisibility(View.VISIBLE);
            addAudioPrompt.setOnClickListener(AudioPromptViewHolder.this::onAddAudioClicked);
            inviteAudioPrompt.setOnClickListener(view -> onInviteAudioClicked(audioPrompt, view));
            // As in the invite holder, the icons are restored from the shared player after a
            // rebind: the pause icon while it plays, otherwise the waveform at the stored
            // progress.
            if (audioPromptHandler != null && audioPromptHandler.getPromptAudioFile() != null) {
                //audio prompt on profile is playing
                if (audioPromptHandler.getMediaPlayer() != null && audioPromptHandler.getMediaPlayer().isPlaying())
                    showPlayingState();
                else showPausedState();
            }
        }
    }

    /**
     * Shows interest and trait names as chips in two flow layouts. Each section is hidden with its
     * title when its list is null or empty. One add button's target depends on the adapter flags.
     */
    public class InterestsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.general_interest_layout)
        public FlowLayout generalInterestLayout;
        @BindView(R.id.general_traits_layout)
        public FlowLayout generalTraitsLayout;
        @BindView(R.id.add_interests_and_traits)
        public TextView addInterestsAndTraits;
        @BindView(R.id.interests_title)
        public TextView interestsTitle;
        @BindView(R.id.traits_title)
        public TextView traitsTitle;
        @BindView(R.id.add_interests_layout)
        public ConstraintLayout addInterestsLayout;

        public InterestsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both chip helpers inflate the general-info layout and set only its text, so the image
         * view in that layout keeps whatever the layout itself defines.
         */
        private void addInterestChip(FlowLayout parentView, String htmlString) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View rowView = layoutInflater.inflate(R.layout.profile_generalinfo_layout, null);
            TextView textView = rowView.findViewById(R.id.profile_general_text);
            textView.setText(htmlString);
            parentView.addView(rowView);
        }

        private void addTraitChip(FlowLayout parentView, String htmlString) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View rowView = layoutInflater.inflate(R.layout.profile_generalinfo_layout, null);
            TextView textView = rowView.findViewById(R.id.profile_general_text);
            textView.setText(htmlString);
            parentView.addView(rowView);
        }

        public void bindInterests(List<Interests> interestsList, List<Traits> traitsList) {
            generalInterestLayout.removeAllViews();
            generalTraitsLayout.removeAllViews();
            if (interestsList != null && !interestsList.isEmpty()) {
                interestsTitle.setVisibility(View.VISIBLE);
                generalInterestLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < interestsList.size(); i++) {
                    Interests interests = interestsList.get(i);
                    addInterestChip(generalInterestLayout, interests.getName());
                }
            } else {
                interestsTitle.setVisibility(View.GONE);
                generalInterestLayout.setVisibility(View.GONE);
            }
            if (traitsList != null && !traitsList.isEmpty()) {
                traitsTitle.setVisibility(View.VISIBLE);
                generalTraitsLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < traitsList.size(); i++) {
                    Traits traits = traitsList.get(i);
                    addTraitChip(generalTraitsLayout, traits.getName());
                }
            } else {
                traitsTitle.setVisibility(View.GONE);
                generalTraitsLayout.setVisibility(View.GONE);
            }

            // The add button follows hasInterests and hasTraits, not the lists. Neither flag set,
            // or only traits set, opens onAddInterests; only interests set opens onAddTraits; both
            // set hides the button. For example, hasInterests true with hasTraits false takes the
            // third branch.
            if (!(hasInterests || hasTraits)) {
                addInterestsLayout.setVisibility(View.VISIBLE);
                addInterestsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.disableViewTemporarily(v);
                        if (actionListener != null) actionListener.onAddInterests();
                    }
                });
            } else if (!hasInterests && hasTraits) {
                addInterestsLayout.setVisibility(View.VISIBLE);
                addInterestsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.disableViewTemporarily(v);
                        if (actionListener != null) actionListener.onAddInterests();
                    }
                });
            } else if (!hasTraits && hasInterests) {
                addInterestsLayout.setVisibility(View.VISIBLE);
                addInterestsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.disableViewTemporarily(v);
                        if (actionListener != null) actionListener.onAddTraits();
                    }
                });
            } else {
                addInterestsLayout.setVisibility(View.GONE);
            }

            // Applied last, so showInvite false hides the add button whatever the flags chose. The
            // listener set above stays attached.
            if (!showInvite) addInterestsLayout.setVisibility(View.GONE);
        }
    }

    public class ProfileCompletionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_complete_profile)
        public ConstraintLayout layoutCompleteProfile;
        @BindView(R.id.recyclerView)
        public RecyclerView recyclerView;

        public ProfileCompletionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Types are matched against the ProfileComplete names ignoring case. photos, traits and
         * icebreaker each have an action, and any other type does nothing.
         */
        private void onCompletionItemClicked(ProfileCompletionRV profileCompletionRV) {
            if (actionListener != null) {
                if (profileCompletionRV.getType().equalsIgnoreCase(ProfileComplete.photos.toString())) {
                    actionListener.onAddPhotos();
                } else if (profileCompletionRV.getType().equalsIgnoreCase(ProfileComplete.traits.toString())) {
                    actionListener.onAddTraits();
                } else if (profileCompletionRV.getType().equalsIgnoreCase(ProfileComplete.icebreaker.toString())) {
                    actionListener.onAddIceBreaker();
                }
            }
        }

        /**
         * Ignores completionItems and binds the adapter's profileCompletionList, so
         * setProfileCompletionList controls this row. A new horizontal layout manager and a new
         * adapter are created on every bind.
         */
        public void bindCompletion(List<ProfileCompletionRV> completionItems) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(new ProfileCompletionAdapter(context, true, profileCompletionList, ProfileCompletionViewHolder.this::onCompletionItemClicked));
        }
    }

    public class SettleDownViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.settle_down_prefix)
        public TextView settleDownPrefix;
        @BindView(R.id.settle_down_text)
        public TextView settleDownText;
        @BindView(R.id.add_settle_down)
        public TextView addSettleDown;
        @BindView(R.id.invite_settle_down)
        public ConstraintLayout inviteSettleDown;
        @BindView(R.id.invite_settle_layout)
        public ConstraintLayout inviteSettleLayout;
        @BindView(R.id.settle_down_comment)
        public TextView settleDownComment;

        public SettleDownViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindSettleDown(ItemValues settleDown) {
            settleDownPrefix.setText(settleDown.getPrefix());
            settleDownText.setText(settleDown.getName());

            // The comment text is set even when it is null, and the visibility test then hides it
            // when it is null or empty.
            String relationshipGoalMessage = settleDown.getOptional_relationship_goal_message();
            settleDownComment.setText(relationshipGoalMessage);
            settleDownComment.setVisibility((relationshipGoalMessage != null && !relationshipGoalMessage.isEmpty()) ? View.VISIBLE : View.GONE);

            // INVISIBLE rather than GONE keeps the add button's space in the layout once a value
            // exists.
            if (hasSettleDown) {
                addSettleDown.setVisibility(View.INVISIBLE);
            } else {
                addSettleDown.setVisibility(View.VISIBLE);
            }
            if (!showInvite) inviteSettleLayout.setVisibility(View.GONE);
            else inviteSettleLayout.setVisibility(View.VISIBLE);
            addSettleDown.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtils.disableViewTemporarily(v);
                            if (actionListener != null) actionListener.onAddSettleDown();
                        }
                    });

            inviteSettleDown.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtils.disableViewTemporarily(v);
                            // The bound ItemValues is captured, so a tap reports the value that
                            // was shown at bind time.
                            if (actionListener != null) actionListener.onInviteSettleDown(settleDown);
                        }
                    });
        }
    }

    public class IceBreakerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.question)
        public TextView question;
        @BindView(R.id.answer)
        public TextView answer;
        @BindView(R.id.invite_icebreaker)
        public ConstraintLayout inviteIcebreaker;

        public IceBreakerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onIceBreakerClicked(IntroQuestion iceBreaker, View view) {
            AppUtils.disableViewTemporarily(view);
            if (actionListener != null) actionListener.onInviteIceBreaker(iceBreaker);
        }

        /**
         * Question and answer come straight from IntroQuestion. The invite button hides when
         * showInvite is off, and a tap reports the same IntroQuestion.
         */
        public void bindIceBreaker(IntroQuestion iceBreaker) {
            question.setText(iceBreaker.getQuestion());
            answer.setText(iceBreaker.getAnswer());
            if (!showInvite) inviteIcebreaker.setVisibility(View.GONE);
            else inviteIcebreaker.setVisibility(View.VISIBLE);
            inviteIcebreaker.setOnClickListener(view -> onIceBreakerClicked(iceBreaker, view));
        }
    }

    public class PhilosophyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_pager)
        public ViewPager philosophyViewPager;
        @BindView(R.id.philosophy_header)
        public TextView philosophyHeader;
        @BindView(R.id.circular_indicator)
        public ConstraintLayout circularIndicator;
        @BindView(R.id.circle1)
        public ImageView circle1;
        @BindView(R.id.circle2)
        public ImageView circle2;
        @BindView(R.id.circle3)
        public ImageView circle3;
        @BindView(R.id.circle4)
        public ImageView circle4;
        @BindView(R.id.circle5)
        public ImageView circle5;
        @BindView(R.id.add_my_philosophy)
        public TextView addMyPhilosophy;
        @BindView(R.id.invite_philosophy)
        public ConstraintLayout invitePhilosophy;
        @BindView(R.id.layout_invite_philosophy)
        public ConstraintLayout layoutInvitePhilosophy;

        public PhilosophyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Five dots for the pages. Positions 0 to 3 select dots one to four, and every other
         * value, whether 4 or higher or negative, selects the fifth; page 6, for example, still
         * lights dot five.
         */
        private void updateCircleIndicator(int position) {
            if (position == 0) {
                circle1.setImageResource(R.drawable.circle_indicator_selected);
                circle2.setImageResource(R.drawable.circle_indicator_unselected);
                circle3.setImageResource(R.drawable.circle_indicator_unselected);
                circle4.setImageResource(R.drawable.circle_indicator_unselected);
                circle5.setImageResource(R.drawable.circle_indicator_unselected);
            } else if (position == 1) {
                circle1.setImageResource(R.drawable.circle_indicator_unselected);
                circle2.setImageResource(R.drawable.circle_indicator_selected);
                circle3.setImageResource(R.drawable.circle_indicator_unselected);
                circle4.setImageResource(R.drawable.circle_indicator_unselected);
                circle5.setImageResource(R.drawable.circle_indicator_unselected);
            } else if (position == 2) {
                circle1.setImageResource(R.drawable.circle_indicator_unselected);
                circle2.setImageResource(R.drawable.circle_indicator_unselected);
                circle3.setImageResource(R.drawable.circle_indicator_selected);
                circle4.setImageResource(R.drawable.circle_indicator_unselected);
                circle5.setImageResource(R.drawable.circle_indicator_unselected);
            } else if (position == 3) {
                circle1.setImageResource(R.drawable.circle_indicator_unselected);
                circle2.setImageResource(R.drawable.circle_indicator_unselected);
                circle3.setImageResource(R.drawable.circle_indicator_unselected);
                circle4.setImageResource(R.drawable.circle_indicator_selected);
                circle5.setImageResource(R.drawable.circle_indicator_unselected);
            } else {
                circle1.setImageResource(R.drawable.circle_indicator_unselected);
                circle2.setImageResource(R.drawable.circle_indicator_unselected);
                circle3.setImageResource(R.drawable.circle_indicator_unselected);
                circle4.setImageResource(R.drawable.circle_indicator_unselected);
                circle5.setImageResource(R.drawable.circle_indicator_selected);
            }
        }

        public void bindPhilosophy(IntroQuestion iceBreaker) {
            philosophyHeader.setText(iceBreaker.getQuestion());
            // The pager adapter gets the question's preferences and a callback that does nothing
            // here.
            PreferencePagerAdapter philosophyAdapter = new PreferencePagerAdapter(iceBreaker.getPreferences(), context, (value, position, count) -> {
            });
            philosophyViewPager.setAdapter(philosophyAdapter);
            // The dots are set once for the page shown after setAdapter, so they are correct
            // before any swipe.
            updateCircleIndicator(philosophyViewPager.getCurrentItem());

            // A listener is added on each bind, and it moves this holder's dots to whichever page
            // is selected.
            philosophyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    System.out.println("Current Item: " + i);
                    updateCircleIndicator(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });

            if (hasPhilosophy) {
                addMyPhilosophy.setVisibility(View.INVISIBLE);
            } else {
                addMyPhilosophy.setVisibility(View.VISIBLE);
            }
            if (!showInvite) layoutInvitePhilosophy.setVisibility(View.GONE);
            else layoutInvitePhilosophy.setVisibility(View.VISIBLE);
            addMyPhilosophy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.disableViewTemporarily(v);
                    if (actionListener != null) actionListener.onAddPhilosophy();
                }
            });
            invitePhilosophy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.disableViewTemporarily(v);
                    // Reports the question together with the page currently shown, so the receiver
                    // knows which preference page the invite refers to.
                    if (actionListener != null)
                        actionListener.onInvitePhilosophy(iceBreaker, philosophyViewPager.getCurrentItem());
                }
            });
        }
    }

    public class MyStoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_story_text)
        public TextView myStoryText;
        @BindView(R.id.add_my_story)
        public TextView addMyStory;
        @BindView(R.id.invite_my_story)
        public ConstraintLayout inviteMyStory;
        @BindView(R.id.layout_story_invite)
        public ConstraintLayout layoutStoryInvite;

        public MyStoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onAddStoryClicked(View view) {
            AppUtils.disableViewTemporarily(view);
            if (actionListener != null)
                actionListener.onAddMyStory();
        }

        /**
         * Attached to the invite button. It forwards the story captured at bind time to
         * onInviteMyStory.
         */
        private void onEditStoryClicked(IntroQuestion myStory, View view) {
            AppUtils.disableViewTemporarily(view);
            if (actionListener != null)
                actionListener.onInviteMyStory(myStory);
        }

        /**
         * Shows the answer as the story text. The add button becomes INVISIBLE once a story
         * exists, and the invite layout is gated by showInvite.
         */
        public void bindMyStory(IntroQuestion myStory) {
            myStoryText.setText(myStory.getAnswer());
            if (hasMyStory) {
                addMyStory.setVisibility(View.INVISIBLE);
            } else {
                addMyStory.setVisibility(View.VISIBLE);
            }
            if (!showInvite) layoutStoryInvite.setVisibility(View.GONE);
            else layoutStoryInvite.setVisibility(View.VISIBLE);
            addMyStory.setOnClickListener(MyStoryViewHolder.this::onAddStoryClicked);
            inviteMyStory.setOnClickListener(view -> onEditStoryClicked(myStory, view));
        }
    }

    /**
     * Builds grids of Instagram thumbnails six to a row, blurred when the profile is locked, and
     * shows a coloured connect prompt when no account is connected.
     */
    public class ShowInstagramViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_instagram_list)
        public LinearLayout layoutInstagramList;
        @BindView(R.id.instagram_bottom_text)
        public TextView instagramBottomText;
        @BindView(R.id.instagram_image_parent)
        public LinearLayout instagramImageParent;

        public ShowInstagramViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onInstagramTextClicked(View view) {
            // Always reports index 0, since the connect text is not tied to any image.
            actionListener.onInstagramClicked(0);
        }

        public void bindInstagram(InstagramRV instagramRV) {
            if (instagramRV.isShowInstagram()) {
                instagramImageParent.setVisibility(View.VISIBLE);
                List<String> instagram_images = instagramRV.getInstagram_images();
                boolean is_lock = instagramRV.isLockProfile();
                // Only full rows of six are built. 14 images give 14 / 6 = 2 rows covering indexes
                // 0 to 11, and the last two are not shown; fewer than six images give no rows.
                int rows_count = instagram_images.size() / 6;
                layoutInstagramList.removeAllViews();
                int pos = 0;
                int addedRows = 0;
                try {
                    // one row of six images for every full group of six
                    for (; pos <= instagram_images.size(); pos += 6) {
                        // pos can step one row past the last full row. This check stops extra
                        // rows: with 12 images, pos 12 is visited but skipped because both counts
                        // are 2. With 0 images the single pass at pos 0 is skipped too.
                        if (rows_count != addedRows) {
                            addedRows++;
                            // Each row uses indexes pos to pos + 5, matching the six image views
                            // in row_add_instagram_images.
                            int incrementPos = pos + 1;
                            int thirdIncrementPos = incrementPos + 1;
                            int fourthIncrementPos = thirdIncrementPos + 1;
                            int fifthIncrementPos = fourthIncrementPos + 1;
                            int sixthIncrementPos = fifthIncrementPos + 1;
                            LayoutInflater instance_images_layout_inflater = LayoutInflater.from(context);
                            View instagram_image_view = instance_images_layout_inflater.inflate(R.layout.row_add_instagram_images, null, false);
                            ImageView image_top_1 = instagram_image_view.findViewById(R.id.instagram_image_top_1);
                            loadLockableImage(image_top_1, instagram_images.get(pos), pos, is_lock);

                            ImageView image_top_2 = instagram_image_view.findViewById(R.id.instagram_image_top_2);
                            loadLockableImage(image_top_2, instagram_images.get(incrementPos), incrementPos, is_lock);

                            ImageView image_top_3 = instagram_image_view.findViewById(R.id.instagram_image_top_3);
                            loadLockableImage(image_top_3, instagram_images.get(thirdIncrementPos), thirdIncrementPos, is_lock);

                            ImageView image_top_4 = instagram_image_view.findViewById(R.id.instagram_image_top_4);
                            loadLockableImage(image_top_4, instagram_images.get(fourthIncrementPos), fourthIncrementPos, is_lock);

                            ImageView image_top_5 = instagram_image_view.findViewById(R.id.instagram_image_top_5);
                            loadLockableImage(image_top_5, instagram_images.get(fifthIncrementPos), fifthIncrementPos, is_lock);

                            ImageView image_top_6 = instagram_image_view.findViewById(R.id.instagram_image_top_6);
                            loadLockableImage(image_top_6, instagram_images.get(sixthIncrementPos), sixthIncrementPos, is_lock);
                            layoutInstagramList.addView(instagram_image_view);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while building rows is printed, and rows already added stay in
                    // the list.
                    e.printStackTrace();
                }
            } else {
                instagramImageParent.setVisibility(View.GONE);
            }
            if (!instagramRV.isInstagramConnected()) {
                instagramBottomText.setVisibility(View.VISIBLE);
                // Indexes 13 to 22 cover the word Instagram in this 22-character text, because
                // Connect your with its trailing space is 13 characters. Only that word is
                // coloured indigo.
                String text = "Connect your " + "Instagram";
                SpannableString sText = new SpannableString(text);
                sText.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(context.getResources(), R.color.indigo_color, null)), 13, 22, Spannable.SPAN_INCLUSIVE_INCLUSIVE);  // set color
                instagramBottomText.setText(sText);
                instagramBottomText.setOnClickListener(ShowInstagramViewHolder.this::onInstagramTextClicked);
            } else {
                instagramBottomText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows either an exclusivity info card or a buy card, depending on whether the response
     * carries exclusivity info.
     */
    public class ShowExclusivityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.showPopupLayout)
        public ConstraintLayout showPopupLayout;
        @BindView(R.id.textViewInteraction)
        public TextView textViewInteraction;
        @BindView(R.id.textViewDays)
        public TextView textViewDays;
        @BindView(R.id.showBuyLayout)
        public ConstraintLayout showBuyLayout;
        @BindView(R.id.textViewDescription)
        public TextView textViewDescription;
        @BindView(R.id.layout_exclusivity_layout)
        public ConstraintLayout layoutExclusivity;

        public ShowExclusivityViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onBuyClicked(View view) {
            AppUtils.disableViewTemporarily(view);
            if (actionListener != null) actionListener.onExclusivityClicked();
        }

        public void bindExclusivity(Exclusivity exclusivity) {
            // With exclusivity info present, the info card shows its text and duration; without
            // it, the buy card shows the know-more text. A tap anywhere on the card raises
            // onExclusivityClicked in both states.
            if (exclusivity.getExclusivity_info() != null) {
                showPopupLayout.setVisibility(View.VISIBLE);
                showBuyLayout.setVisibility(View.GONE);
                textViewInteraction.setText(exclusivity.getExclusivity_info().getText());
                textViewDays.setText(exclusivity.getExclusivity_info().getDuration());
            } else {
                showPopupLayout.setVisibility(View.GONE);
                showBuyLayout.setVisibility(View.VISIBLE);
                textViewDescription.setText(exclusivity.getKnow_more());
            }

            layoutExclusivity.setOnClickListener(ShowExclusivityViewHolder.this::onBuyClicked);
        }
    }

    /**
     * Adapter-level handler reached from loadLockableImage. Unlike the photo rows' handler, it
     * sends the Instagram image index to onInstagramClicked.
     */
    private void onImageClicked(View v, int position) {
        actionListener.onInstagramClicked(position);
    }

    /**
     * The click listener is set before loading, so the tap works even if Picasso fails. A locked
     * profile gets a BlurTransformation built with 25, and an unlocked one passes an empty
     * transformation list. A grey colour shows while loading, and any exception from Picasso setup
     * is swallowed.
     */
    private void loadLockableImage(ImageView imageView, String url, int position, boolean is_lock) {
        imageView.setOnClickListener(view -> onImageClicked(view, position));
        Picasso picasso;
        try {
            picasso = Picasso.get();
            List<Transformation> transformations = new ArrayList<>();
            if (is_lock)
                transformations.add(new BlurTransformation(context, 25));
            picasso
                    .load(url)
                    .placeholder(R.color.btn_grey)
                    .transform(transformations)
                    .centerCrop()
                    .fit()
                    .into(imageView);
        } catch (Exception ignored) {
        }
    }
}
