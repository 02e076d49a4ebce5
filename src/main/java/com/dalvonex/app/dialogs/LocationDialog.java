/*
 * Shows a full-screen popup asking for location access, with a primary button and a close button.
 * The caller uses setGoToSettings to choose what the primary button does: open system settings, or
 * call back into a LocationActionListener. Either way, the popup then dismisses itself. Views are
 * bound in onCreateView and filled with fixed text and images in onViewCreated.
 */
package com.dalvonex.app.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;

import unnamed.BaseDialogFragment;

public class LocationDialog extends BaseDialogFragment {

    @BindView(R.id.textViewIconMini) public TextView tvIconMini;
    @BindView(R.id.textViewTitle) public TextView tvTitle;
    @BindView(R.id.textViewDescription) public TextView tvDesc;
    @BindView(R.id.imageIcon) public ImageView imageView;
    @BindView(R.id.textViewSubmit) public TextView tvSubmit;
    @BindView(R.id.textViewClose) public TextView tvClose;

    /**
     * When true, the primary button opens system settings and the listener is not called.
     */
    public boolean goToSettings;
    public LocationActionListener locationFragmentInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.location_update_popup, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * On API 23 and later this opens the app's details page, where runtime permissions are
     * granted; below that it opens the system location settings. When goToSettings is false, the
     * listener is called instead, if one is set.
     */
    public void locationButton() {
        if (goToSettings) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package" scheme URI names this app, so the details screen opens for it and
                // not for another package.
                Uri uri = Uri.fromParts("package", requireActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }else {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        }else {
            if (locationFragmentInterface != null) {
                locationFragmentInterface.onAction();
            }
        }
        // Dismisses in every branch, including when no listener is set.
        dismiss();
    }

    public void setGoToSettings(boolean goToSettings) {
        this.goToSettings = goToSettings;
    }

    public void setListener(LocationActionListener locationFragmentInterface) {
        this.locationFragmentInterface = locationFragmentInterface;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The animation style is set in onStart, after the dialog's window exists.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        if (dialog != null) {
            // The window is sized to full screen after super.onStart has applied the default size.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvIconMini.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_popup_purple, 0, 0, 0);
        // The \n forces a two-line title.
        tvTitle.setText("Add Your \n Location");
        imageView.setBackgroundResource(R.drawable.location_illustration);
        tvDesc.setText("Location services permission is required to suggest you matches nearby.");
        tvSubmit.setText("Open Settings");
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationButton();
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The transparent window background means only the inflated layout is drawn, without the
        // theme's window background behind it.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public interface LocationActionListener {
        void onAction();
    }

    @Override
    public int getTheme() {
        return R.style.Theme_NoWiredStrapInNavigationBar;
    }
}
