/*
 * Shows a support dialog marked not cancelable as soon as the activity is created. onCreate reads
 * the stored SUPPORT_URL, which is empty when unset, and hands it to openSupportDialog. The
 * dialog's action handler opens that link when it is non-empty and otherwise calls
 * AppUtils.openSupport with an empty argument.
 */
package com.dalvonex.app.activity;

import android.content.Context;
import android.os.Bundle;

import com.dalvonex.app.R;

import unnamed.BaseActivity;
import unnamed.LocaleContextWrapper;
import unnamed.PrefsManager;
import app.util.AppUtils;
import unnamed.SupportDialog;


public class DisableUtilsActivity extends BaseActivity {

    public String supportUrl = null;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disable_utils);
        getWindow().setStatusBarColor(getResources().getColor(R.color.app_background));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));

        supportUrl = PrefsManager.getInstance().getString("SUPPORT_URL", "");
        openSupportDialog(supportUrl);
    }


    public void openSupportDialog(String url) {
        try {
            SupportDialog supportDialog = new SupportDialog();
            supportDialog.setCancelable(false);
            supportDialog.setListener(new SupportDialog.OnActionListener() {
                @Override
                public void onAction(boolean isAgree) {
                    // The isAgree flag is never read, so either answer reaches the same branch,
                    // which depends only on the URL.
                    if (url != null && !url.isEmpty()) {
                        AppUtils.openUrl(DisableUtilsActivity.this, url);
                    } else {
                        AppUtils.openSupport(DisableUtilsActivity.this, "");
                    }
                }
            });
            supportDialog.show(getSupportFragmentManager(), "");
        }catch (Exception e){

        }
    }
}
