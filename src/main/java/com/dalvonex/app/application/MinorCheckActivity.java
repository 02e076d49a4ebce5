/*
 * Shows a fixed minor-check screen with a white navigation bar. Pressing back closes this activity
 * and every activity below it in the task, so the user cannot return into the app from here.
 */
package com.dalvonex.app.application;

import android.os.Bundle;

import com.dalvonex.app.R;

import app.util.AppUtils;
import unnamed.BaseActivity;

public class MinorCheckActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minor_check);

        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
        super.onBackPressed();
    }
}
