/*
 * Builds a real HomeViewModel from the app's AppModule providers and a Repository, with nothing
 * mocked. The test then sets ownInfo directly and reads needsProfileCompletion after each change,
 * using own info parsed from JSON that holds only the two fields in question.
 */
package com.dalvonex.app.viewmodels

import app.di.AppModule
import app.util.DeviceInfo
import app.util.EventLogger
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.home.OwnInfo
import com.dalvonex.app.domain.model.Profile
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private fun model(): HomeViewModel {
        val context = RuntimeEnvironment.getApplication()
        val dataStore = AppModule.provideDataStore(context)
        // The event logger is given the same data store that the interceptor gets.
        val tracker = EventLogger(context).also { it.dataStore = dataStore }
        val client = AppModule.provideOkHttpClient(AppModule.provideInterceptor(DeviceInfo(context, tracker), dataStore, tracker),
            context, AppModule.provideLoggingInterceptor())
        val retrofit = AppModule.provideRetrofit(client)
        return HomeViewModel(Profile(), Repository(DeviceInfo(context, tracker), tracker,
            AppModule.provideUnAuthorisedRestApiService(retrofit), AppModule.provideAuthorisedRestApiService(dataStore, retrofit),
            AppModule.provideDownloaderService(), AppModule.provideNotificationService(client)))
    }

    /**
     * Only verification_status and percentage_profile_complete are set in the parsed object.
     */
    private fun ownInfo(status: String, percent: Int): OwnInfo =
        Gson().fromJson("""{"verification_status":"$status","percentage_profile_complete":$percent}""", OwnInfo::class.java)

    // The own info from the server sets the state: completion is asked for unless verified and at 100 %
    @Test
    fun profileCompletionFollowsOwnInfo() {
        val model = model()
        // Before any own info arrives, completion is asked for.
        assertEquals(true, model.needsProfileCompletion())
        model.ownInfo = ownInfo("verified", 100)
        assertEquals(false, model.needsProfileCompletion())
        // 99 % is short of complete, even when verified.
        model.ownInfo = ownInfo("verified", 99)
        assertEquals(true, model.needsProfileCompletion())
        // Full completion without verification still asks for completion.
        model.ownInfo = ownInfo("pending", 100)
        assertEquals(true, model.needsProfileCompletion())
        // A cleared own info keeps the last copied values
        model.ownInfo = ownInfo("verified", 100)
        model.ownInfo = null
        // The false here comes from the verified 100 % that was set just before null.
        assertEquals(false, model.needsProfileCompletion())
    }
}
