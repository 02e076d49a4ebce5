/*
 * Handles a picked mbti value by logging an event, writing it into the loaded profile, recording
 * it under "mbti" in pendingChanges and refreshing the views.
 */
package com.dalvonex.app.presentation.features.editprofile.about.ui

import com.dalvonex.app.domain.model.applicationFields.ItemValues

class MbtiHandler(private val fragment: AboutFragment) {
    fun onSelected(it: ItemValues) {
        fragment.eventLogger.logEvent("added_personality")
        fragment.profileResponse?.user?.general_information?.mbti = it
        fragment.pendingChanges.put("mbti", it)
        fragment.refreshProfileViews()
    }
}
