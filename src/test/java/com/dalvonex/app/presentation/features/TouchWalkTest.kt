package com.dalvonex.app.presentation.features

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.di.AppModule
import backend.Backend
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import com.google.android.material.tabs.TabLayout
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The app on a phone of 360 by 740 dp, from the launcher by touch alone: welcome, phone number and its country list, OTP,
 * home and each of its tabs, and the dialogs of two. Each touch lands at the control's centre, so a control that is 0 px, off
 * the screen or under another view fails the walk. */
@RunWith(RobolectricTestRunner::class) @GraphicsMode(GraphicsMode.Mode.NATIVE) @Config(qualifiers = "w360dp-h740dp")
class TouchWalkTest {
    private val log = ByteArrayOutputStream()
    private val backend = Backend.start(0, PrintStream(log, true)).also {
        System.setProperty("server.url", "http://127.0.0.1:${it.port()}")
        trustBackend()
    }
    private val dataStore = AppModule.provideDataStore(RuntimeEnvironment.getApplication())

    private fun signOut() = runBlocking {
        dataStore.setValue(DataStore.AUTH_TOKEN, "")
        while (dataStore.getValue(DataStore.AUTH_TOKEN, "-") != "") Thread.sleep(10)
        AppModule.provideUnAuthorisedRestApiService(AppModule.provideRetrofit(OkHttpClient()))
        Unit
    }

    @Before
    fun setUp() {
        startProviders()
        signOut()
        runBlocking { dataStore.setValue(DataStore.HAS_LIKES_FILTERING_TOOLTIP_SHOWN, false) }
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("server.url")
        signOut()
    }

    @Test
    fun aMemberSignsInAndOpensEachTabByTouch() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val nav = activity.getNavController()
        val at = { id: Int -> nav.currentDestination?.id == id }
        waitFor("welcome") { at(R.id.loginFragment) }
        touch(activity.findViewById(R.id.button))
        waitFor("phone screen") { at(R.id.phoneNumberFragment) && activity.findViewById<TextView>(R.id.phoneCodeButton).text.isNotEmpty() }
        touch(activity.findViewById(R.id.phoneCodeButton))
        waitFor("countries") { (activity.findViewById<RecyclerView?>(R.id.recyclerView)?.childCount ?: 0) > 0 }
        touch(activity.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0))
        waitFor("India's code") { activity.findViewById<TextView?>(R.id.phoneCodeButton)?.text.toString() == "+91" }
        activity.findViewById<EditText>(R.id.phoneNumberInput).setText("9900000004")
        touch(activity.findViewById(R.id.phoneContinueButton))
        waitFor("OTP screen") { at(R.id.otpFragment) }
        activity.findViewById<EditText>(R.id.otpInput).setText(Regex("OTP 919900000004 (\\d+)").find(log.toString())!!.groupValues[1])
        touch(activity.findViewById(R.id.otpVerifyButton))
        waitFor("home") { at(R.id.homeFragment) }

        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        for (i in listOf(4, 3, 1, 0)) {
            touch(tabs.getTabAt(i)!!.view)
            waitFor("tab $i") { pager.currentItem == i }
        }
        // Discover's For-You tab opens its info dialog, whose Okay closes it
        waitFor("For You") { activity.findViewById<View?>(R.id.discoverTab)?.isShown == true }
        touch(activity.findViewById(R.id.discoverTab))
        val dialog = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing } }
        waitFor("the For-You dialog") { dialog()?.findViewById<View>(R.id.buttonTwo) != null }
        touch(dialog()!!.findViewById(R.id.buttonTwo))
        waitFor("dialog closed") { dialog() == null }
        // The likes tab's one-time tooltip lists the sort filters; a filter touched closes it
        touch(tabs.getTabAt(2)!!.view)
        waitFor("the sort tooltip") { (dialog() as? AlertDialog)?.listView?.childCount == 2 }
        touch((dialog() as AlertDialog).listView.getChildAt(1))
        waitFor("tooltip closed") { dialog() == null }
    }

    /** A finger on the centre of [v]: it has a size, lies in the window, and is the view that the touch there reaches. */
    private fun touch(v: View) {
        val name = if (v.id > 0) v.resources.getResourceEntryName(v.id) else "${v.javaClass.simpleName} ${(v as? TextView)?.text ?: ""}"
        val root = v.rootView
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val box = Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
        assertTrue("$name is 0 px", v.isShown && v.width > 0 && v.height > 0)
        assertTrue("$name $box is off the ${root.width}x${root.height} screen", Rect(0, 0, root.width, root.height).contains(box))
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.let { assertTrue("$name is under $it", it.window!!.decorView === root) }
        val hit = target(root, box.centerX(), box.centerY())
        assertTrue("$name is under $hit", generateSequence(hit) { it.parent as? View }.any { it === v } || hit is AdapterView<*> && v.parent === hit)
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, box.exactCenterX(), box.exactCenterY(), 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, box.exactCenterX(), box.exactCenterY(), 0))
    }

    /** The topmost view at (x, y) that takes a touch (a list takes its rows'), as a touch there finds it: children last drawn first. */
    private fun target(v: View, x: Int, y: Int): View? {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        if (v.visibility != View.VISIBLE || !Rect(at[0], at[1], at[0] + v.width, at[1] + v.height).contains(x, y)) return null
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) target(v.getChildAt(i), x, y)?.let { return it }
        return v.takeIf { it.isClickable || it is AdapterView<*> }
    }
}
