package navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalvonex.app.R
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity

/** Actions out of the splash screen (nav_graph.xml). */
class SplashDirections private constructor() {
    companion object {
        /** Login, unless the launch call has told the splash where a signed-in user goes. */
        fun actionNext(): NavDirections =
            SplashActivity.getInstance()?.launchDirections ?: ActionOnlyNavDirections(R.id.actionNext)
    }
}
