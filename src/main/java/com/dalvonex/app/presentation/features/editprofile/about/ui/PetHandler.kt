/*
 * Applies a picked pet value: it logs an event, sets the profile field, queues the change under
 * "pet", and then asks the fragment to redraw.
 */
package com.dalvonex.app.presentation.features.editprofile.about.ui

import com.dalvonex.app.domain.model.applicationFields.ItemValues

class PetHandler(private val fragment: AboutFragment) {
    fun onSelected(it: ItemValues) {
        fragment.eventLogger.logEvent("added_pets")
        fragment.profileResponse?.user?.general_information?.pet = it
        fragment.pendingChanges.put("pet", it)
        fragment.refreshProfileViews()
    }
}
