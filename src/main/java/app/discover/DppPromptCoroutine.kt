/*
 * Opens the preferences screen from the discover fragment when the server settings put it at
 * position 1 and it has not been shown before. Before navigating, it marks it displayed and logs a
 * click event with the session id.
 */
package app.discover

import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.home.DiscoverResponse
import app.navigation.AppDirections

internal suspend fun DiscoverFragment.dppPromptCoroutine(discoverResponse: DiscoverResponse) {
    // Defaults to false when nothing was stored, so a first run qualifies.
    val isPreferenceScreenShown = dataStore.getValue(DataStore.HAS_SHOWN_PREFERENCE_SCREEN, false)
    if (discoverResponse.settings.dpp_position == 1 && !isPreferenceScreenShown) {
        preferenceDisplayed(true)
        val dppEventParamMap = hashMapOf<String, Any>(
            "tab_name" to "dpp",
            "session_id" to sharedViewModel.sessionId
        )
        logCuratorEvent("settings_preferences_clicked", dppEventParamMap)
        navController.navigate(
            AppDirections.factory.createArguments(
                extraAction = "dpp",
                isFromDpp = true
            )
        )
    }
}
