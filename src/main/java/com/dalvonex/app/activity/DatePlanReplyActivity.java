/*
 * Shows a reply sheet for a received message and returns either the typed reply or a buy request
 * to the caller as an activity result. onCreate copies the launch extras into fields. setupViews
 * then picks one of five layouts from messageType and wires the listeners. A global-layout
 * listener tracks the soft keyboard and, for image messages, sizes and loads the picture once the
 * keyboard is up. For voice prompts, playPrompt, pausePrompt, the CountDownTimer callbacks and
 * resetPromptView share mediaPlayer, progressTimer, progress and audioFile to drive a waveform
 * progress bar, and releaseMediaPlayer frees the player on back, on each result and in onDestroy.
 */
package com.dalvonex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.models.enums.MessageType;
import com.masoudss.lib.WaveformSeekBar;
import com.squareup.picasso.Picasso;

import java.io.File;

import unnamed.BaseActivity;
import unnamed.LocaleContextWrapper;
import unnamed.ScreenDimens;
import app.util.AppUtils;

/**
 * Results come back with code 100 for a sent reply and 101 for a buy request; a tap outside the
 * content closes with no result set.
 */
public class DatePlanReplyActivity extends BaseActivity {

    @BindView(R.id.design_bottom_sheet)
    public ConstraintLayout rootLayout;

    @BindView(R.id.linearLayout)
    public LinearLayout linearLayout;

    @BindView(R.id.top_layout)
    public ConstraintLayout topLayout;

    @BindView(R.id.invite_image)
    public ImageView inviteImage;

    @BindView(R.id.invite_message)
    public TextView inviteMessageView;

    @BindView(R.id.buyInvites)
    public TextView butInvitesView;

    @BindView(R.id.buyInvitesTwo)
    public TextView butInvitesTwoView;

    @BindView(R.id.user_message)
    public TextView userMessage;

    @BindView(R.id.send_parent)
    public ConstraintLayout sendParent;

    @BindView(R.id.editText)
    public EditText editText;

    @BindView(R.id.reply_type)
    public LinearLayout replyParentView;

    @BindView(R.id.heading)
    public TextView headingTextView;

    @BindView(R.id.layout_image_parent)
    public ConstraintLayout layoutImageParent;

    @BindView(R.id.layout_image)
    public ConstraintLayout layoutImage;

    @BindView(R.id.layout_audio)
    public LinearLayout layoutAudio;

    @BindView(R.id.audio_question)
    public TextView textViewAudioQuestion;

    @BindView(R.id.layout_relationship)
    public LinearLayout layoutRelationship;

    @BindView(R.id.textview_message)
    public TextView textViewRelationshipMessage;

    @BindView(R.id.textview_comment)
    public TextView textViewRelationshipComment;

    @BindView(R.id.play_recording)
    public ImageView imPlayPrompt;

    @BindView(R.id.pause_recording)
    public ImageView imPausePrompt;

    @BindView(R.id.waveformSeekBar)
    public WaveformSeekBar promptwaveSeekbar;

    @BindView(R.id.send_button)
    public Button sendButton;

    public String question;
    /**
     * Replaced in onCreate by the SEND_REPLY_COMMENT extra; the relationship layout hides its
     * comment view when this is empty.
     */
    public String comment = "";
    public String answer;
    public String hint;
    public String refId;
    public int questionId;
    public int answerId;
    public String messageType;
    /**
     * These four flags only pass through: the first three and showBuyExtra go back with a sent
     * reply, and buyPremium goes back with a buy request.
     */
    public boolean canSendReply;
    public boolean showCompleteProfile;
    public boolean buyPremium;
    public boolean showBuyExtra;
    public String replyImage;
    public int imagePosition;
    public int invitesLeft;
    /**
     * Null until the first play, and again after release, a failed load or a pause at the very
     * end; a non-null player means the next play resumes rather than restarts.
     */
    public MediaPlayer mediaPlayer = null;
    /**
     * Set only when the path extra is non-empty; while null, play does nothing and no waveform is
     * drawn.
     */
    public File audioFile = null;
    public CountDownTimer progressTimer = null;
    /**
     * Playback position as a whole percentage from 0 to 100, written by the timers and redrawn by
     * resetPromptView.
     */
    public int progress = 0;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; the slide-down transition set afterwards replaces the
        // default exit animation and pairs with the slide-up entry in onCreate.
        super.onBackPressed();
        releaseMediaPlayer();
        overridePendingTransition(R.anim.nothing, R.anim.slide_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_up, R.anim.nothing);
        setContentView(R.layout.activity_date_plan_reply);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Extras read without a default fall back to 0, false or null when absent.
        invitesLeft = bundle.getInt("SEND_REPLY_INVITESLEFT");
        messageType = bundle.getString("SEND_REPLY_MESSAGETYPE");
        try {
            String audioFilePath = bundle.getString("SEND_REPLY_AUDIOFILEPATH");
            // A missing path makes isEmpty throw, and the catch absorbs it, so audioFile stays
            // null.
            if(!audioFilePath.isEmpty()) {
                // The path goes through Uri.parse and back to a string, so the File is built from
                // the Uri's string form.
                audioFile = new File(String.valueOf(Uri.parse(audioFilePath)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        question = bundle.getString("SEND_REPLY_QUESTION");
        comment = bundle.getString("SEND_REPLY_COMMENT");
        answer = bundle.getString("SEND_REPLY_ANSWER");
        replyImage = bundle.getString("SEND_REPLY_IMAGE");
        hint = bundle.getString("SEND_REPLY_HINT");
        refId = bundle.getString("SEND_REPLY_REFID");
        answerId = bundle.getInt("SEND_REPLY_ANSWERID", 0);
        questionId = bundle.getInt("SEND_REPLY_QUESTIONID", 0);
        imagePosition =  bundle.getInt("SEND_REPLY_IMAGE_POSITION");
        canSendReply =  bundle.getBoolean("CAN_SEND_REPLY");
        showCompleteProfile =   bundle.getBoolean("SHOW_COMPLETE_PROFILE");
        buyPremium =  bundle.getBoolean("BUY_PREMIUM");
        showBuyExtra =   bundle.getBoolean("SHOW_BUY_EXTRA");

        // Below Android 8.0 the requested orientation is reset to unspecified, leaving it to the
        // system.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        setupViews();
    }

    private void setupViews() {
        editText.requestFocus();
        // Voice prompts get a fixed heading because their question text is shown in the audio
        // section instead.
        headingTextView.setText(messageType != null && messageType.equals(MessageType.audio_prompt.toString()) ? "Voice Prompt" : question);
        butInvitesView.setText(hint);
        butInvitesTwoView.setText(hint);
        userMessage.setMovementMethod(new ScrollingMovementMethod());
        try {
            // Both buy links show the hint text, and both are hidden when the hint reads Send
            // Comment in any letter case.
            if (hint != null && hint.equalsIgnoreCase("Send Comment")) {
                butInvitesView.setVisibility(View.GONE);
                butInvitesTwoView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        butInvitesView.setOnClickListener(this::onBuyInvitesClick);
        butInvitesTwoView.setOnClickListener(this::onBuyInvitesTwoClick);
        sendButton.setOnClickListener(this::onSendClick);

        // Exactly one branch runs. The first three compare messageType case-sensitively, invite
        // ignores case, and a null or any other type gets the plain reply layout.
        if(messageType != null && messageType.equals(MessageType.image_message.toString())) {
            replyParentView.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the image area's space; loadInviteImage makes it
            // visible once the keyboard is up.
            layoutImageParent.setVisibility(View.INVISIBLE);
            layoutAudio.setVisibility(View.GONE);
            layoutRelationship.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
            inviteMessageView.setText(answer);
            inviteMessageView.setVisibility(answer.length() != 0 ? View.VISIBLE : View.GONE);
        } else if(messageType != null && messageType.equals(MessageType.audio_prompt.toString())) {
            replyParentView.setVisibility(View.GONE);
            layoutImageParent.setVisibility(View.GONE);
            layoutAudio.setVisibility(View.VISIBLE);
            layoutRelationship.setVisibility(View.GONE);
            topLayout.setVisibility(View.VISIBLE);
            textViewAudioQuestion.setText(question);
            if (audioFile != null) {
                resetPromptView();
            }
            imPlayPrompt.setOnClickListener(this::onPlayPromptClick);
            imPausePrompt.setOnClickListener(this::onPausePromptClick);
        } else if(messageType != null && messageType.equals(MessageType.relationship_goal.toString())) {
            replyParentView.setVisibility(View.GONE);
            layoutImageParent.setVisibility(View.GONE);
            layoutAudio.setVisibility(View.GONE);
            topLayout.setVisibility(View.VISIBLE);
            layoutRelationship.setVisibility(View.VISIBLE);
            textViewRelationshipMessage.setText(answer);
            textViewRelationshipComment.setText(comment);
            textViewRelationshipComment.setVisibility(comment.isEmpty() ? View.GONE : View.VISIBLE);
            // Only the first buy link is hidden here; the second keeps whatever visibility the
            // hint check gave it.
            butInvitesView.setVisibility(View.GONE);
        } else if(messageType != null && messageType.equalsIgnoreCase(MessageType.invite.toString())) {
            replyParentView.setVisibility(View.INVISIBLE);
            layoutRelationship.setVisibility(View.GONE);
            layoutImageParent.setVisibility(View.GONE);
            layoutAudio.setVisibility(View.GONE);
            topLayout.setVisibility(View.VISIBLE);
            userMessage.setText(answer);
        } else {
            replyParentView.setVisibility(View.VISIBLE);
            layoutRelationship.setVisibility(View.GONE);
            layoutImageParent.setVisibility(View.GONE);
            layoutAudio.setVisibility(View.GONE);
            topLayout.setVisibility(View.VISIBLE);
            userMessage.setText(answer);
        }

        // A one-element array lets the lambda change it: -1 means no keyboard-open pass since the
        // last closed one, and Gravity.TOP is only a non -1 marker for open.
        final int[] duplicateEvents = {-1};
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> onKeyboardLayoutChanged(duplicateEvents));
        rootLayout.setOnClickListener(this::onRootClick);
        // The empty listener makes the content clickable, so taps on it are consumed and never
        // reach rootLayout, whose click closes the screen.
        linearLayout.setOnClickListener(v -> {});
    }

    /**
     * The image and buyPremium go back with result code 101, and the player is freed before the
     * sheet leaves.
     */
    private void finishWithBuyPremium() {
        Intent intent = new Intent();
        intent.putExtra("SEND_REPLY_IMAGE", replyImage);
        intent.putExtra("BUY_PREMIUM", buyPremium);
        setResult(101, intent);
        releaseMediaPlayer();
        onBackPressed();
    }

    private void onBuyInvitesClick(View view) {
        finishWithBuyPremium();
    }

    private void onBuyInvitesTwoClick(View view) {
        finishWithBuyPremium();
    }

    private void onSendClick(View view) {
        // Whitespace-only input is ignored: nothing is returned and the screen stays open.
        if (!editText.getText().toString().trim().isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("SEND_REPLY_REFID", refId);
            intent.putExtra("SEND_REPLY_MESSAGE", editText.getText().toString().trim());
            intent.putExtra("SEND_REPLY_MESSAGETYPE", messageType);
            intent.putExtra("SEND_REPLY_QUESTIONID", questionId);
            intent.putExtra("SEND_REPLY_ANSWERID", answerId);
            intent.putExtra("SEND_REPLY_ANSWER", answer);
            intent.putExtra("SEND_REPLY_IMAGE", replyImage);
            intent.putExtra("SHOW_BUY_EXTRA", showBuyExtra);
            intent.putExtra("SHOW_COMPLETE_PROFILE", showCompleteProfile);
            intent.putExtra("CAN_SEND_REPLY", canSendReply);
            intent.putExtra("SEND_REPLY_IMAGE_POSITION", imagePosition);
            // The trimmed text goes back with refId, the type, both ids, answer, image, image
            // position and the pass-through flags; the question, comment, hint and invites count
            // are not returned.
            setResult(100, intent);
            releaseMediaPlayer();
            onBackPressed();
        }
    }

    private void onPlayPromptClick(View view) {
        playPrompt();
        showPauseButton();
    }

    private void onPausePromptClick(View view) {
        pausePrompt();
        // Shows the play button again with the bar held at the paused percentage.
        resetPromptView();
    }

    /**
     * Runs on every global layout pass of rootLayout. The keyboard height is the gap between the
     * screen bottom and rootLayout's bottom: with screenHeight 2000 the threshold is 300, so a
     * bottom of 1900 (gap 100) counts as hidden and a bottom of 1200 (gap 800) counts as shown.
     */
    private void onKeyboardLayoutChanged(int[] duplicateEvents) {
        int keypadHeight = ScreenDimens.screenHeight - rootLayout.getBottom();
        // Room inside rootLayout above the send bar.
        int maxPromptHeight = rootLayout.getBottom() - sendParent.getMeasuredHeight();

        // Less than 15% of the screen covered means the keyboard is hidden
        if (keypadHeight < ScreenDimens.screenHeight * 0.15) {
            // A hidden keyboard right after an open pass only clears the marker; a hidden keyboard
            // with no open pass before it asks the window to keep the soft keyboard shown.
            if (duplicateEvents[0] != -1) {
                duplicateEvents[0] = -1;
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        } else {
            if(messageType != null && messageType.equalsIgnoreCase(MessageType.image_message.toString())) {
                final ViewGroup.LayoutParams params = inviteImage.getLayoutParams();
                // The cap is maxPromptHeight minus what dpToPixels returns for 100; the image is
                // only ever shrunk here, never enlarged.
                int maxHeight = maxPromptHeight - AppUtils.dpToPixels(100, layoutImage.getContext());
                if(inviteImage.getMeasuredHeight() > maxHeight) {
                    params.height = maxHeight;
                    inviteImage.setLayoutParams(params);
                }
                // The image is loaded again on every open-keyboard pass, and each load also makes
                // its parent visible.
                loadInviteImage(inviteImage, replyImage);
            }
            duplicateEvents[0] = Gravity.TOP;
        }
    }

    private void onRootClick(View view) {
        finish();
    }

    /**
     * Static accessors over instance state; the resume timer in playPrompt reads the player
     * through getMediaPlayer on each call, so it sees the current field rather than a captured
     * value.
     */
    public static MediaPlayer getMediaPlayer(DatePlanReplyActivity dp) {
        return dp.mediaPlayer;
    }

    public static int getProgress(DatePlanReplyActivity dp) {
        return dp.progress;
    }

    public static int setProgress(DatePlanReplyActivity dp, int progress) {
        dp.progress = progress;
        return dp.progress;
    }

    public static void pauseFromActivity(DatePlanReplyActivity dp) {
        dp.pausePrompt();
    }

    public static void refreshPrompt(DatePlanReplyActivity dp) {
        dp.resetPromptView();
    }

    private void startProgressTimer(MediaPlayer mediaPlayer) {
        // Ticks every 50 ms over the whole duration, and progress is counted in 50 ms steps: at
        // 3000 ms of a 12000 ms clip, 60 of 240 steps gives 25.
        progressTimer = new CountDownTimer(mediaPlayer.getDuration(), 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                int currentStep = mediaPlayer.getCurrentPosition() / 50;
                int totalSteps = mediaPlayer.getDuration() / 50;
                progress = currentStep * 100 / totalSteps;
                promptwaveSeekbar.setProgress(progress);
            }

            @Override
            public void onFinish() {
                // At the end of the countdown the player is paused if still running, rewound to
                // the start, and the view is reset to the play button at 0.
                if (mediaPlayer.isPlaying()) {
                    pausePrompt();
                }
                progress = 0;
                promptwaveSeekbar.setProgress(0);
                mediaPlayer.seekTo(0);
                refreshPrompt(DatePlanReplyActivity.this);
            }
        }.start();
    }

    private void showPauseButton() {
        imPlayPrompt.setVisibility(View.GONE);
        imPausePrompt.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads the waveform from audioFile each time and disables the bar so it only shows
     * progress; does nothing once audioFile is null, for example after releaseMediaPlayer.
     */
    private void resetPromptView() {
        if (audioFile != null) {
            promptwaveSeekbar.setSampleFrom(audioFile);
            promptwaveSeekbar.setEnabled(false);
            promptwaveSeekbar.setProgress(progress);
            imPlayPrompt.setVisibility(View.VISIBLE);
            imPausePrompt.setVisibility(View.GONE);
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                // The timer is cancelled only while playing, since pausePrompt already cancelled
                // it when it paused.
                progressTimer.cancel();
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        mediaPlayer = null;
        // With audioFile cleared, later calls to playPrompt and resetPromptView do nothing.
        audioFile = null;
    }

    private void playPrompt() {
        if (audioFile == null) {
            return;
        }
        // A first play loads audioFile's path synchronously, restarts progress at 0 and attaches
        // the progress timer through the prepared listener.
        if (mediaPlayer == null) {
            progress = 0;
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(audioFile.getPath());
                mediaPlayer.prepare();
                mediaPlayer.setOnPreparedListener(mediaPlayer -> startProgressTimer(mediaPlayer));
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } else {
            // Resume: time the remaining part of the recording
            progressTimer = new CountDownTimer(mediaPlayer.getDuration()-mediaPlayer.getCurrentPosition(), 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int currentStep = getMediaPlayer(DatePlanReplyActivity.this).getCurrentPosition() / 50;
                    int totalSteps = getMediaPlayer(DatePlanReplyActivity.this).getDuration() / 50;
                    progress = currentStep * 100 / totalSteps;
                    promptwaveSeekbar.setProgress(progress);
                }

                @Override
                public void onFinish() {
                    if (getMediaPlayer(DatePlanReplyActivity.this).isPlaying()) {
                        pauseFromActivity(DatePlanReplyActivity.this);
                    }
                    progress = 0;
                    promptwaveSeekbar.setProgress(0);
                    getMediaPlayer(DatePlanReplyActivity.this).seekTo(0);
                    refreshPrompt(DatePlanReplyActivity.this);
                }
            }.start();
            mediaPlayer.start();
        }
    }

    /**
     * Acts only while playing. Before the end it pauses and stops the timer, keeping the player
     * for a resume; at or past the duration it frees the player instead, so the next play starts
     * over.
     */
    private void pausePrompt() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            if (mediaPlayer.getCurrentPosition() < mediaPlayer.getDuration()) {
                mediaPlayer.pause();
                progressTimer.cancel();
            } else {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    private void loadInviteImage(ImageView imageView, String imageUrl) {
        try {
            // Picasso loads into the view center-cropped to its size, with the placeholder shown
            // meanwhile; any exception from the call is dropped and the image area is shown either
            // way.
            Picasso.get().load(imageUrl).centerCrop().fit().placeholder(R.drawable.invite_image_background).into(imageView);
        } catch (Exception e) {
            e.toString();
        }
        layoutImageParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseMediaPlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen pauses playback and restores the play button, keeping progress so a
        // later play resumes from the same point.
        pausePrompt();
        resetPromptView();
    }
}
