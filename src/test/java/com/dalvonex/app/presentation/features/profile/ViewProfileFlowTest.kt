package com.dalvonex.app.presentation.features.profile

import android.os.Looper
import androidx.lifecycle.LiveData
import com.dalvonex.app.data.response.home.DiscoverResponse
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.presentation.features.BackendSession
import com.dalvonex.app.presentation.features.home.discover.viewmodel.DiscoverViewModel
import com.dalvonex.app.presentation.features.profile.viewmodel.ViewProfileViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** View profile's jobs through its view model, with the requests ViewProfileFragment sends, against stubs/backend. */
@RunWith(RobolectricTestRunner::class)
class ViewProfileFlowTest {
    private val session = BackendSession("9900000004")

    @After
    fun tearDown() = session.close()

    /** Runs the main looper until the view model's request sets a new value. */
    private fun <T> awaitChange(data: LiveData<T>, start: () -> Unit): T {
        val before = data.value
        start()
        val end = System.currentTimeMillis() + 10_000
        while (data.value === before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return data.value!!
    }

    private fun discoverRefs(model: DiscoverViewModel) =
        (awaitChange(model.getDiscoverProfilesLiveData) { model.getDiscoverProfiles("") } as DiscoverResponse)
            .matches_list!!.users_list.map { it.general_information.ref_id }

    // A profile opened from discover shows with its photos; blocking it (report with its ref) takes it out of discover
    @Test
    fun profileOpensFromDiscoverAndBlockRemovesIt() {
        val discover = DiscoverViewModel(session.repository)
        val ref = discoverRefs(discover).first()

        val model = ViewProfileViewModel(session.repository)
        val opened = awaitChange(model.profileLiveData) { model.fetchProfile(hashMapOf("ref" to ref)) } as ProfileResponse
        assertEquals(ref, opened.user.general_information.ref_id)
        assertTrue(opened.user.photos.isNotEmpty())

        awaitChange(model.blockReportLiveData) { model.reportBlock(hashMapOf("ref" to ref)) }
        assertFalse(ref in discoverRefs(discover))
    }
}
