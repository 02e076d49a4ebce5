package com.dalvonex.app.legacy

import com.dalvonex.app.activity.HomeActivity
import com.dalvonex.app.activity.SplashScreen
import com.dalvonex.app.home.HomeFragment
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LegacyHomeTest : LegacySession() {
    override val mobile = "9900000004"

    // A member with a complete profile is routed from the splash to home, whose list holds the profiles the server curated
    @Test
    fun homeListsProfilesFromTheServer() {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.dalvonex.app.com.squareup.picasso")
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        val list = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        idleUntil { list.gridUsers?.isNotEmpty() == true }
        assertEquals(listOf("Ananya", "Meera", "Riya"), list.gridUsers.map { it.general_information.firstName })
    }
}
