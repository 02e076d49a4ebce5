/*
 * Shows a full-screen dialog that asks the user to verify a phone number and records when they
 * have done so. onCreateView inflates a one-button layout and has ButterKnife fill the three bound
 * views. onViewCreated then sets the prompt text and image and queues a single layout pass that
 * stretches the image to the text's width. The button starts VerifyPhoneActivity for a result.
 * When that result comes back with the expected request and result codes, onActivityResult stores
 * a preference flag and dismisses the dialog.
 */
package com.dalvonex.app.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.activity.VerifyPhoneActivity;

import unnamed.BaseDialogFragment;
import unnamed.PrefsManager;

public class VerifyPhoneNumber extends BaseDialogFragment {

    @BindView(R.id.message_text)
    public TextView locationTextView;
    @BindView(R.id.button)
    public Button verifyButton;
    @BindView(R.id.image)
    public ImageView imageView;
    public PhoneNumberListener callback;

    /**
     * ButterKnife wires this to the view with id button. The generated binding wraps it in a
     * debouncing click listener, so a quick double tap does not start the activity twice.
     */
    @OnClick(R.id.button)
    public void locationButton() {

        goToPhoneNumberActivity();
    }

    public void setCallback(PhoneNumberListener callback) {
        this.callback = callback;
    }

    private void goToPhoneNumberActivity() {

        Intent intent = new Intent();
        intent.setClass(getContext(), VerifyPhoneActivity.class);
        // Both extras are passed to the launched activity as true.
        intent.putExtra("IS_AUTHORISED", true);
        intent.putExtra("FROM_HOME_SCREEN", true);
        // Starting it from the fragment rather than its activity sends the result back to this
        // fragment's onActivityResult, which checks for this same request code 903.
        startActivityForResult(intent, 903);

    }


    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // The window animation style is set before the window's size is set below.
        getDialog()
                .getWindow()
                .getAttributes().windowAnimations = R.style.DialogAnimation;
        /** For full screen dialog **/
        if (dialog != null) {
            // MATCH_PARENT in both directions makes the dialog window fill the screen.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // bind must run before onViewCreated, because everything from showVerifyPrompt onward
        // reads the bound fields.
        View view = inflater.inflate(R.layout.one_button_dialog, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public int getTheme() {
        return R.style.Theme_PopupInNavigationBar;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The text and image are filled before the first layout, so the sizes measured in the
        // listener below reflect this content.
        showVerifyPrompt();

        //setting width of imageView to that of the textView, scaling its height to match
        view.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                         /* Remove Listener */
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        final int viewLayoutWidth = locationTextView.getMeasuredWidth();
                        final int imageLayoutHeight = imageView.getMeasuredHeight();
                        // The image is scaled so its width matches the text's width. For example,
                        // a text width of 600 and an image of 300x200 give a factor of 2.0, so the
                        // image becomes 600x400.
                        final double scalingFactor = (viewLayoutWidth / (double) imageView.getMeasuredWidth());
                        int measuredHeight = (int) (imageLayoutHeight * scalingFactor);
                        LinearLayout.LayoutParams params
                                = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        params.width = viewLayoutWidth;
                        params.height = measuredHeight;
                        imageView.setLayoutParams(params);
                    }
                });

        // A transparent window background means only the inflated layout itself is drawn.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void showVerifyPrompt() {

        imageView.setBackgroundResource(R.drawable.illustration_insta_remove_new);
        imageView.setVisibility(View.VISIBLE);
        locationTextView.setText("Update your phone number. " +
                "This will protect your account and provide another way to log in.");
        verifyButton.setText("Verify Now");

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 903 together with result 904 counts. Any other result leaves the dialog
        // open and the preference unchanged.
        if (requestCode == 903 && resultCode == 904) {
            PrefsManager.getInstance().put("HAS_PHONE_NUMBER", Boolean.TRUE);

            dismiss();
        }
    }

    /**
     * This is the type that setCallback accepts; implementers receive a single String.
     */
    public interface PhoneNumberListener {
        void onPhoneNumberSet(String postcode);
    }


}
