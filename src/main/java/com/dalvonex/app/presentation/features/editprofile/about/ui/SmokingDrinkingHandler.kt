/*
 * Saves both habit answers in one step: each nullable value is written to the profile, where a
 * null clears that field, and then queued only if present.
 */
package com.dalvonex.app.presentation.features.editprofile.about.ui

import com.dalvonex.app.domain.model.applicationFields.ItemValues

class SmokingDrinkingHandler(private val fragment: AboutFragment) {
    fun onSelected(smokingBinary: ItemValues?, drinkingBinary: ItemValues?) {
        fragment.eventLogger.logEvent("added_habits")

        fragment.profileResponse?.user?.general_information?.smoking_v2 = smokingBinary
        fragment.profileResponse?.user?.general_information?.drinking_v2 = drinkingBinary

        // A null value skips its put, so any entry already stored under that key in pendingChanges
        // stays as it was.
        if (smokingBinary != null) fragment.pendingChanges.put("smoking_v2", smokingBinary)
        if (drinkingBinary != null) fragment.pendingChanges.put("drinking_v2", drinkingBinary)

        fragment.refreshProfileViews()
    }
}
