/*
 * Applies a picked smoking_v1 value: it logs an event, sets the profile field, records the change
 * in pendingChanges, and then refreshes the fragment's views.
 */
package com.dalvonex.app.presentation.features.editprofile.about.ui

import com.dalvonex.app.domain.model.applicationFields.ItemValues

class SmokingHandler(private val fragment: AboutFragment) {
    fun onSelected(it: ItemValues) {
        fragment.eventLogger.logEvent("added_smoking")
        fragment.profileResponse?.user?.general_information?.smoking_v1 = it
        fragment.pendingChanges.put("smoking_v1", it)
        fragment.refreshProfileViews()
    }
}
