/*
 * Builds the pages of the profile form pager. In preference-editing mode there is a single
 * PreferencesFragment page; otherwise there are four pages chosen by position, each given
 * arguments for edit mode and the optional image prompts.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalvonex.app.fragments.AppearanceFragment;
import com.dalvonex.app.fragments.GeneralInfoFragment;
import com.dalvonex.app.fragments.PreferencesFragment;
import com.dalvonex.app.fragments.WorkFragment;
import com.dalvonex.app.models.entities.ImagePrompt;

import java.util.ArrayList;

/**
 * The application form's steps: about (0), photos (1), work (2), philosophy (3). Editing opens one
 * step of it (EDIT_PROFILE); the photo step gets the image prompts. Preference editing shows only
 * the philosophy step.
 */
public class OnBoardPagerAdapter extends FragmentStatePagerAdapter {
    private final boolean editProfile;
    private final boolean editPreferences;
    private final ArrayList<ImagePrompt> imagePrompts;

    public OnBoardPagerAdapter(FragmentManager fm, boolean editProfile, boolean fromDiscover, boolean editPreferences, ArrayList<ImagePrompt> imagePrompts) {
        // With this behaviour only the page on screen reaches the resumed state; the others stop
        // at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.editProfile = editProfile;
        this.editPreferences = editPreferences;
        this.imagePrompts = imagePrompts;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment page;
        // Preference editing wins over position: any position returns PreferencesFragment, which
        // matches the count of one. Otherwise positions three and above also fall to
        // PreferencesFragment.
        if (editPreferences) page = new PreferencesFragment();
        else if (position == 0) page = new GeneralInfoFragment();
        else if (position == 1) page = new AppearanceFragment();
        else if (position == 2) page = new WorkFragment();
        else page = new PreferencesFragment();
        Bundle args = new Bundle();
        // True when either editing flag is set, so preference editing also opens its page in edit
        // mode.
        args.putBoolean("EDIT_PROFILE", editProfile || editPreferences);
        // Every page, not only the photo step, receives the prompts whenever the list is non-null.
        if (imagePrompts != null) args.putParcelableArrayList("com.dalvonex.app.image_prompt", imagePrompts);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() { return editPreferences ? 1 : 4; }
}
