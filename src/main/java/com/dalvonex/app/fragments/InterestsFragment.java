/*
 * A fragment for the onboarding interest screen, with a slider and label for each of eleven
 * topics, a next button, a title and a scroll view. onCreateView inflates the layout, binds the
 * views with ButterKnife, and reads the EDIT_PROFILE argument. It then takes the shared profile
 * from the host activity, which must be an OnBoardActivity. In edit mode it relabels the button.
 */
package com.dalvonex.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.activity.OnBoardActivity;
import com.dalvonex.app.models.entities.ProfileModel;

import java.util.HashMap;

public class InterestsFragment extends Fragment {

    /**
     * Set only from the EDIT_PROFILE argument in onCreateView, and false when there are no
     * arguments or the key is absent.
     */
    public boolean editProfile = false;
    public String titleShowState = "SHOW_TITLE";
    public String titleHideState = "HIDE_TITLE";
    public String titleDefaultState = "HIDE_TITLE";
    public HashMap<String, Integer> valueMap = new HashMap<>();


    @BindView(R.id.seekBar_books)
    public SeekBar bookSeekbar;
    @BindView(R.id.seekBar_cooking)
    public SeekBar cookingSeekbar;
    @BindView(R.id.seekBar_fitness)
    public SeekBar fitnessSeekbar;
    @BindView(R.id.seekBar_music)
    public SeekBar musicSeekbar;
    @BindView(R.id.seekBar_pets)
    public SeekBar petsSeekbar;
    @BindView(R.id.seekBar_plays)
    public SeekBar playsSeekbar;
    @BindView(R.id.seekBar_shopping)
    public SeekBar shoppingSeekbar;
    @BindView(R.id.seekBar_sports)
    public SeekBar sportsSeekbar;
    @BindView(R.id.seekBar_travel)
    public SeekBar travelSeekbar;
    @BindView(R.id.seekBar_television)
    public SeekBar televisionSeekbar;
    @BindView(R.id.seekBar_video_games)
    public SeekBar videoGamesSeekbar;

    @BindView(R.id.textView_books)
    public TextView booksTxt;
    @BindView(R.id.textView_cooking)
    public TextView cookingTxt;
    @BindView(R.id.textView_fitness)
    public TextView fitnessTxt;
    @BindView(R.id.textView_music)
    public TextView musicTxt;
    @BindView(R.id.textView_pets)
    public TextView petsTxt;
    @BindView(R.id.textView_plays)
    public TextView playsTxt;
    @BindView(R.id.textView_shopping)
    public TextView shoppingTxt;
    @BindView(R.id.textView_sports)
    public TextView sportsTxt;
    @BindView(R.id.textView_travel)
    public TextView travelTxt;
    @BindView(R.id.textView_television)
    public TextView televisionTxt;
    @BindView(R.id.textView_video_games)
    public TextView videoGamesTxt;

    @BindView(R.id.button_next)
    public Button nextBtn;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;

    /**
     * Owned by the host activity and fetched again on each onCreateView, so it is null until the
     * view is first created.
     */
    public ProfileModel profile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_interests, container, false);
        // Must follow inflation and come before any use of the @BindView fields, which stay null
        // until this call.
        ButterKnife.bind(this, rootView);

        Bundle bundle = getArguments();

        if(bundle != null)
            editProfile = bundle.getBoolean("EDIT_PROFILE", false);

        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // OnBoardActivity.
        profile = ((OnBoardActivity)getActivity()).getProfileModel();

        // In edit mode the button reads Done; otherwise it keeps the text from the layout.
        if(editProfile){
            nextBtn.setText("Done");
        }
        return rootView;
    }

}
