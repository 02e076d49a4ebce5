package com.dalvonex.app.legacy

import android.os.Looper
import android.view.View
import com.dalvonex.app.AisleApplication
import com.dalvonex.app.R
import com.dalvonex.app.activity.HelpCenterActivity
import com.dalvonex.app.activity.LoginScreen
import com.dalvonex.app.activity.NewMenuActivity
import com.dalvonex.app.activity.SplashScreen
import com.dalvonex.app.activity.VerifyPhoneActivity
import com.dalvonex.app.models.entities.ImagePathModel
import com.dalvonex.app.presentation.features.startProviders
import com.dalvonex.app.services.SendFCMService
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AisleApiService
import unnamed.ConfirmDialog
import unnamed.PrefsManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LegacyLoginTest : LegacySession() {

    // A new member logs in with a phone number and the OTP the server sent; the session is stored and
    // the splash screen routes it (an empty number gets the app's own message and asks the server nothing)
    @Test
    fun phoneLoginStoresTheSessionAndRoutesFromTheSplash() {
        val login = Robolectric.buildActivity(LoginScreen::class.java).setup().get()
        login.findViewById<View>(R.id.login_phone_button).performClick()
        assertEquals(VerifyPhoneActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)

        val earlierSession = PrefsManager.getInstance().getString("AUTH_TOKEN", "")
        val verify = Robolectric.buildActivity(VerifyPhoneActivity::class.java).setup().get()
        val sentBefore = Regex("OTP ").findAll(log.toString()).count()
        verify.phoneNumberContinueButton.performClick()
        idleUntil { true }
        assertEquals(sentBefore, Regex("OTP ").findAll(log.toString()).count())
        assertFalse(verify.otpContainer.visibility == View.VISIBLE)

        verify.countryCodeEditView.text = "+91"
        verify.phoneNumberEditView.setText("9123456780")
        verify.phoneNumberContinueButton.performClick()
        idleUntil { verify.otpContainer.visibility == View.VISIBLE }
        val otp = Regex("OTP 919123456780 (\\d+)").find(log.toString())!!.groupValues[1]
        verify.otpEditView.setText(otp)
        verify.otpContinueButton.performClick()
        idleUntil { verify.isFinishing }

        val splash = shadowOf(verify).nextStartedActivity
        assertEquals(SplashScreen::class.java.name, splash.component!!.className)
        val session = PrefsManager.getInstance().getString("AUTH_TOKEN", "")!!
        assertTrue(session.isNotEmpty() && session != earlierSession)
        assertEquals("9123456780", PrefsManager.getInstance().getString("USER_PHONE_NUMBER", null))

        // The splash then registers the device's push token at the server: Firebase's own, which this device already holds
        // in its instance-ID store (the token Firebase would fetch, which needs Google's servers)
        // (the instance-ID store is held statically: one an earlier test of this JVM opened goes first)
        FirebaseInstanceId.clearInstancesForTest()
        startProviders()
        val app = RuntimeEnvironment.getApplication()
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|${FirebaseApp.getInstance().options.gcmSenderId}|*",
            """{"token":"push-9123456780","appVersion":"$version","timestamp":${System.currentTimeMillis()}}""").commit()
        val service = shadowOf(Robolectric.buildActivity(SplashScreen::class.java, splash).setup().get()).nextStartedService
        assertEquals(SendFCMService::class.java.name, service.component!!.className)
        Robolectric.buildService(SendFCMService::class.java, service).create().get().onHandleIntent(service)
        idleUntil { PrefsManager.getInstance().getBoolean("IS_FCM_TOKEN_SENT", false) }
        assertTrue(Regex("DEVICE \\S+ push-9123456780").containsMatchIn(log.toString()))
    }

    // Logout from the menu's help center: the server ends the session, the stored session and the saved
    // database are wiped, and the app starts again at the splash, which opens the login screen; a new login then holds
    @Test
    fun logoutFromTheHelpCenterReturnsToLogin() {
        startProviders()
        Realm.getDefaultInstance().executeTransaction { it.createObject(ImagePathModel::class.java).path = "saved.jpg" }
        AisleApplication.setOwnInfo(AisleApiService.getApi().getOwnInfo().blockingFirst().body())
        val menu = Robolectric.buildActivity(NewMenuActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        menu.findViewById<View>(R.id.help_center).performClick()
        val help = Robolectric.buildActivity(HelpCenterActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        help.findViewById<View>(R.id.logout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = help.supportFragmentManager.fragments.single { it is ConfirmDialog }
        confirm.requireView().findViewById<View>(R.id.confirmButton).performClick()
        idleUntil { shadowOf(help).peekNextStartedActivity() != null }

        assertTrue(log.toString().contains("POST /signout_api -> 200"))
        assertEquals("", PrefsManager.getInstance().getString("AUTH_TOKEN", ""))
        assertTrue(Realm.getDefaultInstance().where(ImagePathModel::class.java).equalTo("path", "saved.jpg").findAll().isEmpty())
        val splash = Robolectric.buildActivity(SplashScreen::class.java, shadowOf(help).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(LoginScreen::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)

        // Signed in again in the same run of the app: the splash's check carries the new session, not the one ended
        val verify = Robolectric.buildActivity(VerifyPhoneActivity::class.java).setup().get()
        verify.countryCodeEditView.text = "+91"
        verify.phoneNumberEditView.setText(mobile)
        verify.phoneNumberContinueButton.performClick()
        idleUntil { verify.otpContainer.visibility == View.VISIBLE }
        verify.otpEditView.setText(Regex("OTP 91$mobile (\\d+)").findAll(log.toString()).last().groupValues[1])
        verify.otpContinueButton.performClick()
        idleUntil { verify.isFinishing }
        Robolectric.buildActivity(SplashScreen::class.java, shadowOf(verify).nextStartedActivity).setup()
        idleUntil { log.toString().contains("POST /user/verify_user_v1 -> ") }
        assertTrue(log.toString().contains("POST /user/verify_user_v1 -> 200"))
    }
}
