/*
 * Shows a full-screen popup that previews a local image file and offers one button, which notifies
 * an optional SelfieVerifyListener and then closes. setImageUrl must be called with a file path
 * before the view is created, because onViewCreated builds a File from it. A null path makes new
 * File throw NullPointerException.
 */
package com.dalvonex.app.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;

import java.io.File;

import unnamed.BaseDialogFragment;
import com.bumptech.glide.Glide;

public class SelfieVerifyDialog extends BaseDialogFragment {

    @BindView(R.id.dialog_verified)
    public LinearLayout llBackground;

    @BindView(R.id.imageView)
    public ImageView imageView;

    public SelfieVerifyListener listener;
    public String imageUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_verified_popup, null);
        ButterKnife.bind(this, v);
        return v;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Supplies the theme the dialog window is created with.
     */
    @Override
    public int getTheme() {
        return R.style.Theme_PopupInNavigationBar;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Done in onStart, once the dialog exists, so that the window fills the screen in both
            // directions.
            dialog.getWindow().setLayout(width, height);
        }
    }

    public void setListener(SelfieVerifyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Swallow taps on the background
        llBackground.setOnClickListener(view1 -> {

        });

        // Loads the file at imageUrl, cropped to fill the view, and shows the placeholder drawable
        // until the image is ready.
        Glide.with(requireContext()).load((Uri.fromFile(new File(imageUrl)))).centerCrop().placeholder(R.drawable.invite_image_background).into(imageView);

        // A transparent window background leaves the full-screen layout as the only visible
        // surface.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    @OnClick(R.id.button)
    public void verifiedClicked(View v) {
        // The listener runs before dismiss; without one, the button only closes the dialog.
        if (listener != null) {
            listener.onVerified();
        }
        dismiss();
    }

    public interface SelfieVerifyListener {
        void onVerified();
    }
}
