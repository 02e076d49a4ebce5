/*
 * Runs a two-step flow and returns its result to whoever started the activity. MbtiFragment is
 * shown first; when it reports done, SelectPersonalityFragment is added on top with a slide
 * animation and pushed onto the back stack. The string chosen there is put into the launching
 * intent under "selectedData" and returned with RESULT_OK, and the activity finishes. While
 * MbtiFragment is the top fragment in the container, back presses go to its own handler.
 */
package com.dalvonex.app.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dalvonex.app.R;
import com.dalvonex.app.fragments.mbti.MbtiFragment;
import com.dalvonex.app.fragments.mbti.SelectPersonalityFragment;

import app.util.AppUtils;
import unnamed.BaseActivity;
import unnamed.LocaleContextWrapper;
import androidx.fragment.app.FragmentTransaction;

public class MBTIActivity extends BaseActivity {
    @Override
    public void attachBaseContext(Context base) {
        // Every resource lookup in this activity goes through the wrapped context.
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }

    @Override
    public void onBackPressed() {
        // findFragmentById returns the most recently added fragment in the container. Once
        // SelectPersonalityFragment is added, back falls through to the default, which pops that
        // back stack entry and shows MbtiFragment again.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mbti_layout);
        if (fragment instanceof MbtiFragment) {
            ((MbtiFragment) fragment).onBackPress();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.slide_up, R.anim.nothing);
        setContentView(R.layout.activity_mbtiactivity);

        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));

        showMbti();
    }

    private void showMbti() {
        MbtiFragment fragment = new MbtiFragment();
        fragment.setListener(this::onMbtiDone);
        FragmentTransaction fm = this.getSupportFragmentManager().beginTransaction();
        // Uses replace with no back stack entry, so back from this first step is handled by
        // MbtiFragment or by the activity.
        fm.replace(R.id.mbti_layout, fragment, "MbtiFragment");
        fm.commit();
    }

    /**
     * The Boolean is ignored; any callback moves on to the next step.
     */
    private void onMbtiDone(Boolean done){
        showSelectPersonality();
    }

    private void showSelectPersonality() {
        SelectPersonalityFragment fragment = new SelectPersonalityFragment();
        fragment.setListener(this::returnSelectedData);
        FragmentTransaction fm = this.getSupportFragmentManager().beginTransaction();
        fm.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        fm.add(R.id.mbti_layout, fragment, "SelectPersonalityFragment");
        fm.addToBackStack("SelectPersonalityFragment");
        fm.commit();
    }

    private void returnSelectedData(String str){
        // Reuses the launching intent, so the caller gets back its own extras plus "selectedData".
        Intent returnIntent = getIntent();
        returnIntent.putExtra("selectedData",str);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
