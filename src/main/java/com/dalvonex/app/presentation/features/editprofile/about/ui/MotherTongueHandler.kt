/*
 * Applies a chosen mother tongue: it reduces the profile's languages list to that one language,
 * sets mother_tongue, records the change in pendingChanges and refreshes the views.
 */
package com.dalvonex.app.presentation.features.editprofile.about.ui

import com.dalvonex.app.domain.model.applicationFields.ItemValues
import com.dalvonex.app.domain.model.applicationFields.MotherTongueItems

class MotherTongueHandler(private val fragment: AboutFragment) {
    fun onSelected(selectedLanguage: ItemValues) {
        fragment.eventLogger.logEvent("added_mother_tongue")
        // Clearing first leaves exactly one MotherTongueItems entry, built from the selection's id
        // and name with true. If languages or the chain above it is null, both the clear and the
        // add are skipped.
        fragment.profileResponse?.user?.general_information?.languages?.clear()
        fragment.profileResponse?.user?.general_information?.languages?.add(
            MotherTongueItems(
                selectedLanguage.id,
                true,
                selectedLanguage.name
            )
        )
        fragment.profileResponse?.user?.general_information?.mother_tongue = selectedLanguage
        fragment.pendingChanges.put("mother_tongue", selectedLanguage)
        fragment.refreshProfileViews()
    }
}
