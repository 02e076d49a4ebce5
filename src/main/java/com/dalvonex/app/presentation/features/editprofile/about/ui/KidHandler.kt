/*
 * Applies a picked kid value: it logs an event, sets the profile field, records the change in
 * pendingChanges, and then refreshes the profile views.
 */
package com.dalvonex.app.presentation.features.editprofile.about.ui

import com.dalvonex.app.domain.model.applicationFields.ItemValues

class KidHandler(private val fragment: AboutFragment) {
    fun onSelected(it: ItemValues) {
        fragment.eventLogger.logEvent("added_kids")
        fragment.profileResponse?.user?.general_information?.kid = it
        // This runs even if the profile chain above is null, so the change is still queued.
        fragment.pendingChanges.put("kid", it)
        fragment.refreshProfileViews()
    }
}
