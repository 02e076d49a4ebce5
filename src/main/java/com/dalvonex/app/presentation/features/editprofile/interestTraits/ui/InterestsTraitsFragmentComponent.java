package com.dalvonex.app.presentation.features.editprofile.interestTraits.ui;

/**
 * Fills the dependencies of an InterestsTraitsFragment. InterestsTraitsBaseFragment calls it on
 * attach.
 */
public interface InterestsTraitsFragmentComponent {
    void injectInterestsTraitsFragment(InterestsTraitsFragment instance);
}
