package com.dalvonex.app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.models.responses.Exclusivity;

import androidx.fragment.app.DialogFragment;

/**
 * Popup that shows the exclusivity member text. A tap on the background or on the button both lead
 * to dismiss().
 */
public class ExclusivityPopupDialog extends DialogFragment {

    @BindView(R.id.parent_layout)
    public ConstraintLayout parent_layout;

    @BindView(R.id.button)
    public Button button;

    @BindView(R.id.description)
    public TextView description;


    public Exclusivity exclusivity;

    public ExclusivityPopupDialog() {
    }

    /**
     * Must be set before onViewCreated runs. If it is still null there, onViewCreated calls dismiss() and returns without
     * wiring any listener or text.
     */
    public void setExclusivity(Exclusivity exclusivity) {
        this.exclusivity = exclusivity;
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout attributes are ignored. The window size
        // comes from onStart.
        View view = inflater.inflate(R.layout.layout_exclusivity_popup, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public int getTheme() {
        return R.style.Theme_PopupInNavigationBar;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        if (exclusivity == null) {
            dismiss();
            return;
        }

        parent_layout.setOnClickListener(view1 -> onBackgroundClicked(view1));
        button.setOnClickListener(view1 -> onButtonClicked(view1));
        description.setText(exclusivity.getExclusivity_member_text());
    }

    /***********************************************
     * View Handlers
     ***********************************************/
    private void onBackgroundClicked(View view) {
        dismiss();
    }

    private void onButtonClicked(View view) {
        dismiss();
    }
}
