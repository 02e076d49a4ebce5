package com.dalvonex.app.presentation.features.editprofile.base.ui

import com.dalvonex.app.data.dataStore.DataStore
import app.binding.SwitchRowBinding

/**
 * Handles the toggle click action for the profile sharing switch.
 *
 * If the toggle has not been previously clicked:
 * - Marks the toggle as clicked in [DataStore]
 * - Toggles the switch state manually
 * - Triggers the `onProfileSharingEnabled` callback
 *
 * If already clicked before:
 * - Triggers the `onProfileSharingDisabled` callback
 *
 * @param binding The [SwitchRowBinding] containing the toggle switch.
 */
internal suspend fun EditProfileFragment.ProfileSharingToggleAction(binding: SwitchRowBinding) {
    val isToggleClicked =
        dataStore.getValue(DataStore.IS_PROFILE_SHARING_TOGGLE_CLICKED, false)

    // The flag is written before the switch flips, so only the first call ever enables. Nothing
    // here clears it, so every later call disables.
    if (!isToggleClicked) {
        dataStore.setValue(DataStore.IS_PROFILE_SHARING_TOGGLE_CLICKED, true)
        // The switch is flipped in code only on that first call.
        binding.toggleSwitch.isChecked = !binding.toggleSwitch.isChecked
        onProfileSharingEnabled()
    } else {
        onProfileSharingDisabled()
    }
}
