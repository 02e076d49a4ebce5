/*
 * Opens the preferences screen after exactly five dpp actions if it was not shown before, logging
 * a click first. In every other case it signals onBooleanUpdate(true).
 */
package app.discover

import com.dalvonex.app.data.dataStore.DataStore
import app.navigation.AppDirections

internal suspend fun DiscoverFragment.preferencesPromptCoroutine() {
    val dppActionCount = dataStore.getValue(DataStore.DPP_ACTION_COUNT, 0)
    val isPreferenceScreenShown = dataStore.getValue(DataStore.HAS_SHOWN_PREFERENCE_SCREEN, false)
    // The check uses equality, so counts of 4 or 6 both skip the prompt.
    if (dppActionCount == 5 && !isPreferenceScreenShown) {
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
    else {
        onBooleanUpdate(true)
    }
}
