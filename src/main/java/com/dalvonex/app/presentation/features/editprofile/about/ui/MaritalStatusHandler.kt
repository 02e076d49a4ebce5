/*
 * Handles a picked marital_status_v1 value by logging an event, writing it into the loaded
 * profile, recording it in pendingChanges and refreshing the views.
 */
package com.dalvonex.app.presentation.features.editprofile.about.ui

import com.dalvonex.app.domain.model.applicationFields.ItemValues

class MaritalStatusHandler(private val fragment: AboutFragment) {
    fun onSelected(it: ItemValues) {
        fragment.eventLogger.logEvent("added_status")
        fragment.profileResponse?.user?.general_information?.marital_status_v1 = it
        fragment.pendingChanges.put("marital_status_v1", it)
        fragment.refreshProfileViews()
    }
}
