package app.profile

import android.os.Looper
import app.payment.menu.PaymentMenuViewModel
import app.util.NavigationEvent
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.BackendSession
import com.dalvonex.app.presentation.features.await
import com.dalvonex.app.presentation.features.subscriptions.viewmodel.PaymentViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile tab's card (name, photo, verification, completion) comes from the server's own info. */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {
    @Test
    fun profileCardShowsOwnInfoFromServer() {
        val session = BackendSession("9900000001")
        try {
            val shared = SharedViewModel(Profile(), session.repository)
            val viewModel = PaymentMenuViewModel(shared, PaymentViewModel(session.repository), session.repository)
            viewModel.refreshState()
            val end = System.currentTimeMillis() + 30_000
            while (viewModel.userName().value == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals("Ananya", viewModel.userName().value)
            assertEquals(true, viewModel.isVerified().value)
            // Name, birth date, gender, place, photo, about, interests and traits filled: 80 of 100
            assertEquals(80, viewModel.profileCompletion().value)
            assertEquals(true, viewModel.showEnhanceBanner().value)
            assertTrue(viewModel.profileImage().value!!.contains("seed-"))
        } finally {
            session.close()
        }
    }

    // Boost tapped before any plan is cached: the plans are fetched and the boost plans go on to the store, as cached ones do
    @Test
    fun boostTappedWithNoCachedPlansGoesOnWithTheFetchedPlans() {
        val session = BackendSession("9900000001")
        try {
            val shared = SharedViewModel(Profile(), session.repository)
            val viewModel = PaymentMenuViewModel(shared, PaymentViewModel(session.repository), session.repository)
            viewModel.checkInviteAccess(session.context)
            val step = viewModel.menuNavigation.await().getContentIfNotHandled() as NavigationEvent.PlanList
            assertEquals("boost", step.cardType)
            assertTrue(step.plans.isNotEmpty() && step.plans == shared.boostPlans)
        } finally {
            session.close()
        }
    }
}
