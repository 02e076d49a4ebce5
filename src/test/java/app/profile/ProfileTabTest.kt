package app.profile

import android.Manifest
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import ai.syvevia.faceclient.config.DTFaceConfig
import ai.syvevia.faceclient.exception.DTException
import ai.syvevia.faceclient.handlers.FaceCaptureCompletionHandler
import ai.syvevia.faceclient.ui.DTFaceActivity
import face.camera.FaceCaptureFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowCameraCharacteristics
import app.payment.menu.PaymentMenuViewModel
import app.util.NavigationEvent
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.BackendSession
import com.dalvonex.app.presentation.features.await
import com.dalvonex.app.presentation.features.subscriptions.viewmodel.PaymentViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile tab's card (name, photo, verification, completion) comes from the server's own info. */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {
    @Test
    fun profileCardShowsOwnInfoFromServer() {
        val session = BackendSession("9900000001")
        try {
            val shared = SharedViewModel(Profile(), session.repository)
            val viewModel = PaymentMenuViewModel(shared, PaymentViewModel(session.repository), session.repository)
            viewModel.refreshState()
            val end = System.currentTimeMillis() + 30_000
            while (viewModel.userName().value == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals("Ananya", viewModel.userName().value)
            assertEquals(true, viewModel.isVerified().value)
            // Name, birth date, gender, place, photo, about, interests and traits filled: 80 of 100
            assertEquals(80, viewModel.profileCompletion().value)
            assertEquals(true, viewModel.showEnhanceBanner().value)
            assertTrue(viewModel.profileImage().value!!.contains("seed-"))
        } finally {
            session.close()
        }
    }

    // The liveness capture on the camera2 screen (the one a Nexus gets) with no frame to save when a face is reported:
    // the capture ends with CAPTURE_FAILED instead of staying on its progress
    @Test
    fun livenessCaptureWithNothingToSaveEndsWithItsError() {
        ShadowBuild.setModel("Nexus 5")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        var error: DTException? = null
        DTFaceActivity.handler = FaceCaptureCompletionHandler { e, _ -> error = e }
        val intent = Intent(app, DTFaceActivity::class.java).putExtra("dtFaceConfig", DTFaceConfig())
        val activity = Robolectric.buildActivity(DTFaceActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.filterIsInstance<FaceCaptureFragment>().single().onFaceDetected()
        assertEquals(DTException.SyveViaSdkErrorCode.CAPTURE_FAILED, error?.errorCode)
        assertTrue(activity.isFinishing)
    }

    // The camera2 screen paused before its front camera has opened: the camera that opens after the pause is closed,
    // not kept open with no thread for its session
    @Test
    fun cameraOpenedAfterThePauseIsNotKept() {
        ShadowBuild.setModel("Nexus 5")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics()
            .also { shadowOf(it).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT) })
        val intent = Intent(app, DTFaceActivity::class.java).putExtra("dtFaceConfig", DTFaceConfig())
        val controller = Robolectric.buildActivity(DTFaceActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<FaceCaptureFragment>().single()
        fragment.openCamera(640, 480) // as its preview's surface listener does once the surface is ready
        controller.pause()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(fragment.cameraDevice)
    }

    // Boost tapped before any plan is cached: the plans are fetched and the boost plans go on to the store, as cached ones do
    @Test
    fun boostTappedWithNoCachedPlansGoesOnWithTheFetchedPlans() {
        val session = BackendSession("9900000001")
        try {
            val shared = SharedViewModel(Profile(), session.repository)
            val viewModel = PaymentMenuViewModel(shared, PaymentViewModel(session.repository), session.repository)
            viewModel.checkInviteAccess(session.context)
            val step = viewModel.menuNavigation.await().getContentIfNotHandled() as NavigationEvent.PlanList
            assertEquals("boost", step.cardType)
            assertTrue(step.plans.isNotEmpty() && step.plans == shared.boostPlans)
        } finally {
            session.close()
        }
    }
}
