/*
 * Full-screen popup showing an icon, title, description, either a background image or a player
 * area, a submit button and an optional close button. setContent and setListener store values that
 * onViewCreated applies once to the bound views, so they must be called before the view is
 * created. Submit reports true to the listener and dismisses; close only dismisses.
 */
package com.dalvonex.app.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;

import androidx.fragment.app.DialogFragment;

public class FullScreenDialog extends DialogFragment {

    @BindView(R.id.player_view_layout)
    public ConstraintLayout playerViewLayout;

    @BindView(R.id.textViewIconMini)
    public TextView tvIconMini;

    @BindView(R.id.textViewTitle)
    public TextView tvTitle;

    @BindView(R.id.textViewDescription)
    public TextView tvDesc;

    @BindView(R.id.imageIcon)
    public ImageView imageView;

    @BindView(R.id.textViewSubmit)
    public TextView tvSubmit;

    @BindView(R.id.textViewClose)
    public TextView tvClose;

    public int miniIconResId;
    public String title;
    public String description;
    public int backgroundResId;
    public String buttonText;
    /**
     * Boxed flags: onViewCreated tests them with Boolean.TRUE.equals, so null acts as false.
     */
    public Boolean closeButtonVisible;
    public Boolean showImage;
    /**
     * Optional; with no listener, submit just dismisses.
     */
    public FullScreenDialog.FullScreenDialogListener listener;

    /**
     * Call before onViewCreated runs. A null closeButtonVisible hides the close button there. Pass 0 for
     * miniImageResId to show no left icon.
     */
    public void setContent(int miniImageResId, String title, String description, int backgroundResId, String buttonText, Boolean closeButtonVisible, boolean showImage) {
        this.miniIconResId = miniImageResId;
        this.title = title;
        this.description = description;
        this.backgroundResId = backgroundResId;
        this.buttonText = buttonText;
        this.closeButtonVisible = closeButtonVisible;
        this.showImage = showImage;
    }

    public void setListener(final FullScreenDialog.FullScreenDialogListener mFullScreenDialogListener) {
        this.listener = mFullScreenDialogListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout attributes are ignored; onStart sets the
        // window size.
        View view = inflater.inflate(R.layout.location_update_popup, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getTheme() {
        return R.style.Theme_NoWiredStrapInNavigationBar;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Sets the window's animation style before the window is sized to the full screen.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvIconMini.setCompoundDrawablesWithIntrinsicBounds(miniIconResId,0,0,0);
        tvTitle.setText(title);
        tvDesc.setText(description);

        // Image and player area are exclusive: true shows the image, false or null shows the
        // player area.
        if (Boolean.TRUE.equals(showImage)){
            imageView.setVisibility(View.VISIBLE);
            playerViewLayout.setVisibility(View.GONE);
        }else{
            imageView.setVisibility(View.GONE);
            playerViewLayout.setVisibility(View.VISIBLE);
        }

        // The background is applied even when the image view is hidden.
        imageView.setBackgroundResource(backgroundResId);
        tvSubmit.setText(buttonText);
        // INVISIBLE rather than GONE keeps the button's space in the layout when it is hidden.
        if (Boolean.TRUE.equals(closeButtonVisible)) tvClose.setVisibility(View.VISIBLE);
        else tvClose.setVisibility(View.INVISIBLE);
        tvSubmit.setOnClickListener(view1 -> onSubmitClicked(view1));
        // Close dismisses without notifying the listener.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { dismiss(); }
        });

        // Replaces the window's default background with a transparent one, so only the layout
        // draws.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    /***********************************************
     * View Handlers
     ***********************************************/
    private void onSubmitClicked(View view) {
        // The callback runs before dismiss, always with true.
        if (listener != null) listener.onSubmitted(true);
        dismiss();
    }

    /**
     * onSubmitted is the only callback this class invokes.
     */
    public interface FullScreenDialogListener {
        void onSubmitted(Boolean submit);
        void onClosed(Boolean close);
    }
}
