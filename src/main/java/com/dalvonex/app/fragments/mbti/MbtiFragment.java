/*
 * Shows the personality-type prompt and handles its three buttons. One button tells a listener
 * that the user already knows their type. One asks for confirmation and then opens a personality
 * test in an in-app web view. One closes the host activity. ButterKnife.bind in onCreateView
 * attaches MbtiFragment_ViewBinding, which wires these click methods, and both the close button
 * and onBackPress store a preference flag before finishing the activity.
 */
package com.dalvonex.app.fragments.mbti;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.activity.GenericWebViewActivity;

import unnamed.ConfirmationDialog;
import unnamed.PrefsManager;

public class MbtiFragment extends Fragment {
    /**
     * The host sets this through setListener; while it is null, the "know my type" button does
     * nothing.
     */
    public PersonalityChoiceListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mbti,
                container,
                false);
        ButterKnife.bind(this, root);
        return root;
    }

    /**
     * The host activity calls this instead of the framework, so back navigation takes the same
     * path as the close button.
     */
    public void onBackPress() {
        closeMbti();
    }

    public interface PersonalityChoiceListener {
        void onSelected(Boolean hasMbti);
    }

    @OnClick
    public void findPersonality() {
        showFindPersonalityDialog();
    }

    @OnClick
    public void onClose() {
        closeMbti();
    }

    private void closeMbti() {
        // The flag is written before finish() so it is stored while the activity is still alive.
        PrefsManager.getInstance().putBoolean("HAS_MBTI_CLOSE", false);
        requireActivity().finish();
    }

    @OnClick
    public void knowPersonality() {
        if (listener != null) {
            listener.onSelected(true);
        }
    }

    private void showFindPersonalityDialog() {
        ConfirmationDialog confirmationDialog = new ConfirmationDialog();
        confirmationDialog.setMessage(getString(R.string.personalities_text));
        confirmationDialog
                .setOnConfirmListener(this::openPersonalityTest);

        try {
            // requireActivity throws if the fragment is not attached; that exception and any
            // failure while showing are swallowed, and the dialog simply does not appear.
            confirmationDialog.show(requireActivity().getSupportFragmentManager(), "");
        } catch (Exception ignored) {

        }
    }

    private void openPersonalityTest(boolean result) {
        openWebPage("Personality", "https://www.16personalities.com/");
    }

    private void openWebPage(String title, String url) {
        Intent genericWebView = new Intent();
        // GenericWebViewActivity reads these extras: the page title, the URL under "data", and a
        // flag saying the page was not opened from the profile.
        genericWebView.setClass(requireContext(), GenericWebViewActivity.class);
        genericWebView.putExtra("ACB_TITLE", title);
        genericWebView.putExtra("data", url);
        genericWebView.putExtra("IS_FROM_PROFILE", false);
        startActivity(genericWebView);
    }

    public void setListener(PersonalityChoiceListener mbtiFragmentInterface) {
        this.listener = mbtiFragmentInterface;
    }
}
