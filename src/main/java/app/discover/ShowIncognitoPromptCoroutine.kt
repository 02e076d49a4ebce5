/*
 * Either resets the cards or signals onBooleanUpdate(true). The choice depends on a stored count,
 * the blocked ids and incognito flags from both responses.
 */
package app.discover

import com.dalvonex.app.data.dataStore.DataStore

internal suspend fun DiscoverFragment.showIncognitoPromptCoroutine() {
    val lastPromptPid = dataStore.getValue(
        DataStore.PRIVATE_MODE_LAUNCH_COUNT, 0
    )
    val showIncognitoPrompt = sharedViewModel.discoverResponse?.show_incognito_mode

    // Elvis binds tighter than ||, so either response marking the user incognito makes this true.
    val showIncognitoPayment = sharedViewModel.profileResponse?.user?.incognito_mode_active
        ?: false || sharedViewModel.discoverResponse?.is_user_incognito == true
    if (lastPromptPid == -1 || sharedViewModel.blockedIds.isNullOrEmpty()) {
        onBooleanUpdate(true)
        return
    }

    if (sharedViewModel.discoverResponse?.user_joined_after_incognito_mode == true && 
        !showIncognitoPayment && showIncognitoPrompt == true) {
        // Cards reset only when the stored count appears among the blocked ids.
        if (sharedViewModel.blockedIds.contains(lastPromptPid)) {
            onCardsReset()
        }
        else {
            onBooleanUpdate(true)
        }
    }
    else {
        onBooleanUpdate(true)
    }
}
