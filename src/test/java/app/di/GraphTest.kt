/*
 * Each test gets its own backend, because JUnit builds a fresh instance per test method and the
 * backend is a field. The server.url system property is pointed at that backend, and tearDown
 * stops it and clears the property so no test sees another's server. Both tests launch the splash
 * activity through its full start-up. They then add fragments to the nav host's child fragment
 * manager and check that those fragments were given the application's own instances.
 */
package app.di

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.ui.matches.MatchesFragment
import backend.Backend
import com.dalvonex.app.R
import com.dalvonex.app.di.AppApplication
import com.dalvonex.app.presentation.features.home.matches.viewmodel.MatchesViewModel
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import com.dalvonex.app.ui.menu.HelpCenterFragment
import com.dalvonex.app.ui.menu.SafetyTipsFragment
import com.dalvonex.app.viewmodels.HelpCenterViewModel
import com.dalvonex.app.viewmodels.HomeViewModel
import com.dalvonex.app.viewmodels.SafetyTipsViewModel
import java.io.PrintStream
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The application's graph: the launcher and its screens get their fields and view models from it. */
@RunWith(RobolectricTestRunner::class)
class GraphTest {
    /**
     * Backend output goes to an in-memory stream that nothing reads. The URL uses the port read
     * back from the started backend.
     */
    private val backend = Backend.start(0, PrintStream(ByteArrayOutputStream(), true)).also {
        System.setProperty("server.url", "http://127.0.0.1:${it.port()}")
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("server.url")
    }

    @Test
    fun screensShareTheAppStoreAndLoggerAndEachGetsItsOwnViewModel() {
        val app = RuntimeEnvironment.getApplication() as AppApplication
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // assertSame checks identity, so the activity must hold the very instances the application
        // holds, not equal copies.
        assertSame(app.dataStore, activity.dataStore)
        assertSame(app.eventLogger, activity.session)
        assertNotNull(activity.updateAppDialog)

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val one = MatchesFragment()
        val two = MatchesFragment()
        // commitNow attaches both fragments at once; idling the main looper then runs any work
        // they posted before the checks.
        host.childFragmentManager.beginTransaction().add(one, "one").add(two, "two").commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(app.dataStore, one.dataStore)
        assertSame(app.eventLogger, two.eventLogger)
        // Each screen's view model comes from its own view model component, the shared one from the activity's
        assertNotSame(ViewModelProvider(one)[MatchesViewModel::class.java], ViewModelProvider(two)[MatchesViewModel::class.java])
    }

    @Test
    fun olderScreensGetTheirFieldsAndViewModelsFromTheGraph() {
        val app = RuntimeEnvironment.getApplication() as AppApplication
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val help = HelpCenterFragment()
        val tips = SafetyTipsFragment()
        host.childFragmentManager.beginTransaction().add(help, "help").add(tips, "tips")
            .setMaxLifecycle(help, Lifecycle.State.CREATED).setMaxLifecycle(tips, Lifecycle.State.CREATED).commitNow()
        assertSame(app.dataStore, help.dataStore)
        assertSame(app.eventLogger, help.eventLogger)
        assertNotNull(help.appInfo)
        assertNotNull(help.pauseAccountDialog)
        assertSame(app.eventLogger, tips.sessionHelper)
        // Their own view models (on BaseFragment and on the plain Fragment alike) and the activity-scoped HomeViewModel
        assertNotNull(ViewModelProvider(help)[HelpCenterViewModel::class.java].repository)
        assertNotNull(ViewModelProvider(tips)[SafetyTipsViewModel::class.java])
        assertNotNull(ViewModelProvider(activity)[HomeViewModel::class.java])
    }
}
