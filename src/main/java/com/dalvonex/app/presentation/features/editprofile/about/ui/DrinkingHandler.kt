/*
 * Applies a picked drinking_v1 value: it logs an event, writes the value into the profile, records
 * it in pendingChanges, and then refreshes the fragment's views.
 */
package com.dalvonex.app.presentation.features.editprofile.about.ui

import com.dalvonex.app.domain.model.applicationFields.ItemValues

class DrinkingHandler(private val fragment: AboutFragment) {
    fun onSelected(it: ItemValues) {
        fragment.eventLogger.logEvent("added_drinking")
        fragment.profileResponse?.user?.general_information?.drinking_v1 = it
        fragment.pendingChanges.put("drinking_v1", it)
        fragment.refreshProfileViews()
    }
}
