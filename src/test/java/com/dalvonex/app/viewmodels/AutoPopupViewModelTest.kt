/*
 * Drives AutoPopupViewModel against a BackendSession that is opened before each test and closed
 * after it, reading the view model's LiveData through await. A fetch, a save of only the traits
 * card and a second fetch show the server's sections before and after the save.
 */
package com.dalvonex.app.viewmodels

import android.os.Looper
import androidx.lifecycle.LiveData
import com.dalvonex.app.domain.model.applicationFields.Traits
import com.dalvonex.app.presentation.features.BackendSession
import com.dalvonex.app.presentation.features.await
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older auto-popup against stubs/backend: the server's sections come in, and a saved answer is reported and leaves the popup. */
@RunWith(RobolectricTestRunner::class)
class AutoPopupViewModelTest {
    private lateinit var session: BackendSession

    @Before
    fun signIn() { session = BackendSession("9876500016") }

    @After
    fun tearDown() = session.close()

    @Test
    fun savedTraitsAreReportedAndLeaveThePopup() {
        val viewModel = AutoPopupViewModel(session.repository)
        viewModel.fetchAutoPopupData()
        val popup = viewModel.autoPopup.await()
        assertTrue(popup.auto_pop_up_data.auto_pop_up_order.contains("traits"))

        // The fields AutoPopupFragment sends when only the traits card was answered
        val trait = popup.auto_pop_up_data.traits.first()
        // The empty interest and philosophy lists count as unanswered in Backend's filled check,
        // which treats an empty array as not filled.
        viewModel.saveAutoPopupList(hashMapOf("user_traits" to listOf(Traits(trait.name, trait.order, trait.trait_id, trait.id)),
            "user_interests_v2" to emptyList<Any>(), "preferences" to emptyList<Any>()))
        val settings = viewModel.autoPopupSettings.await()
        assertTrue(settings.hasUpdate() && settings.hasTraits())
        assertFalse(settings.hasInterests() || settings.hasPhilosophy())

        viewModel.fetchAutoPopupData()
        // Traits leaves the order because Backend's missingSections lists it only while
        // user_traits is empty.
        assertFalse(viewModel.autoPopup.await(popup).auto_pop_up_data.auto_pop_up_order.contains("traits"))
    }
}
