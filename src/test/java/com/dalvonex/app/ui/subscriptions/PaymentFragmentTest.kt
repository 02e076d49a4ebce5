/*
 * Builds the app's activity under Robolectric, adds a BaseFragment under the nav host and the
 * paywall fragment under it, then reads the paywall's views through its view binding. The prices
 * come while a BackendSession is open; it is opened after launch routing reaches login and closed
 * in finally.
 */
package com.dalvonex.app.ui.subscriptions

import android.os.Looper
import com.dalvonex.app.presentation.features.waitFor
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.dalvonex.app.R
import com.dalvonex.app.presentation.features.BackendSession
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import com.dalvonex.app.ui.BaseFragment
import com.dalvonex.app.viewmodels.HomeViewModel
import databinding.FragmentPaymentBinding
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older paywall (which no destination opens) under the app's graph: the server's plus plans shown, and a tapped row selecting its plan. */
@RunWith(RobolectricTestRunner::class)
class PaymentFragmentTest {
    @Test
    fun showsTheServersPlansAndSelectsTheTappedPlan() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("welcome") { activity.getNavController().currentDestination?.id == R.id.loginFragment }
        val session = BackendSession("9811144466")
        try {
            // Set on the activity-scoped HomeViewModel before the paywall is added, so the value
            // is already there when the paywall starts.
            ViewModelProvider(activity)[HomeViewModel::class.java].userId = 1
            // Hosted as the child of a screen of the graph, whose view models it shares
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            val parent = BaseFragment()
            // commitNow adds the parent at once, so its child manager can take the paywall on the
            // next line.
            host.childFragmentManager.beginTransaction().add(parent, "parent").commitNow()
            val paywall = PaymentFragment().apply { arguments = bundleOf("plan" to 2, "bought_from" to "menu_tab") }
            parent.childFragmentManager.beginTransaction().add(paywall, "paywall").commitNow()
            // Binds to the paywall's existing view instead of inflating a new one.
            val b = FragmentPaymentBinding.bind(paywall.requireView())

            // Only the six-month price is waited for; the other two are then checked directly.
            waitFor("server's plans") { b.plusSixMonthPlan.tvPrice.text.toString() == "2199" }
            assertEquals(listOf("499", "1299"), listOf(b.plusMonthlyPlan.tvPrice.text.toString(), b.plusThreeMonthPlan.tvPrice.text.toString()))
            assertEquals(listOf("Plus", "Premium", "Concierge"), (0 until b.tabLayout.tabCount).map { b.tabLayout.getTabAt(it)!!.text.toString() })
            assertTrue(b.plusPlanCenter.root.isSelected)

            // Tapping the llAidedfilteringtool row moves the selection from the centre plan to
            // plusPlanEnd.
            b.llAidedfilteringtool.root.performClick()
            assertTrue(b.plusPlanEnd.root.isSelected)
            assertFalse(b.plusPlanCenter.root.isSelected || b.plusPlanStart.root.isSelected)
        } finally {
            session.close()
        }
    }
}
