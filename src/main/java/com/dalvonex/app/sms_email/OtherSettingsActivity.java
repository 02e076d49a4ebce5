/*
 * Shows two switches whose checked state means that email or SMS is unsubscribed, as read from the
 * shared SettingsModel. A click asks SettingsPresenter to change that subscription. The presenter
 * answers through updateMailSwitch or updateSmsSwitch, which write the new flag into both the
 * model and the switch. Leaving the screen stores the model back through
 * SettingsModel.setSettingsModel.
 */
package com.dalvonex.app.sms_email;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.SettingsModel;

import app.util.AppUtils;
import unnamed.BaseActivity;
import unnamed.LocaleContextWrapper;
import unnamed.ProgressDialogFragment;
import unnamed.SettingsPresenter;

public class OtherSettingsActivity extends BaseActivity implements SettingsPresenter.SettingsView {

    @BindView(R.id.parent_layout)
    public LinearLayout rootlayout;

    @BindView(R.id.mail_subscription_switch)
    public SwitchCompat mailSwitch;

    @BindView(R.id.sms_subscription_switch)
    public SwitchCompat smsSwitch;

    public SettingsModel settingsModel;
    public ProgressDialogFragment loadingDialog;
    public SettingsPresenter settingsPresenter;

    @OnClick(R.id.back_button)
    public void onBackButton() {
        onBackPressed();
    }

    /**
     * The click has already toggled the switch, so toggling it back keeps the old state on screen
     * until the presenter calls updateMailSwitch with the result.
     */
    private void onMailSwitchClick(View v) {
        mailSwitch.setChecked(!mailSwitch.isChecked());
        // The value sent depends on the model, not the switch: an unsubscribed flag of true sends
        // 0, and false sends 1.
        if (settingsModel.isIs_email_unsubscribed()) {
            settingsPresenter.updateMailSubscription(0);
        } else {
            settingsPresenter.updateMailSubscription(1);
        }
    }

    private void onSmsSwitchClick(View v) {
        // Same pattern as the mail switch: undo the click's toggle and let updateSmsSwitch set the
        // final state.
        smsSwitch.setChecked(!smsSwitch.isChecked());
        if (settingsModel.isIs_sms_unsubscribed()) {
            settingsPresenter.updateSmsSubscription(0);
        } else {
            settingsPresenter.updateSmsSubscription(1);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleContextWrapper, so the activity resolves its
        // resources through the wrapped context.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showTemporaryMessage(null, rootlayout, message);
    }

    @Override
    public void hideLoading() {

        try {
            if (loadingDialog != null && loadingDialog.isAdded()) {
                loadingDialog.dismissDialog();
            }
        } catch (Exception e) {
            e.toString();
        }

    }

    @Override
    public void showLoading() {
        // Dismisses any dialog still shown, so only one loading dialog is attached at a time.
        hideLoading();
        loadingDialog = new ProgressDialogFragment();
        try {
            loadingDialog.setCancelable(false);
            loadingDialog.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void onBackPressed() {
        // The model is saved before super.onBackPressed finishes the activity.
        SettingsModel.setSettingsModel(settingsModel);
        super.onBackPressed();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_settings);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.nothing);

        // Must run after setContentView and before the switch fields below are used, since it
        // assigns those fields.
        ButterKnife.bind(this);

        settingsModel = SettingsModel.getInstance();

        settingsPresenter = new SettingsPresenter(this);

        // Only click listeners drive changes, so setChecked calls from code below and from the
        // presenter send no request.
        mailSwitch.setOnCheckedChangeListener(null);
        mailSwitch.setOnClickListener(v -> onMailSwitchClick(v));

        smsSwitch.setOnCheckedChangeListener(null);
        smsSwitch.setOnClickListener(v -> onSmsSwitchClick(v));

        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));

        mailSwitch.setChecked(settingsModel.isIs_email_unsubscribed());
        smsSwitch.setChecked(settingsModel.isIs_sms_unsubscribed());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        settingsPresenter.detachView();
    }

    @Override
    public void updateMailSwitch(boolean flag) {
        settingsModel.setIs_email_unsubscribed(flag);
        mailSwitch.setChecked(flag);
    }

    @Override
    public void updateSmsSwitch(boolean flag) {
        settingsModel.setIs_sms_unsubscribed(flag);
        smsSwitch.setChecked(flag);
    }
}
