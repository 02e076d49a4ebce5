/*
 * Selection callback that logs an event, stores the chosen ItemValues as mother_tongue, then
 * redraws through populateFields; a null profile chain skips only the store.
 */
package com.dalvonex.app.ui.edit

import com.dalvonex.app.domain.model.applicationFields.ItemValues

class MotherTongueListener(private val fragment: AboutFragment) : (ItemValues) -> Unit {
    override fun invoke(it: ItemValues) {
        fragment.eventLogger.logEvent("added_mother_tongue")
        fragment.profileResponse?.user?.general_information?.mother_tongue = it
        fragment.populateFields()
    }
}
