package com.dalvonex.app.legacy

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import com.dalvonex.app.application.RelationShipGoalFragment
import com.dalvonex.app.models.entities.GeneralInformation
import com.dalvonex.app.models.entities.ItemValues
import com.dalvonex.app.models.entities.Photo
import com.dalvonex.app.models.entities.ProfileModel
import com.dalvonex.app.models.responses.ProfileModelData
import unnamed.AisleApiService
import android.widget.TextView
import com.dalvonex.app.R
import com.dalvonex.app.activity.BannedActivity
import com.dalvonex.app.activity.HomeActivity
import com.dalvonex.app.activity.LoginScreen
import com.dalvonex.app.activity.PhotoActivity
import com.dalvonex.app.activity.SplashScreen
import com.dalvonex.app.activity.VerifyPhoneActivity
import com.dalvonex.app.application.ApplicationActivity
import com.dalvonex.app.application.ListSelectorFragment
import com.dalvonex.app.application.MinorCheckActivity
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.di.AppApplication
import com.dalvonex.app.models.entities.Registration
import com.dalvonex.app.models.responses.AppReleaseResponse
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PrefsManager

/** Where the legacy start sends a member, by the profile state the server answers. */
@RunWith(RobolectricTestRunner::class)
class LegacyRoutingTest : LegacySession() {
    private fun registration(json: String) = Gson().fromJson(json, Registration::class.java)

    // The splash after login: banned, photo review and approved go to their screens; a profile not yet made goes to
    // the form, or to the phone number first when the account has none, or to the minor check under 18
    @Test
    fun splashRoutesByProfileState() {
        val release = Gson().fromJson("""{"invalid_account":false}""", AppReleaseResponse::class.java)
        fun routeOf(json: String): String? {
            // Launched as already authorised, the splash asks the server nothing and only routes the login given here
            val splash = Robolectric.buildActivity(SplashScreen::class.java,
                Intent(RuntimeEnvironment.getApplication(), SplashScreen::class.java).putExtra("IS_AUTHORIZED", true)).create().get()
            splash.onLoginSuccess(registration(json), release)
            return shadowOf(splash).nextStartedActivity?.component?.className
        }
        assertEquals(BannedActivity::class.java.name, routeOf("""{"profile_state":"banned_state"}"""))
        assertEquals(PhotoActivity::class.java.name, routeOf("""{"profile_state":"image_pending_approval"}"""))
        assertEquals(HomeActivity::class.java.name, routeOf("""{"profile_state":"approved"}"""))
        assertEquals(VerifyPhoneActivity::class.java.name, routeOf("""{"has_mobile_number":false}"""))
        assertEquals(ApplicationActivity::class.java.name, routeOf("""{"has_mobile_number":true}"""))
        PrefsManager.getInstance().putString("AGE_MINOR_CHECK", "16")
        assertEquals(MinorCheckActivity::class.java.name, routeOf("""{"has_mobile_number":true}"""))
    }

    // Opened offline, the splash says so and waits; the connection back, it says so and goes on with the session
    @Test
    fun splashOfflineWaitsForTheConnection() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val connectivity = shadowOf(manager)
        val online = manager.activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        val message = splash.findViewById<TextView>(R.id.custom_toast_message)
        assertEquals("You seem to be offline", message.text.toString())
        assertNull(shadowOf(splash).peekNextStartedActivity())
        connectivity.setActiveNetworkInfo(online)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals("You are back online", message.text.toString())
    }

    // A session the server no longer accepts (401 on the splash's start check) is cleared and the login screen opens
    @Test
    fun splashSendsAnExpiredSessionToLogin() {
        PrefsManager.getInstance().putString("AUTH_TOKEN", "expired")
        runBlocking { while (AppApplication.instance.dataStore.getValue(DataStore.AUTH_TOKEN, "") != "expired") Thread.sleep(10) }
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(LoginScreen::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    // The form opens at the member's stage (stage 2: the height question); its end routes by the state the server
    // gave: none keeps the form open, banned and photo review go to their screens, any other state goes home
    @Test
    fun applicationFormRoutesByProfileState() {
        Registration.setRegistration(registration("""{"application_stage":"general_information_stage_2"}"""))
        val form = Robolectric.buildActivity(ApplicationActivity::class.java).setup().get()
        idleUntil { form.supportFragmentManager.fragments.any { it is ListSelectorFragment } }
        fun routeOf(json: String): String? {
            form.routeByProfileState(registration(json))
            return shadowOf(form).nextStartedActivity?.component?.className
        }
        assertNull(routeOf("{}"))
        assertFalse(form.isFinishing)
        assertEquals(BannedActivity::class.java.name, routeOf("""{"profile_state":"banned_state"}"""))
        assertEquals(PhotoActivity::class.java.name, routeOf("""{"profile_state":"image_inappropriate"}"""))
        assertEquals(HomeActivity::class.java.name, routeOf("""{"profile_state":"approved"}"""))
    }

    // A login whose stage is null opens the form at its first page
    @Test
    fun formWithoutAStageOpensAtTheFirstPage() {
        Registration.setRegistration(registration("""{"application_stage":null}"""))
        val form = Robolectric.buildActivity(ApplicationActivity::class.java).setup().get()
        assertEquals(1, form.progressBar.progress)
    }

    // The form's answers (saved as they are given, under its own keys) and its last one, the goal, complete the
    // application: the next launch's splash goes home, not back to the form's first page
    @Test
    fun finishedApplicationOpensHomeOnTheNextLaunch() {
        fun item(name: String) = ItemValues().apply { id = 1; this.name = name }
        val answers = ProfileModel().apply {
            generalInformation = GeneralInformation().apply { firstName = "Asha"; gender = "Female"; dateOfBirth = "05/03/1995"; personalEmail = "asha@example.com"; height = 67
                faith = item("Hindu"); motherTongue = item("Tamil"); maritalStatus = item("Never married") }
            photoList = listOf(Photo().apply { photo = "files/one.png" }, Photo().apply { photo = "files/two.png" })
        }
        AisleApiService.getInstance().editUserProfile(ProfileModelData().apply { profileModel = answers }).blockingFirst()
        Registration.setRegistration(registration("""{"application_stage":"general_information_stage_4"}"""))
        val form = Robolectric.buildActivity(ApplicationActivity::class.java).setup().get()
        idleUntil { (form.supportFragmentManager.findFragmentByTag("RelationShipGoalFragment") as RelationShipGoalFragment?)?.view != null }
        val goals = form.supportFragmentManager.findFragmentByTag("RelationShipGoalFragment") as RelationShipGoalFragment
        goals.adapter.listener.onItemSelected(form.relationshipGoals[0], 0)
        goals.nextImageView.performClick()
        idleUntil { form.lets_go_button_inside.visibility == View.VISIBLE }
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
