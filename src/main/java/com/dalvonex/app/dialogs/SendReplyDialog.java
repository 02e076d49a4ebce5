/*
 * Shows a full-height bottom sheet that previews an image with a title and a message, and lets the
 * user type a note and pass it to a ReplyListener. Callers must call setReplyInfo and
 * setReplyListener before the dialog is created, because onCreateDialog copies those fields into
 * the views only once. A KeyboardHelper built in onCreateDialog watches the activity's decor view.
 * As the soft keyboard opens or closes, it pads the reply bar and the scroll content and swaps the
 * note and cancel buttons. onDestroyView removes that watcher, and a send with non-empty text
 * hands the note over and dismisses.
 */
package com.dalvonex.app.dialogs;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.Picasso;

import app.util.AppUtils;
import unnamed.BaseDialogFragment;
import unnamed.ScreenDimens;
import unnamed.RoundedCornersTransform;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SendReplyDialog extends BaseDialogFragment {

    @BindView(R.id.date)
    public TextView dateView;

    @BindView(R.id.place)
    public TextView placeView;

    @BindView(R.id.edit_text)
    public EditText editText;

    @BindView(R.id.add_a_note)
    public Button addANoteView;

    @BindView(R.id.reply_bottom)
    public RelativeLayout replyBottomView;

    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;

    @BindView(R.id.parent_layout)
    public LinearLayout linearLayout;

    @BindView(R.id.page_title)
    public TextView titleView;

    @BindView(R.id.image_send_message)
    public ImageView imageSendMessage;

    @BindView(R.id.reply_parent)
    public CardView cardView;

    @BindView(R.id.animation_background)
    public RelativeLayout animationBackground;

    @BindView(R.id.animation_linear_layout)
    public LinearLayout animationLinearLayout;

    @BindView(R.id.cancel_button)
    public TextView cancelButtonView;

    /**
     * Receives the typed note; while null, onButtonClicked does nothing and the dialog stays open.
     */
    public ReplyListener replyListener;

    /**
     * Created in onCreateDialog and set back to null in onDestroyView after its layout listener is
     * removed.
     */
    private KeyboardHelper keyboardHelper;

    /**
     * These four fields are read only in onCreateDialog, so setting them after the dialog is built
     * does not reach the views.
     */
    public String avatarUrl;
    public String message;
    public String title;
    public int requestsLeft;


    public interface ReplyListener {
        void onReply(String message);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast relies on BaseDialogFragment returning a BottomSheetDialog; the
        // BottomSheetBehavior lookup below needs that sheet.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View contentView = View.inflate(getContext(), R.layout.send_reply_dialog, null);
        // Binding must come first; every annotated view field below is null until this call fills
        // it.
        ButterKnife.bind(this, contentView);
        // For example, requestsLeft 3 shows "3 Left".
        titleView.setText(requestsLeft + " Left");
        dateView.setText(title);
        placeView.setText(message);
        scrollView.setEnabled(false);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) imageSendMessage.getLayoutParams();
        // The image height is 80% of the screen width minus 40 dp. If dpToPixels(40) gives 120 on
        // a 1080 px wide screen, the height is (1080 - 120) * 0.8 = 768 px.
        param.height = (int) ((ScreenDimens.screenWidth - AppUtils.dpToPixels(40, getActivity())) * 0.8);
        imageSendMessage.setLayoutParams(param);
        // Any exception thrown while starting the image load is ignored, so the dialog still
        // opens, just without the picture.
        try {
            Picasso.get().load(avatarUrl)
                    .transform(new RoundedCornersTransform(AppUtils.dpToPixels(15, getActivity()), 0))
                    .centerCrop()
                    .fit()
                    .into(imageSendMessage);
        } catch (Exception ignored) {

        }
        imageSendMessage.setVisibility(View.VISIBLE);
        // The bottom padding is 10% of the screen height, for example 200 px on a 2000 px screen.
        // The keyboard listener restores this same value when the keyboard closes.
        linearLayout.setPadding(0, 0, 0, (int) (ScreenDimens.screenHeight * 0.1));
        // On KITKAT and above the constructor registers the layout listener at once, so keyboard
        // tracking starts before the content is attached.
        keyboardHelper = new KeyboardHelper(getActivity(), replyBottomView);
        dialog.setContentView(contentView);
        // ADJUST_NOTHING stops the window from resizing for the keyboard, so the padding set by
        // KeyboardHelper is the only thing that lifts the reply bar.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // The content view has a parent only after setContentView, so this lookup must follow it.
        // A peek height of the full screen plus STATE_EXPANDED opens the sheet completely.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
        behavior.setPeekHeight(ScreenDimens.screenHeight);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        return dialog;
    }

    @OnClick(R.id.add_a_note)
    public void addAbottom() {
        // Showing the bar and asking for the keyboard is enough here; once the visible frame
        // shrinks, the layout listener hides the note and cancel buttons.
        replyBottomView.setVisibility(View.VISIBLE);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @OnClick(R.id.cancel_button)
    public void cancelButtonViewClicked() {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretch the dialog window to fill the screen. When getDialog() returns null, the size is left
            // as it is.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching here stops layout callbacks into this dialog's views once its view is gone.
        // Nulling the field makes a second call do nothing.
        if (keyboardHelper != null) {
            keyboardHelper.stopListening();
            keyboardHelper = null;
        }
        super.onDestroyView();
    }

    @OnClick(R.id.send_text)
    public void onButtonClicked() {
        // Empty text leaves the dialog open without notice. Text of only spaces still passes,
        // because only isEmpty is checked.
        if (replyListener != null && !editText.getText().toString().isEmpty()) {
            replyListener.onReply(editText.getText().toString());
            dismiss();
        }
    }

    /**
     * Must be called before the dialog is shown; onCreateDialog reads these values once.
     */
    public void setReplyInfo(String avatarUrl, String title, String message, int requestsLeft) {
        this.avatarUrl = avatarUrl;
        this.message = message;
        this.title = title;
        this.requestsLeft = requestsLeft;
    }

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    // Moves the reply bar above the soft keyboard and restores the layout when it closes.
    public class KeyboardHelper {
        public View decorView;
        public View contentView;

        /**
         * On SDKs below KITKAT no listener is added, so the reply bar is simply left visible all
         * the time.
         */
        public KeyboardHelper(Activity context, View contentView) {
            this.decorView = context.getWindow().getDecorView();
            this.contentView = contentView;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
            } else {
                replyBottomView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Field initializers run before the constructor body, so this listener already exists when
         * the constructor registers it.
         */
        public ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                // The keyboard height is estimated as the display height minus the bottom of the
                // visible frame. For example, 2000 - 1200 = 800, and any nonzero result is treated
                // as the keyboard being open.
                int contentPadding = decorView.getContext().getResources().getDisplayMetrics().heightPixels - r.bottom;
                if (contentPadding != 0) {
                    // The padding is compared first so it is not set again on every layout pass
                    // while the keyboard stays open.
                    if (contentView.getPaddingBottom() != contentPadding) {
                        contentView.setPadding(0, 0, 0, contentPadding);
                    }
                    // The content is padded by the keyboard height plus the reply bar height plus
                    // 10 px, so its end can scroll above the bar. For example, 800 + 150 + 10 =
                    // 960.
                    outerDialog().linearLayout.setPadding(0, 0, 0, contentPadding + contentView.getHeight() + 10);
                    addANoteView.setVisibility(View.GONE);
                    cancelButtonView.setVisibility(View.GONE);
                } else {
                    // With the keyboard closed, the reply bar is hidden again and the buttons and
                    // padding return to their onCreateDialog state.
                    replyBottomView.setVisibility(View.GONE);
                    cancelButtonView.setVisibility(View.VISIBLE);
                    addANoteView.setVisibility(View.VISIBLE);
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                    linearLayout.setPadding(0, 0, 0, (int) (ScreenDimens.screenHeight * 0.1));
                }
            }
        };

        final SendReplyDialog outerDialog() {
            return SendReplyDialog.this;
        }

        /**
         * Undoes the registration made in the constructor or in startListening. Below KITKAT
         * nothing was added, so nothing is removed.
         */
        public void stopListening() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            }
        }

        public void startListening() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
            }
        }
    }

    /**
     * Hides the keyboard for whichever view has focus in the given activity. It does nothing when
     * the activity or its focused view is null.
     */
    public void hideKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View focusedView = activity.getCurrentFocus();
            if (focusedView != null) {
                inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }
        }
    }

    /**
     * Shows the animation background and moves animationLinearLayout up by 100 dp over 400 ms. For
     * example, from y 900 it moves to 600 if 100 dp is 300 px.
     */
    private void animateOutAndSend(final String message) {
        animationBackground.setVisibility(View.VISIBLE);
        float endY = animationLinearLayout.getY() - AppUtils.dpToPixels(100, getActivity());
        Animator y = ObjectAnimator.ofFloat(animationLinearLayout,
                "y", endY).setDuration(400);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(y);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The message is handed over only once the animation finishes, and then dismiss() runs.
                replyListener.onReply(message);
                dismiss();
            }

            // A cancelled animation still delivers the message and dismisses, just like a finished
            // one.
            @Override
            public void onAnimationCancel(Animator animation) {
                replyListener.onReply(message);
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }
}
