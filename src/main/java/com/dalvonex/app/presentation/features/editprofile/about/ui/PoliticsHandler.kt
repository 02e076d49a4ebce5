/*
 * Handles a picked politics value by logging an event, writing it into the loaded profile,
 * recording it in pendingChanges and refreshing the views.
 */
package com.dalvonex.app.presentation.features.editprofile.about.ui

import com.dalvonex.app.domain.model.applicationFields.ItemValues

class PoliticsHandler(private val fragment: AboutFragment) {
    fun onSelected(it: ItemValues) {
        fragment.eventLogger.logEvent("added_politics")
        fragment.profileResponse?.user?.general_information?.politics = it
        fragment.pendingChanges.put("politics", it)
        fragment.refreshProfileViews()
    }
}
