/*
 * Selection callback that logs an event, stores the chosen ItemValues as kid, then redraws through
 * populateFields; a null profile chain skips only the store.
 */
package com.dalvonex.app.ui.edit

import com.dalvonex.app.domain.model.applicationFields.ItemValues

class KidsListener(private val fragment: AboutFragment) : (ItemValues) -> Unit {
    override fun invoke(it: ItemValues) {
        fragment.eventLogger.logEvent("added_kids")
        fragment.profileResponse?.user?.general_information?.kid = it
        fragment.populateFields()
    }
}
