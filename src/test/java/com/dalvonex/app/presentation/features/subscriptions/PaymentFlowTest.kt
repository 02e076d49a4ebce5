package com.dalvonex.app.presentation.features.subscriptions

import com.dalvonex.app.presentation.features.BackendSession
import com.dalvonex.app.presentation.features.await
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.util.CashfreeCheckout
import app.util.PaymentCallback
import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.ui.api.CFPaymentGatewayService
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.domain.model.PurchaseListHash
import com.dalvonex.app.presentation.features.settings.manage_subscription.viewmodel.ManageSubViewModel
import com.dalvonex.app.presentation.features.subscriptions.viewmodel.PaymentViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Paywall purchases through the payment view models against stubs/backend: unpaid stays unpaid, only a paid token gives the plan. */
@RunWith(RobolectricTestRunner::class)
class PaymentFlowTest {
    private lateinit var session: BackendSession
    private val log get() = session.log
    private val backend get() = session.backend
    private val repository get() = session.repository

    @Before
    fun signIn() { session = BackendSession("9876500002") }

    @After
    fun tearDown() = session.close()

    @Test
    fun paywallPurchaseStaysUnpaidUntilPaid() {
        val viewModel = PaymentViewModel(repository)
        viewModel.fetchPaymentInfo(hashMapOf())
        val plan = viewModel.paymentInfo.await().subscription_plans.first()
        val params = hashMapOf<String, Any>("purchase_token" to "tok-1", "product_id" to plan.product_id)

        viewModel.verifyGooglePayment(params)
        val unpaid = viewModel.confirmPayment.await()!!
        assertFalse(unpaid.status)
        assertEquals("Payment not completed", unpaid.message)
        viewModel.fetchOwnInfo()
        assertNull(viewModel.ownInfo.await().active_plan_type)

        backend.markPaid("tok-1")
        viewModel.verifyGooglePayment(params)
        assertTrue(viewModel.confirmPayment.await(unpaid)!!.status)
        val before = viewModel.ownInfo.value
        viewModel.fetchOwnInfo()
        assertEquals("premium", viewModel.ownInfo.await(before).active_plan_type)
    }

    @Test
    fun cashFreeOrderUnpaid() {
        val viewModel = PaymentViewModel(repository)
        viewModel.fetchCashFreeOrderId(hashMapOf("product_id" to "plus_1_month"))
        val order = viewModel.orderId.await()!!
        viewModel.confirmCashFreePayment(hashMapOf("order_id" to order.order_id!!))
        val answer: BooleanResponse = viewModel.confirmPayment.await()!!
        assertFalse(answer.status)
        assertEquals("cashfree", answer.payment_type)
    }

    @Test
    fun restoreFindsOnlyPaidPurchases() {
        val viewModel = ManageSubViewModel(repository)
        viewModel.restorePurchases(listOf(PurchaseListHash("tok-2", "plus_1_month")))
        val none = viewModel.restoreResult.await()!!
        assertFalse(none.status)
        assertEquals("No paid purchase found", none.message)

        backend.markPaid("tok-2")
        viewModel.restorePurchases(listOf(PurchaseListHash("tok-2", "plus_1_month")))
        val restored = viewModel.restoreResult.await(none)!!
        assertTrue(restored.status)
        assertTrue(log.toString().contains("GRANT"))
    }

    @Test
    fun cashfreeAnswerReachesThePayingScreen() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val answers = mutableListOf<String>()
        ViewModelProvider(activity)[SharedViewModel::class.java].paymentCallback = object : PaymentCallback {
            override fun onPaymentFailed() { answers += "failed" }
            override fun onPaymentCompleted(orderId: String) { answers += orderId }
        }
        val viewModel = PaymentViewModel(repository)
        viewModel.fetchCashFreeOrderId(hashMapOf("product_id" to "plus_1_month"))
        val order = viewModel.orderId.await()!!
        CashfreeCheckout.startPayment(activity, CFSession.Environment.PRODUCTION, order.payment_session_id!!, order.order_id!!)
        assertEquals(listOf("failed"), answers)

        CFPaymentGatewayService.getInstance().markPaid(order.order_id!!)
        CashfreeCheckout.startPayment(activity, CFSession.Environment.PRODUCTION, order.payment_session_id!!, order.order_id!!)
        assertEquals(listOf("failed", order.order_id), answers)
    }

}
