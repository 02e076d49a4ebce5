package com.dalvonex.app.presentation.features.subscriptions

import android.os.Looper
import androidx.lifecycle.LiveData
import app.di.AppModule
import app.util.DeviceInfo
import app.util.EventLogger
import backend.Backend
import com.android.billingclient.api.Purchase
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.login.VerifyOtpResponse
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.presentation.features.settings.manage_subscription.viewmodel.ManageSubViewModel
import com.dalvonex.app.presentation.features.subscriptions.viewmodel.PaymentViewModel
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/** Paywall purchases through the payment view models against stubs/backend: unpaid stays unpaid, only a paid token gives the plan. */
@RunWith(RobolectricTestRunner::class)
class PaymentFlowTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dataStore = AppModule.provideDataStore(context)
    private val tracker = EventLogger(context).also { it.dataStore = dataStore }
    private val log = ByteArrayOutputStream()
    private lateinit var backend: Backend
    private lateinit var repository: Repository
    private lateinit var retrofit: Retrofit

    @Before
    fun signIn() = runBlocking {
        backend = Backend.start(0, PrintStream(log, true))
        System.setProperty("server.url", "http://127.0.0.1:${backend.port()}")
        val client = AppModule.provideOkHttpClient(AppModule.provideInterceptor(DeviceInfo(context, tracker), dataStore, tracker),
            context, AppModule.provideLoggingInterceptor())
        retrofit = AppModule.provideRetrofit(client)
        repository = Repository(DeviceInfo(context, tracker), tracker, AppModule.provideUnAuthorisedRestApiService(retrofit),
            AppModule.provideAuthorisedRestApiService(dataStore, retrofit), AppModule.provideDownloaderService(),
            AppModule.provideNotificationService(client))
        repository.sendOtp(hashMapOf("phone_code" to "91", "mobile_number" to "9876500002"), KEY, IV, false).last()
        val otp = Regex("OTP 919876500002 (\\d+)").find(log.toString())!!.groupValues[1]
        val verified = ((repository.verifyOtp(hashMapOf("phone_code" to "91", "mobile_number" to "9876500002", "otp" to otp)).last()
                as ApiResponse.Success<*>).data as VerifyOtpResponse)
        dataStore.setValue(DataStore.AUTH_TOKEN, verified.auth_token!!)
        while (dataStore.getValue(DataStore.AUTH_TOKEN, "") != verified.auth_token) Thread.sleep(10)
    }

    @After
    fun tearDown(): Unit = runBlocking {
        dataStore.setValue(DataStore.AUTH_TOKEN, "")
        while (dataStore.getValue(DataStore.AUTH_TOKEN, "x") != "") Thread.sleep(10)
        AppModule.provideUnAuthorisedRestApiService(retrofit)
        backend.stop()
        System.clearProperty("server.url")
    }

    /** The first value after [since] that the LiveData takes, with the main looper run meanwhile. */
    private fun <T> LiveData<T>.await(since: T? = null): T {
        var seen: T? = null
        observeForever { if (it != null && it !== since) seen = it }
        val end = System.currentTimeMillis() + 10_000
        while (seen == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        return seen ?: throw AssertionError("no value")
    }

    private fun purchase(token: String, productId: String) =
        Purchase("""{"orderId":"GPA.1","packageName":"com.dalvonex.app","productId":"$productId","purchaseTime":1,"purchaseState":0,"purchaseToken":"$token","acknowledged":false}""", "")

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
        viewModel.restorePurchases(listOf(purchase("tok-2", "plus_1_month")))
        val none = viewModel.restoreResult.await()!!
        assertFalse(none.status)
        assertEquals("No paid purchase found", none.message)

        backend.markPaid("tok-2")
        viewModel.restorePurchases(listOf(purchase("tok-2", "plus_1_month")))
        val restored = viewModel.restoreResult.await(none)!!
        assertTrue(restored.status)
        assertTrue(log.toString().contains("GRANT"))
    }

    private companion object {
        const val KEY = "0123456789abcdef"
        const val IV = "fedcba9876543210"
    }
}
