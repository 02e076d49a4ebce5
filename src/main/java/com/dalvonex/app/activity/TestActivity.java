/*
 * Activity that only inflates the activity_test layout on top of BaseActivity's setup; it has no
 * state or behavior of its own.
 */
package com.dalvonex.app.activity;

import android.os.Bundle;

import com.dalvonex.app.R;

import unnamed.BaseActivity;

public class TestActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
