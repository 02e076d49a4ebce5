package com.dalvonex.app.presentation.features.home

import android.os.Looper
import androidx.lifecycle.LiveData
import app.di.AppModule
import app.util.DeviceInfo
import app.util.EventLogger
import backend.Backend
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.enum_.SuggestionState
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.home.DiscoverResponse
import com.dalvonex.app.data.response.login.VerifyOtpResponse
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.home.InvitesResponse
import com.dalvonex.app.presentation.features.chat.viewmodel.ChatViewModel
import com.dalvonex.app.presentation.features.home.discover.viewmodel.DiscoverViewModel
import com.dalvonex.app.presentation.features.home.concierge.viewmodel.ConciergeViewModel
import com.dalvonex.app.data.response.concierge.ConciergeListResponse
import java.time.LocalDate
import java.time.Period
import com.dalvonex.app.presentation.features.home.invites.viewmodel.InvitesViewModel
import com.dalvonex.app.presentation.features.profile.viewmodel.ViewProfileViewModel
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** The home tabs' jobs through their view models, against stubs/backend seeded with several profiles. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dataStore = AppModule.provideDataStore(context)
    private val tracker = EventLogger(context).also { it.dataStore = dataStore }
    private val log = ByteArrayOutputStream()
    private val backend = Backend.start(0, PrintStream(log, true))
    private val interceptor = AppModule.provideInterceptor(DeviceInfo(context, tracker), dataStore, tracker)

    // The token is cached app-wide: the unauthorised service clears it, so later tests start logged out
    @After
    fun tearDown() = runBlocking {
        backend.stop()
        System.clearProperty("server.url")
        dataStore.setValue(DataStore.AUTH_TOKEN, "")
        while (dataStore.getValue(DataStore.AUTH_TOKEN, "-") != "") Thread.sleep(10)
        AppModule.provideUnAuthorisedRestApiService(AppModule.provideRetrofit(OkHttpClient()))
        Unit
    }

    /** Logs a seeded member in by OTP and gives a Repository that calls the stand-in server as them. */
    private fun loginAs(phone: String): Repository = runBlocking {
        dataStore.setValue(DataStore.AUTH_TOKEN, "")
        while (dataStore.getValue(DataStore.AUTH_TOKEN, "-") != "") Thread.sleep(10)
        System.setProperty("server.url", "http://127.0.0.1:${backend.port()}")
        val retrofit = AppModule.provideRetrofit(AppModule.provideOkHttpClient(interceptor, context, AppModule.provideLoggingInterceptor()))
        val repository = Repository(DeviceInfo(context, tracker), tracker, AppModule.provideUnAuthorisedRestApiService(retrofit),
            AppModule.provideAuthorisedRestApiService(dataStore, retrofit), AppModule.provideDownloaderService(),
            AppModule.provideNotificationService(AppModule.provideOkHttpClient(interceptor, context, AppModule.provideLoggingInterceptor())))
        repository.sendOtp(hashMapOf("phone_code" to "91", "mobile_number" to phone.removePrefix("91")),
            "0123456789abcdef", "fedcba9876543210", false).last()
        val otp = Regex("OTP $phone (\\d+)").findAll(log.toString()).last().groupValues[1]
        val verified = repository.verifyOtp(hashMapOf("phone_code" to "91", "mobile_number" to phone.removePrefix("91"), "otp" to otp)).last()
        val token = ((verified as ApiResponse.Success<*>).data as VerifyOtpResponse).auth_token!!
        dataStore.setValue(DataStore.AUTH_TOKEN, token)
        while (dataStore.getValue(DataStore.AUTH_TOKEN, "") != token) Thread.sleep(10)
        repository
    }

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

    /** Observes a request's LiveData until it answers (Success or Error). */
    private fun <T> awaitResult(data: LiveData<T>): T {
        val observer = androidx.lifecycle.Observer<T> { }
        data.observeForever(observer)
        val end = System.currentTimeMillis() + 10_000
        while ((data.value == null || data.value is ApiResponse.Loading) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        data.removeObserver(observer)
        return data.value!!
    }

    // Invites and chat: an invite received is accepted, and a message sent in the match reaches the other side
    @Test
    fun inviteAcceptedThenChatMessageReachesTheOtherSide() {
        val ananya = loginAs("919900000001")
        val discover = DiscoverViewModel(ananya)
        val males = (awaitChange(discover.getDiscoverProfilesLiveData) { discover.getDiscoverProfiles("") } as DiscoverResponse)
            .matches_list!!.users_list
        val arjunRef = males.first { it.general_information.first_name == "Arjun" }.general_information.ref_id
        awaitChange(discover.getCuratorFeedbackLiveData) { discover.sendInvite(hashMapOf("ref" to arjunRef, "reply_message" to "Hi Arjun")) }

        val arjun = loginAs("919900000004")
        val invites = InvitesViewModel(arjun)
        val received = awaitChange(invites.invitesAndLikes) { invites.fetchInvitesAndLikes(hashMapOf("sort_by" to "all")) } as InvitesResponse
        val invite = received.invites.single()
        assertEquals("Ananya", invite.general_information.first_name)
        val profile = ViewProfileViewModel(arjun)
        awaitChange(profile.acceptedInviteLiveData) { profile.acceptInvite(hashMapOf("id" to invite.id!!)) }
        val chat = ChatViewModel(arjun)
        val sent = awaitResult(chat.sendChatMessage(hashMapOf("ref" to invite.general_information.ref_id, "text" to "Hello Ananya")))
        assertTrue(sent.toString(), sent is ApiResponse.Success)

        val thread = awaitResult(ChatViewModel(loginAs("919900000001")).fetchChatMessages(hashMapOf("ref" to arjunRef, "page" to 1)))
        val messages = (thread as ApiResponse.Success).data
        assertEquals(listOf("Hi Arjun", "Hello Ananya"), messages.map { it.content })
        assertEquals(listOf(true, false), messages.map { it.own_message })
    }

    // Discover: the first profile shows; like and pass post and the next one shows; after the last, the empty state
    @Test
    fun discoverLikeAndPassUntilEmpty() {
        val model = DiscoverViewModel(loginAs("919900000004"))
        var discover = awaitChange(model.getDiscoverProfilesLiveData) { model.getDiscoverProfiles("") } as DiscoverResponse
        val first = discover.matches_list!!.users_list.map { it.general_information.ref_id }
        assertEquals(3, first.size)

        awaitChange(model.getConnectLiveData) { model.connectProfile(hashMapOf("ref" to first[0])) }
        discover = awaitChange(model.getDiscoverProfilesLiveData) { model.getDiscoverProfiles("") } as DiscoverResponse
        assertEquals(first.drop(1), discover.matches_list!!.users_list.map { it.general_information.ref_id })

        for (ref in first.drop(1)) {
            awaitChange(model.getActivateAccountData) { model.passProfile(hashMapOf("ref" to ref)) }
            discover = awaitChange(model.getDiscoverProfilesLiveData) { model.getDiscoverProfiles("") } as DiscoverResponse
            assertNotEquals(ref, discover.matches_list!!.users_list.firstOrNull()?.general_information?.ref_id)
        }
        assertTrue(discover.matches_list!!.users_list.isEmpty())
        assertEquals(SuggestionState.NO_PROFILES_LEFT, discover.matches_list!!.getSuggestionState())
    }

    // Concierge: the list holds the members of the other gender, and the filter's age range narrows it
    @Test
    fun conciergeListNarrowedByTheAgeFilter() {
        val concierge = ConciergeViewModel(loginAs("919900000004"))
        val all = awaitChange(concierge.conciergeList) { concierge.loadConciergeList(hashMapOf(), true, false) } as ConciergeListResponse
        assertEquals(setOf("Ananya", "Meera", "Riya"), all.users.map { it.general_information.first_name }.toSet())
        val age = Period.between(LocalDate.parse("1996-04-12"), LocalDate.now()).years
        val filtered = awaitChange(concierge.conciergeList) {
            concierge.loadConciergeList(hashMapOf("age_from" to age, "age_to" to age), true, false) } as ConciergeListResponse
        assertEquals(listOf("Ananya"), filtered.users.map { it.general_information.first_name })
    }
}
