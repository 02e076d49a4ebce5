/*
 * Shows a full-screen prompt that offers to send a like or an invite, and reports the choice to an
 * optional listener. The background and the like button both run likeClicked, the invite button
 * runs inviteClicked, and each of these closes the dialog. Cancelling the dialog also reports a
 * like.
 */
package com.dalvonex.app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;

import unnamed.BaseDialogFragment;

public class InitialLikeDialog extends BaseDialogFragment {

    /**
     * Optional; every call site checks for null, so without a listener the dialog only closes.
     */
    public InitialLikeListener listener;

    /**
     * Layout items
     */
    @BindView(R.id.layoutBackground)
    public ConstraintLayout llBackground;
    @BindView(R.id.button_send_like)
    public Button btSendLike;
    @BindView(R.id.button_send_invite)
    public Button btSendInvite;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_initial_like_dialog, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getTheme() {
        return R.style.Theme_PopupInNavigationBar;
    }

    /**
     * Runs when the dialog is cancelled, for example with the back key, and reports onLike(true)
     * just as the like button does.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null)
            listener.onLike(true);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaces the window's default background with a transparent one, so only the layout's
        // own drawing shows.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // The dialog window exists by onStart; here it is stretched to fill the screen in both
        // directions.
        if (dialog != null)
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setListener(InitialLikeListener listener) {
        this.listener = listener;
    }

    /**
     * Also bound to the layoutBackground view, so tapping the background counts as a like.
     */
    @OnClick
    public void likeClicked(View view) {
        if (listener != null)
            listener.onLike(true);
        dismiss();
    }

    @OnClick
    public void inviteClicked(View view) {
        if (listener != null)
            listener.onInvite(true);
        dismiss();
    }

    public interface InitialLikeListener {
        void onLike(final Boolean like);

        void onInvite(final Boolean invite);
    }
}
