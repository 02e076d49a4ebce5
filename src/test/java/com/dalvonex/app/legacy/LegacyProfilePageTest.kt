package com.dalvonex.app.legacy

import android.view.View
import android.view.ViewGroup
import com.dalvonex.app.R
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
class LegacyProfilePageTest : LegacySession() {
    override val mobile = "9900000004"

    private fun allViews(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else listOf(v)

    // A profile picked in the home list opens over it (the plain profile page sets itself up) with the member's photo row
    @Test
    fun profileOpensFromHomeList() {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.dalvonex.app.com.squareup.picasso")
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val list = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        idleUntil { list.gridUsers?.isNotEmpty() == true }
        val index = list.gridUsers.indexOfFirst { it.general_information.firstName == "Riya" }
        list.onItemClicked(index - 1)
        idleUntil { home.profileFragment?.view?.let { v -> allViews(v).any { it.id == R.id.invite_image && it.isShown } } == true }
        assertEquals("Riya", home.profileFragment!!.userModel.general_information.firstName)
    }
}
