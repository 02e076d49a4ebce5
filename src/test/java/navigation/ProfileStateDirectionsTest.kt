package navigation

import com.dalvonex.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Where the launch and OTP answers send a signed-in user. */
class ProfileStateDirectionsTest {
    private fun next(state: String?, stage: String?, left: List<String>?, unavailable: Boolean = false) =
        ProfileStateDirections.next(state, stage, left, unavailable)?.actionId

    @Test
    fun routesByServiceStateProfileStateAndStagesLeft() {
        assertEquals(R.id.actionToMaintenance, next("banned_state", "completed", emptyList(), unavailable = true))
        assertEquals(R.id.actionToBanned, next("banned_state", "completed", emptyList()))
        assertEquals(R.id.startImageInappropriate, next("image_inappropriate", "completed", emptyList()))
        assertEquals(R.id.actionToUnderAge, next("pending", "underage", listOf("photos")))
        assertEquals(R.id.startNewOnboarding, next("pending", "general_information_stage_1", listOf("introduction")))
        assertEquals(R.id.actionToHome, next("approved", "completed", emptyList()))
        // A failed launch call (no stage) that reported no banned or unavailable state leaves the splash on its way to login.
        assertNull(next("", null, null))
    }
}
