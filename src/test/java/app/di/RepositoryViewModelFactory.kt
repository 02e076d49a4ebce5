package app.di

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util.DeviceInfo
import app.util.EventLogger
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.Profile

/**
 * For a test host without the app's graph: creates a view model as the graph's factory map does, with a fresh
 * Repository wired from AppModule; each constructor parameter is a Repository or the Profile.
 */
class RepositoryViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructor = modelClass.constructors.single()
        return modelClass.cast(constructor.newInstance(*constructor.parameterTypes.map {
            if (it == Profile::class.java) AppModule.provideProfile() else createRepository()
        }.toTypedArray()))!!
    }

    private fun createRepository(): Repository {
        val dataStore = AppModule.provideDataStore(context)
        val eventLogger = EventLogger(context).also { it.dataStore = dataStore }
        val deviceInfo = DeviceInfo(context, eventLogger)
        val client = AppModule.provideOkHttpClient(AppModule.provideInterceptor(deviceInfo, dataStore, eventLogger),
            context, AppModule.provideLoggingInterceptor())
        val retrofit = AppModule.provideRetrofit(client)
        return Repository(deviceInfo, eventLogger, AppModule.provideUnAuthorisedRestApiService(retrofit),
            AppModule.provideAuthorisedRestApiService(dataStore, retrofit), AppModule.provideDownloaderService(),
            AppModule.provideNotificationService(client))
    }
}
