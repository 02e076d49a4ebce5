/*
 * Bottom-sheet dialog that shows a date plan message in one of three layouts (image, voice prompt,
 * or text) above a reply box, and hands non-empty typed text to a listener before closing. Callers
 * set content, audio file and listener first, because onCreateDialog reads them once when it binds
 * views and picks the layout. In the voice layout, play and pause clicks drive one MediaPlayer and
 * a CountDownTimer that share playbackProgress and mirror it onto a waveform bar. A global layout
 * listener shrinks the image or text area when the visible space changes, and onStop and sendReply
 * release the player.
 */
package com.dalvonex.app.dialogs;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.models.enums.MessageType;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.masoudss.lib.WaveformSeekBar;
import com.squareup.picasso.Picasso;

import java.io.File;

import app.util.AppUtils;
import unnamed.BaseDialogFragment;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.ProgressDialogFragment;
import unnamed.ScreenDimens;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DatePlanReplyDialog extends BaseDialogFragment {

    public interface ReplySentListener {
        void onReplySent(String reply);
    }

    /**
     * Null until setReplyListener is called; read only by sendReply.
     */
    public ReplySentListener replyListener;

    @BindView(R.id.design_bottom_sheet)
    public FrameLayout rootLayout;

    @OnClick(R.id.reply_dialog_send_button)
    public void sendButton() {
        // Only a truly empty field is ignored; whitespace-only text still reaches sendReply.
        if (!editText.getText().toString().isEmpty()) {
            sendReply(editText.getText().toString());
        }
    }

    @BindView(R.id.top_layout)
    public ConstraintLayout topLayout;

    @BindView(R.id.invite_image)
    public ImageView inviteImage;

    @BindView(R.id.invite_message)
    public TextView inviteMessageView;

    @BindView(R.id.user_message)
    public TextView userMessage;

    @BindView(R.id.send_parent)
    public ConstraintLayout sendParent;

    @BindView(R.id.editText)
    public EditText editText;

    @BindView(R.id.layout_image)
    public ConstraintLayout imageParentView;

    @BindView(R.id.reply_type)
    public LinearLayout replyParentView;

    @BindView(R.id.heading)
    public TextView headingTextView;

    @BindView(R.id.layout_audio)
    public LinearLayout layoutAudio;

    @BindView(R.id.audio_question)
    public TextView textViewAudioQuestion;

    @BindView(R.id.play_recording)
    public ImageView imPlayPrompt;

    @BindView(R.id.pause_recording)
    public ImageView imPausePrompt;

    @BindView(R.id.waveformSeekBar)
    public WaveformSeekBar promptwaveSeekbar;

    /**
     * Null means no player is loaded, so startPlayback builds one from audioFile; otherwise
     * startPlayback resumes the existing one.
     */
    public MediaPlayer mediaPlayer = null;
    public File audioFile = null;

    /**
     * The timer for the current play stretch; replaced on each start or resume, cancelled on pause
     * and on release while playing.
     */
    public CountDownTimer progressTimer = null;
    /**
     * Percent of the clip played, 0 to 100, written by the timers and restored onto the waveform
     * by resetPlayback.
     */
    public int playbackProgress = 0;

    /**
     * May be null; sendReply then skips the callback and goes on to release the player and call
     * dismiss().
     */
    public void setReplyListener(ReplySentListener listener){
        replyListener = listener;
    }

    public BottomSheetBehavior bottomSheetBehavior;

    public ProgressDialogFragment
            bottomSheetFragment;

    /**
     * Must be called before onCreateDialog builds the view, or the audio layout shows no waveform and play
     * does nothing.
     */
    public void setAudioFile(File file) {
        audioFile = file;
    }

    /**
     * Call before onCreateDialog runs, since onCreateDialog reads these fields once. messageType picks the layout:
     * image_message, audio_prompt, or anything else (null included) for the text reply layout.
     */
    public void setContent(String title, String question, String replyText, String inviteImageUrl, String messageType) {
        this.title = title;
        this.question = question;
        this.replyText = replyText;
        this.inviteImageUrl = inviteImageUrl;
        this.messageType = messageType;
    }

    /**
     * Copied in by setContent; replyText must be non-null for image messages, as onCreateDialog
     * calls length() on it.
     */
    public String title, question, replyText, inviteImageUrl;
    /**
     * Created in onCreateDialog and disposed in onDestroy.
     */
    public CompositeDisposable disposables;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the custom bottom sheet theme before the dialog is built.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL,R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.date_plan_reply_dialog, null);
        // Binding must come first: every view field used below is null until this call fills it
        // from contentView.
        ButterKnife.bind(this, contentView);

        disposables = new CompositeDisposable();
        editText.requestFocus();

        // DatePlan prompt
        headingTextView.setText(((messageType != null) && messageType.equals(MessageType.audio_prompt.toString())) ? "Voice Prompt" : question);
        userMessage.setMovementMethod(new ScrollingMovementMethod());

        // ImageMessage
        if (messageType != null && messageType.equals(MessageType.image_message.toString())) {
            replyParentView.setVisibility(View.GONE);
            imageParentView.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.GONE);
            layoutAudio.setVisibility(View.GONE);
            loadImage(inviteImage, inviteImageUrl);
            inviteMessageView.setText(replyText);
            // Hides the caption when the reply text is empty.
            inviteMessageView.setVisibility(replyText.length() == 0 ? View.GONE : View.VISIBLE);
        }
        // AudioPrompt
        else if (messageType != null && messageType.equals(MessageType.audio_prompt.toString())) {

            replyParentView.setVisibility(View.GONE);
            imageParentView.setVisibility(View.GONE);
            layoutAudio.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);


            // DatePlan prompt
            textViewAudioQuestion.setText(question);

            // Without a file the waveform stays unset and a later play click does nothing.
            if(audioFile != null) resetPlayback();

            // Set Click Handlers
            imPlayPrompt.setOnClickListener(this::onPlayClicked);
            imPausePrompt.setOnClickListener(this::onPauseClicked);
        }
        else {
            topLayout.setVisibility(View.VISIBLE);
            replyParentView.setVisibility(View.VISIBLE);
            imageParentView.setVisibility(View.GONE);
            layoutAudio.setVisibility(View.GONE);
            userMessage.setText(replyText);
        }

        // One-element array so the lambda can keep mutable state across layout passes; -1 means no
        // resize pass has run since the last reset.
        final int[] length = {-1};
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> onGlobalLayoutChanged(length));

        // init the bottom sheet behavior
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.setContentView(contentView);
        // The behaviour sits on the parent that setContentView wraps around contentView, so it can
        // only be looked up after that call.
        bottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        // A peek height of the full screen plus the expanded state open the sheet at full height
        // at once.
        bottomSheetBehavior.setPeekHeight(ScreenDimens.screenHeight);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        return dialog;
    }

    public String messageType;

    public void showLoadingSheet() {
        // Any earlier progress fragment is dismissed first, so bottomSheetFragment tracks at most
        // one shown instance.
        dismissSheetFragment();
        bottomSheetFragment=new ProgressDialogFragment();
        // If show throws, the exception is swallowed and no loading sheet appears.
        try {
            bottomSheetFragment.setCancelable(false);
            bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "");
        }catch (Exception e){
            //No op
        }
    }

    public void dismissSheetFragment(){
        try{
            if(bottomSheetFragment!=null) if(bottomSheetFragment.isAdded()) bottomSheetFragment.dismiss();
        }catch (Exception e){
            //No op
        }
    }
    private void sendReply(String reply){
        // Order matters: the listener sees the reply before the player is released and the dialog
        // closed.
        if (replyListener != null) replyListener.onReplySent(reply);
        releasePlayer();
        dismiss();
    }

    /***********************************************
     * Audio Methods
     ***********************************************/
    private void loadImage(ImageView imageView, String imageUrl) {
        // Any exception from Picasso is swallowed, leaving the view as it was.
        try {
            Picasso.get()
                    .load(imageUrl)
                    .centerCrop()
                    .fit()
                    .placeholder(R.drawable.invite_image_background)
                    .into(imageView);
        } catch (Exception e) {
            e.toString();
        }
    }

    private void showPauseIcon() {
        imPlayPrompt.setVisibility(View.GONE);
        imPausePrompt.setVisibility(View.VISIBLE);
    }

    private void resetPlayback() {
        if (audioFile != null) {
            // Reloads waveform samples from the file each time; user dragging stays off, so only
            // the timers move the bar.
            promptwaveSeekbar.setSampleFrom(audioFile);
            promptwaveSeekbar.setEnabled(false); // disable seekbar
            promptwaveSeekbar.setProgress(playbackProgress);
            imPlayPrompt.setVisibility(View.VISIBLE);
            imPausePrompt.setVisibility(View.GONE);
        }
    }

    private void startPlayback() {
        // Three cases: no file returns at once, no player builds and starts a new one from
        // position 0, and an existing player resumes where it stopped.
        if (audioFile == null) {
            return;
        } else if (mediaPlayer == null) {
            // start playing the audio file from the beginning
            playbackProgress = 0;
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(audioFile.getPath());
                // prepare runs synchronously here; the first progress timer is started only from
                // the prepared listener set below.
                mediaPlayer.prepare();
                mediaPlayer.setOnPreparedListener(mp -> {
                    startProgressTimer(mp);
                });

                mediaPlayer.start();
            } catch (Exception e) {
                // On failure the half-built player is released and cleared, so onPlayClicked keeps
                // the play icon and the next click tries again.
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
            }

        } else {
            // continue playback
            progressTimer = new CountDownTimer(mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition(),50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Progress is counted in 50 ms steps with integer division: at 3000 ms of a
                    // 12000 ms clip, 60 * 100 / 240 gives 25.
                    int position = mediaPlayer.getCurrentPosition() / 50 ;
                    int duration = mediaPlayer.getDuration() / 50;
                    playbackProgress = position * 100 / duration;
                    promptwaveSeekbar.setProgress(playbackProgress);
                }

                @Override
                public void onFinish() {
                    // After the timer ends the player is kept but rewound, so the next play click
                    // takes the resume path from the start.
                    if (mediaPlayer.isPlaying()) pausePlayback();
                    playbackProgress = 0;
                    promptwaveSeekbar.setProgress(0);
                    mediaPlayer.seekTo(0);
                    resetPlayback();
                }
            }.start();

            // The timer above covers only the remaining time, so a 12000 ms clip paused at 4000 ms
            // gets an 8000 ms timer ticking every 50 ms.
            mediaPlayer.start();
        }
    }

    private void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // A player stopped mid-clip is paused and its timer cancelled; one at or past its end
            // is released, so the next play builds a fresh player.
            if (mediaPlayer.getCurrentPosition() < mediaPlayer.getDuration()) {
                mediaPlayer.pause();
                progressTimer.cancel();
            } else {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    private void startProgressTimer(MediaPlayer mp) {
        // Counts down the full duration in 50 ms ticks, with the same progress formula and end
        // handling as the resume timer.
        progressTimer = new CountDownTimer(mp.getDuration(),50) {
            @Override
            public void onTick(long millisUntilFinished) {
                int position = mp.getCurrentPosition() / 50;
                int duration = mp.getDuration() / 50;
                playbackProgress = position * 100 / duration;
                promptwaveSeekbar.setProgress(playbackProgress);
            }

            @Override
            public void onFinish() {
                if (mp.isPlaying()) pausePlayback();
                playbackProgress = 0;
                promptwaveSeekbar.setProgress(0);
                mp.seekTo(0);
                resetPlayback();
            }
        };
        progressTimer.start();
    }

    public void releasePlayer() {
        // Release the media player and clear the media file
        if (mediaPlayer != null) {
            // The timer is cancelled only while playing; a paused player's timer was already
            // cancelled by pausePlayback.
            if (mediaPlayer.isPlaying()) {
                progressTimer.cancel();
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        mediaPlayer = null;
        // Clearing audioFile makes later play clicks and resetPlayback do nothing until
        // setAudioFile is called again, which matters after onStop.
        audioFile = null;
    }

    private void onPlayClicked(View view) {
        startPlayback();
        // Switches to the pause icon only when a player now exists, so a failed start keeps the
        // play icon.
        if (mediaPlayer != null) showPauseIcon();
    }

    private void onPauseClicked(View view) {
        pausePlayback();
        // resetPlayback puts the play icon back and redraws the saved progress on the waveform.
        resetPlayback();
    }

    private void onGlobalLayoutChanged(int[] mLength) {
        // barHeight is the screen space below the sheet; with a 2000 px screen height, anything
        // under 300 px counts as small.
        int barHeight = ScreenDimens.screenHeight - rootLayout.getBottom();
        int heightDiff = sendParent.getTop()-topLayout.getBottom();
        if (barHeight < (ScreenDimens.screenHeight * 0.15)) {
            // A small gap right after a resize pass only resets the marker; a small gap with the
            // marker unset asks the activity to keep the soft keyboard shown.
            if (mLength[0] != -1) {
                mLength[0] = -1;
            } else {
                requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        } else {
            // MessageType: ImageMessage
            if (MessageType.image_message.toString().equalsIgnoreCase(messageType)) {
                // Only image and invite messages resize: the area may shrink to the gap between
                // topLayout and sendParent less a fixed margin, and is never enlarged here.
                int newHeight = heightDiff - AppUtils.dpToPixels(40, imageParentView.getContext());
                ViewGroup.LayoutParams params = imageParentView.getLayoutParams();
                if (params.height > newHeight) {
                    params.height = newHeight;
                    imageParentView.setLayoutParams(params);
                }
                // The image is reloaded so fit() can size it to the new bounds.
                loadImage(inviteImage, inviteImageUrl);
            }
            // MessageType: InviteMessage
            else if (MessageType.invite.toString().equalsIgnoreCase(messageType)) {
                int newHeight = heightDiff-AppUtils.dpToPixels(60, replyParentView.getContext());
                ViewGroup.LayoutParams params = replyParentView.getLayoutParams();
                // Compares measured height, unlike the image branch, and sets the params back even
                // when they are unchanged.
                if (replyParentView.getMeasuredHeight() > newHeight) {
                    params.height = newHeight;
                }
                replyParentView.setLayoutParams(params);
            }
            // Marks that a resize pass ran; only its difference from -1 is ever read.
            mLength[0] = Gravity.TOP;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Stretches the dialog window to the whole screen on each start.
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops and frees audio whenever the dialog leaves the screen.
        releasePlayer();
    }
}
