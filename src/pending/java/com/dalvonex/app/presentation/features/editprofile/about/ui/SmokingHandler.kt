package com.dalvonex.app.presentation.features.editprofile.about.ui

import com.dalvonex.app.domain.model.applicationFields.ItemValues

class SmokingHandler(private val fragment: AboutFragment) {
    fun onSelected(it: ItemValues) {
        fragment.eventLogger.logEvent("added_smoking")
        // Does nothing when the profile is unloaded; the pending change below is queued
        // regardless.
        fragment.getProfileResponse()?.user?.general_information?.smoking_v1 = it
        fragment.getPendingChanges().put("smoking_v1", it)
        fragment.refreshProfileViews()
    }
}
