/*
 * Screen offering to pause the account or to move on to deleting it. Pausing goes through
 * PauseAccountPresenter, which is created with this activity as its view. When the account is
 * deactivated, the cached Registration is updated and the app restarts at HomeActivity with a
 * cleared task. Deleting forwards the report options received in the launch intent to
 * ReportDeleteActivity.
 */
package com.dalvonex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.entities.ReportOptions;
import com.dalvonex.app.models.enums.ProfileState;

import java.util.ArrayList;

import unnamed.ActivityRequestCodes;
import app.util.AppUtils;
import unnamed.BaseActivity;
import unnamed.LocaleContextWrapper;
import unnamed.PauseAccountPresenter;
import unnamed.PauseAccountView;
import unnamed.ProgressDialogFragment;

public class PauseAccountActivity extends BaseActivity implements PauseAccountView {
    public PauseAccountPresenter presenter;
    /**
     * Taken from the launch intent extra and passed on unchanged to the delete screen; it is null
     * if the caller did not supply it.
     */
    public ArrayList<ReportOptions> reportOptions;
    @BindView(R.id.back_button)
    public ImageView backButton;

    @BindView(R.id.parent_layout)
    public LinearLayout rootLayout;
    public ProgressDialogFragment loadingDialog;

    @Override
    public void showLoading() {
        // Any dialog still showing is dismissed first, so repeated calls do not stack dialogs; a
        // failure while showing is swallowed and leaves the screen without a spinner.
        dismissLoading();

        loadingDialog = new ProgressDialogFragment();
        try {
            loadingDialog.setCancelable(false);
            loadingDialog.show(getSupportFragmentManager(), "");
        } catch (Exception ignored) {
        }
    }

    @Override
    public void dismissLoading() {
        try {
            // isAdded keeps this from dismissing a dialog that was never shown or is already gone.
            if (loadingDialog != null && loadingDialog.isAdded())
                loadingDialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pause_account);
        // Binding must follow setContentView, since the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        presenter = new PauseAccountPresenter(this);

        reportOptions = getIntent().getParcelableArrayListExtra("com.dalvonex.app.report_options");

        // The cast assumes the back button sits in a RelativeLayout; its left margin is set to 18
        // dp converted to pixels for this device.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        layoutParams.leftMargin = AppUtils.dpToPixels(18, this);
        backButton.setLayoutParams(layoutParams);

        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onAccountDeactivated() {
        Registration registration = Registration.getInstance();
        // The shared Registration is marked deactivated and saved through updateRegistration
        // before this screen is left.
        registration.setProfile_state(ProfileState.deactivated.toString());

        Registration.updateRegistration(registration);
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK removes this activity and everything else in the task, so back
        // cannot return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showTemporaryMessage(null, rootLayout, message);
    }

    @OnClick(R.id.back_button)
    public void onBackButton() {
        onBackPressed();
    }

    @OnClick(R.id.pause_account)
    public void pauseAccount() {
        // Without a network connection no pause request is sent; the user goes to a fresh
        // HomeActivity task instead.
        if (!AppUtils.isNetworkAvailable()) {
            String state = "" + !AppUtils.isNetworkAvailable();

            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else
            presenter.requestPause();
    }

    @OnClick(R.id.delete_account)
    public void deleteAccount () {
        Intent intent = new Intent();
        intent.setClass(this, ReportDeleteActivity.class);
        intent.putParcelableArrayListExtra("com.dalvonex.app.report_options", reportOptions);
        intent.putExtra("IS_REPORT", false);
        // The report options are handed on as received, IS_REPORT is set to false, and the result
        // comes back under the DELETE_ACCOUNT request code.
        startActivityForResult(intent, ActivityRequestCodes.DELETE_ACCOUNT);
    }
}
