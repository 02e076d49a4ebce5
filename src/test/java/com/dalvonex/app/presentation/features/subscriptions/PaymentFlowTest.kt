/*
 * Drives the app's purchase paths and checks that a plan is granted only after the backend holds a
 * paid token or order. Some tests launch SplashActivity under Robolectric and tap through real
 * screens; others call PaymentViewModel, ManageSubViewModel, BillingManager or CashfreeCheckout
 * directly over the session's repository. Each test gets a fresh BackendSession from signIn, which
 * tearDown closes. Its log is searched to show that verification or a grant did or did not reach
 * the server, and markPaid on the backend or the gateway service switches a token or order to paid
 * between two otherwise identical calls.
 */
package com.dalvonex.app.presentation.features.subscriptions

import com.dalvonex.app.presentation.features.BackendSession
import com.dalvonex.app.presentation.features.waitFor
import com.dalvonex.app.presentation.features.startProviders
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding.ContentScreenBinding
import app.binding.CardListBinding
import app.binding.GuidedLayoutBinding
import app.ui.dialog.CommentsBottomSheet
import com.dalvonex.app.data.response.subscriptions.CashFreeResponse
import com.dalvonex.app.presentation.features.oldmenu.ui.MenuFragment
import com.dalvonex.app.presentation.features.oldmenu.viewmodel.MenuViewModel
import app.util.BillingManager
import app.util.PurchaseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import app.ui.dialog.PlanUpgradeSheet
import com.dalvonex.app.R
import com.dalvonex.app.presentation.features.subscriptions.ui.NewPaymentFragment
import com.google.android.material.tabs.TabLayout
import java.time.Duration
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
import org.robolectric.shadows.ShadowLog

/** Paywall purchases against stubs/backend and the Play Store stand-in: unpaid stays unpaid, only a paid token gives the plan. */
@RunWith(RobolectricTestRunner::class)
class PaymentFlowTest {
    /**
     * Set in signIn before each test; paywallBuyAnsweredUnpaid closes it and replaces it, so log,
     * backend and repository are getters that always read the current session.
     */
    private lateinit var session: BackendSession
    private val log get() = session.log
    private val backend get() = session.backend
    private val repository get() = session.repository

    @Before
    fun signIn() { session = BackendSession("9876500002") }

    @After
    fun tearDown() = session.close()

    /**
     * Flattens the fragment tree depth first, each fragment before its children, so fragments
     * nested in child managers (the paywall, sheets) are found too.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * Returns the first shown TextView with exactly this text, searching children in index order;
     * isShown also rejects a view whose ancestors are hidden or detached.
     */
    private fun text(v: View?, text: String): TextView? = when (v) {
        is TextView -> v.takeIf { it.isShown && it.text.toString() == text }
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { text(v.getChildAt(it), text) }
        else -> null
    }

    /**
     * Clicks the label's direct parent, so this works only where that parent is the clickable row.
     */
    private fun tapRow(activity: SplashActivity, title: String) {
        // Looked up again on each use instead of captured once.
        val root = { activity.findViewById<View>(android.R.id.content) }
        waitFor(title) { text(root(), title) != null }
        (text(root(), title)!!.parent as View).performClick()
    }

    // The paywall as a member without a plan meets it: a locked preference, on the preferences screen the profile tab opens
    @Test
    fun paywallBuyAnsweredUnpaid() {
        // Switches to another member before startProviders and the launch, so the screens below
        // run for that member rather than the one from signIn.
        session.close(); session = BackendSession("9900000004"); startProviders()
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val nav = activity.getNavController()
        waitFor("home") { nav.currentDestination?.id == R.id.homeFragment }
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(4)!!.select()
        tapRow(activity, "Preferences")
        tapRow(activity, "Marital Status")
        // Rebinds on each call; singleOrNull gives null while there is no paywall, or more than
        // one, so the waits tolerate screens still changing.
        val paywall = { all(activity.supportFragmentManager).filterIsInstance<NewPaymentFragment>().singleOrNull()?.view?.let { ContentScreenBinding.bind(it) } }
        // The purchase button's text is empty until the plans are filled in, so this waits for
        // prices, not just for the destination.
        waitFor("paywall") { nav.currentDestination?.id == R.id.newPaymentFragment && paywall()?.purchaseButton?.text?.isNotEmpty() == true }
        // The premium tab's plans at the store's prices; Buy on the six-month plan
        paywall()!!.premiumTab.performClick()
        paywall()!!.thirdPlanOption.root.performClick()
        // The two figures agree if six months count as 180 days: 4499 × 7 / 180 ≈ 174.96.
        assertEquals("₹174.96/wk", paywall()!!.thirdPlanOption.priceText.text.toString())
        assertEquals("Get 6 months for ₹4499.00", paywall()!!.purchaseButton.text.toString())
        paywall()!!.purchaseButton.performClick()

        // The store answers that the payment did not go through: the billing manager passes nothing on, nothing is verified
        // or granted, no success sheet, still the paywall, and the server holds the member unpaid
        waitFor("the store's answer") { ShadowLog.getLogsForTag("BillingManager").any { it.msg == "onPurchasesUpdated() got unknown resultCode: 6" } }
        // Checks isAdded, so a sheet instance that is not attached does not count as shown.
        assertFalse(all(activity.supportFragmentManager).filterIsInstance<PlanUpgradeSheet>().any { it.isAdded })
        assertEquals(R.id.newPaymentFragment, nav.currentDestination?.id)
        // A new view model over the same repository reads the member's state from the server,
        // independent of the screen.
        val viewModel = PaymentViewModel(repository)
        viewModel.fetchOwnInfo()
        assertNull(viewModel.ownInfo.await().active_plan_type)

        // A restart restores no purchase: the store holds none, so home opens with nothing verified or granted
        startProviders()
        val restarted = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The setup line is logged once per launch, so waiting for two makes sure the restarted
        // activity's own store connection has finished.
        waitFor("home again, the store connected") { restarted.getNavController().currentDestination?.id == R.id.homeFragment &&
            ShadowLog.getLogsForTag("BillingManager").count { it.msg == "Setup finished. Response code: 0" } == 2 }
        // The session log is the record of calls that reached the backend; neither a verification
        // nor a grant may appear in it.
        assertFalse(log.toString().contains("verify_android_payments") || log.toString().contains("GRANT"))
    }

    @Test
    fun paywallPurchaseStaysUnpaidUntilPaid() {
        val viewModel = PaymentViewModel(repository)
        // An empty parameter map; the first plan's product id is paired with a fixed token.
        viewModel.fetchPaymentInfo(hashMapOf())
        val plan = viewModel.paymentInfo.await().subscription_plans.first()
        val params = hashMapOf<String, Any>("purchase_token" to "tok-1", "product_id" to plan.product_id)

        viewModel.verifyGooglePayment(params)
        val unpaid = viewModel.confirmPayment.await()!!
        assertFalse(unpaid.status)
        assertEquals("Payment not completed", unpaid.message)
        viewModel.fetchOwnInfo()
        assertNull(viewModel.ownInfo.await().active_plan_type)

        // The same token and params are sent again, so only the paid mark differs from the first
        // call.
        backend.markPaid("tok-1")
        viewModel.verifyGooglePayment(params)
        // confirmPayment still holds the unpaid answer, which is why that answer is handed to
        // await here.
        assertTrue(viewModel.confirmPayment.await(unpaid)!!.status)
        // Kept for the same reason: ownInfo already holds the earlier unpaid info.
        val before = viewModel.ownInfo.value
        viewModel.fetchOwnInfo()
        assertEquals("premium", viewModel.ownInfo.await(before).active_plan_type)
    }

    // The branches before a plan is granted: the billing manager passes on no store purchase whose signature the app's key does
    // not verify, nor a cancelled flow; the server refuses a verification without a purchase token, its message on the error stream
    @Test
    fun purchaseVerificationBranches() {
        // Launches the app before the billing manager singleton is used.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val passedOn = mutableListOf<List<Purchase>>()
        val billing = BillingManager.getInstance()
        // Records only what reaches onPurchasesUpdated; the other callbacks are left empty.
        billing.setListener(object : PurchaseListener {
            override fun onPurchasesUpdated(purchases: List<Purchase>) { passedOn.add(purchases.toList()) }
            override fun onPurchaseComplete(purchaseToken: String, productId: String, withprice: Boolean) {}
            override fun onPurchaseUpdate(externalTransactionId: String, replacementMode: Int, prorationMode: Int, isSubscription: Boolean) {}
            override fun onPurchasesFetched(purchaseList: List<PurchaseListHash>) {}
        })
        // A purchased-state purchase with a signature string the app's key does not verify.
        val purchase = Purchase("""{"orderId":"o-1","productId":"premium_1_month","purchaseToken":"tok-3","purchaseState":1}""", "c2lnbmVk")
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(purchase))
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build(), listOf(purchase))
        // One of the two calls passes on an empty list and the other passes on nothing; a list
        // holding the purchase would fail here.
        assertEquals(listOf(emptyList<Purchase>()), passedOn)

        val viewModel = PaymentViewModel(repository)
        // Only product_id, no purchase_token.
        viewModel.verifyGooglePayment(hashMapOf("product_id" to "premium_1_month"))
        assertEquals("purchase_token and product_id are needed", viewModel.error.await().message)
        // The refusal reaches only the error stream; no confirmation is posted.
        assertNull(viewModel.confirmPayment.value)
    }

    @Test
    fun cashFreeOrderUnpaid() {
        val viewModel = PaymentViewModel(repository)
        viewModel.fetchCashFreeOrderId(hashMapOf("product_id" to "plus_1_month"))
        val order = viewModel.orderId.await()!!
        // Confirms the order without any payment, so the answer must be unpaid.
        viewModel.confirmCashFreePayment(hashMapOf("order_id" to order.order_id!!))
        val answer: BooleanResponse = viewModel.confirmPayment.await()!!
        assertFalse(answer.status)
        assertEquals("cashfree", answer.payment_type)
    }

    @Test
    fun restoreFindsOnlyPaidPurchases() {
        val viewModel = ManageSubViewModel(repository)
        // The token has not been marked paid yet.
        viewModel.restorePurchases(listOf(PurchaseListHash("tok-2", "plus_1_month")))
        val none = viewModel.restoreResult.await()!!
        assertFalse(none.status)
        assertEquals("No paid purchase found", none.message)

        backend.markPaid("tok-2")
        viewModel.restorePurchases(listOf(PurchaseListHash("tok-2", "plus_1_month")))
        // restoreResult still holds the refusal, so it is handed to await.
        val restored = viewModel.restoreResult.await(none)!!
        assertTrue(restored.status)
        assertTrue(log.toString().contains("GRANT"))
    }

    @Test
    fun cashfreeAnswerReachesThePayingScreen() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val answers = mutableListOf<String>()
        // The Cashfree result arrives through the activity's SharedViewModel callback, so the
        // paying screen sees it.
        ViewModelProvider(activity)[SharedViewModel::class.java].paymentCallback = object : PaymentCallback {
            override fun onPaymentFailed() { answers += "failed" }
            override fun onPaymentCompleted(orderId: String) { answers += orderId }
        }
        val viewModel = PaymentViewModel(repository)
        viewModel.fetchCashFreeOrderId(hashMapOf("product_id" to "plus_1_month"))
        val order = viewModel.orderId.await()!!
        // The checks follow with no wait, so each answer is delivered within startPayment.
        CashfreeCheckout.startPayment(activity, CFSession.Environment.PRODUCTION, order.payment_session_id!!, order.order_id!!)
        assertEquals(listOf("failed"), answers)

        // Marks the order paid on the gateway service, so the second attempt with the same session
        // and order succeeds.
        CFPaymentGatewayService.getInstance().markPaid(order.order_id!!)
        CashfreeCheckout.startPayment(activity, CFSession.Environment.PRODUCTION, order.payment_session_id!!, order.order_id!!)
        assertEquals(listOf("failed", order.order_id), answers)
    }

    // The menu's comments: the pack picked on its sheet is the one ordered when the store hands the payment to Cashfree
    @Test
    fun menuOrdersTheCommentsPackPicked() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val shared = ViewModelProvider(activity)[SharedViewModel::class.java]
        // The menu reads the server's packs from the shared view model, so they are loaded before
        // the menu is added.
        shared.extraInvitePlans = PaymentViewModel(repository).apply { fetchPaymentInfo(hashMapOf()) }.paymentInfo.await().extra_invites
        val menu = MenuFragment()
        // Added without a container to the nav host's child manager; commitNow creates its view at
        // once.
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.beginTransaction().add(menu, "menu").commitNow()
        val comments = GuidedLayoutBinding.bind(menu.requireView()).panelComments.root
        // The click listener is only set once the menu is ready.
        waitFor("the menu") { comments.hasOnClickListeners() }
        // With the server's packs known, the first tap asks the store for their products and the second opens the sheet
        comments.performClick()
        waitFor("the store's packs") { shared.extraInviteProductDetails.isNotEmpty() }
        comments.performClick()
        // Runs the pending main-thread work so the sheet is shown and its view exists.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = CardListBinding.bind((menu.childFragmentManager.findFragmentByTag("BuyInvitesDialog") as CommentsBottomSheet).requireView())
        // Picks the first pack, which the assertion ties to extraInvitePlans[0], then taps the
        // header text.
        sheet.includedOne.root.performClick()
        sheet.headerText.performClick()
        val orders = mutableListOf<String?>()
        // The view model is scoped to the menu fragment; each order's orderAmount is collected
        // from its request_params.
        ViewModelProvider(menu)[MenuViewModel::class.java].cashFreeOrderId.observeForever { (it as CashFreeResponse?)?.let { orders += it.request_params["orderAmount"] } }
        // Calls the activity's store callback directly, as the store would after a payment.
        activity.onPurchaseUpdate("ext-1", 0, 0, false)
        waitFor("the order") { orders.isNotEmpty() }
        // Exactly one order was made, and its amount equals the first pack's price as text.
        assertEquals(listOf(shared.extraInvitePlans[0].price.toString()), orders)
    }

}
