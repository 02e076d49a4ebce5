/*
 * Handles a picked diet value by logging an event, setting it on the loaded profile, queuing it
 * under "diet" and redrawing the views.
 */
package com.dalvonex.app.presentation.features.editprofile.about.ui

import com.dalvonex.app.domain.model.applicationFields.ItemValues

class DietHandler(private val fragment: AboutFragment) {
    fun onSelected(it: ItemValues) {
        fragment.eventLogger.logEvent("added_diet")
        fragment.profileResponse?.user?.general_information?.diet = it
        fragment.pendingChanges.put("diet", it)
        fragment.refreshProfileViews()
    }
}
