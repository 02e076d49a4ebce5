/*
 * Selection callback that logs an event, stores the chosen ItemValues as marital_status_v1, then
 * redraws through populateFields; a null profile chain skips only the store.
 */
package com.dalvonex.app.ui.edit

import com.dalvonex.app.domain.model.applicationFields.ItemValues

class MaritalStatusListener(private val fragment: AboutFragment) : (ItemValues) -> Unit {
    override fun invoke(it: ItemValues) {
        fragment.eventLogger.logEvent("added_status")
        fragment.profileResponse?.user?.general_information?.marital_status_v1 = it
        fragment.populateFields()
    }
}
