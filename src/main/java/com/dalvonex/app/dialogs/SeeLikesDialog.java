/*
 * Shows a dialog sized to most of the screen width with two actions. Each action reports to an
 * optional SeeLikesListener and then dismisses the dialog. A caller sets the listener with
 * setListener before a tap; with none set, both buttons only dismiss.
 */
package com.dalvonex.app.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;

import app.util.AppUtils;
import unnamed.BaseDialogFragment;
import unnamed.ScreenDimens;

public class SeeLikesDialog extends BaseDialogFragment {

    public SeeLikesListener listener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the window's enter and exit animation style before the window size is applied.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Takes 80 dp off the screen width. For example, with screenWidth 1080 and 80 dp
            // converting to 240 px, the window is 840 px wide and as tall as its content.
            int width = ScreenDimens.screenWidth - AppUtils.dpToPixels(80, getContext());
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.see_likes_dialog, null);
        ButterKnife.bind(this, view);

        if (getDialog() != null && getDialog().getWindow() != null) {
            // Clears the window's default background so that only the inflated layout is drawn.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return view;
    }

    @OnClick(R.id.complete_profile)
    public void compelteProfile() {
        // The listener is notified before dismiss, so it runs while the dialog is still shown.
        if (listener != null) {
            listener.onCompleteProfile();
        }
        dismiss();
    }

    @OnClick(R.id.get_vip)
    public void getVip() {
        if (listener != null) {
            listener.onGetVip();
        }
        dismiss();
    }


    public void setListener(SeeLikesListener listener) {
        this.listener = listener;
    }

    public interface SeeLikesListener {
        void onCompleteProfile();
        void onGetVip();
    }
}
