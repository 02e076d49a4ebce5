package com.dalvonex.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalvonex.app.R;

import app.util.AppUtils;
import unnamed.BaseActivity;

/**
 * The signed-out start: SplashScreen opens it when no session is stored. Login goes on with the
 * phone number and its OTP in VerifyPhoneActivity.
 */
public class LoginScreen extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);
        findViewById(R.id.login_phone_button).setOnClickListener(v -> startActivity(new Intent(this, VerifyPhoneActivity.class)));
    }
}
