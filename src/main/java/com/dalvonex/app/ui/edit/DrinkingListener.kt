/*
 * Selection callback that logs an event, stores the chosen ItemValues as drinking_v1, then redraws
 * through populateFields; a null profile chain skips only the store.
 */
package com.dalvonex.app.ui.edit

import com.dalvonex.app.domain.model.applicationFields.ItemValues

class DrinkingListener(private val fragment: AboutFragment) : (ItemValues) -> Unit {
    override fun invoke(it: ItemValues) {
        fragment.eventLogger.logEvent("added_drinking")
        fragment.profileResponse?.user?.general_information?.drinking_v1 = it
        fragment.populateFields()
    }
}
