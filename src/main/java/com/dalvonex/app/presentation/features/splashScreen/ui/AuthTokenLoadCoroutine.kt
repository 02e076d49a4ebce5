package com.dalvonex.app.presentation.features.splashScreen.ui

import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.domain.model.ApiResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the stored auth token into [tokenRef] and clears the service-unavailable flag;
 * with a non-empty token it also observes the auth view model's response.
 */
internal class AuthTokenLoadCoroutine(
    private val tokenRef: Ref.ObjectRef<String>,
    private val activity: SplashActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A missing token reads as empty, which skips the fetch below.
        tokenRef.element = activity.dataStore.getValue(DataStore.AUTH_TOKEN, "")
        // The flag is cleared in storage and on the activity before any fetch starts.
        activity.dataStore.deleteValue(DataStore.SERVICE_UNAVAILABLE)
        SplashActivity.setServiceUnavailable(activity, false)
        // Fetches only when a token exists and shouldShowProfileWarning also allows it.
        if (tokenRef.element.length > 0 && SplashActivity.shouldShowProfileWarning(activity)) {
            val data = SplashActivity.getAuthViewModel(activity).appLaunchLiveData()

            val adapter = ObserverFunctionAdapter<ApiResponse<*>>(
                ApiResponseTypeChecker,
            )

            // The observer is bound to the activity's lifecycle.
            data.observe(activity, adapter)
        }
    }
}
