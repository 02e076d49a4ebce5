/*
 * Builds the objects the app is wired with: the HTTP client, Retrofit instances and API services,
 * the data store, and fresh state holders, dialogs and sheets. Every request through the shared
 * client passes interceptRequest, which adds an Authorization header from the token cached in
 * authToken plus device headers, then inspects 401, 403 and 503 replies. The cached token is
 * filled lazily from the data store, on the first request or by provideAuthorisedRestApiService,
 * and emptied by provideUnAuthorisedRestApiService. provideOkHttpClient's result feeds
 * provideRetrofit and provideNotificationService, and provideRetrofit's result feeds both REST
 * services.
 */
package app.di

import app.util.EventLogger
import app.photo.upload.PhotoUploadFragment
import app.ui.adapter.ClickableTextAdapter
import app.ui.dialog.AccountPrivacySheet
import app.ui.dialog.ActionDialog
import app.ui.dialog.ActionDialogFragment
import app.ui.dialog.ActionSheet
import app.ui.dialog.ActionSheetFragment
import app.ui.dialog.AlertDialogFragment
import app.ui.dialog.BoostDialogFragment
import app.ui.dialog.CancelSubscriptionDialog
import app.ui.dialog.CommentInfoDialogFragment
import app.ui.dialog.CommentsBottomSheet
import app.ui.dialog.ConciergeFilterDialog
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.CreditedDialogFragment
import app.ui.dialog.DiscoverTabDialog
import app.ui.dialog.IconSheet
import app.ui.dialog.ImageDialog
import app.ui.dialog.ImageSourceSheet
import app.ui.dialog.ItemPickerDialog2
import app.ui.dialog.LikeNotifyDialog
import app.ui.dialog.ListDialogFragment
import app.ui.dialog.MessageDialog2
import app.ui.dialog.MessageDialogFragment
import app.ui.dialog.MessageDialogFragment2
import app.ui.dialog.MessageReplySheet
import app.ui.dialog.NumberPickerDialog2
import app.ui.dialog.OptionPickerSheet
import app.ui.dialog.PaintBarDialogFragment
import app.ui.dialog.PaymentInfoSheet
import app.ui.dialog.PhotoTipsBottomSheet
import app.ui.dialog.PlanUpgradeSheet
import app.ui.dialog.ReviewDialogFragment
import app.ui.dialog.SingleButtonDialog
import app.ui.dialog.ThreeButtonDialog

import android.app.Application
import android.content.Context
import app.util.DeviceInfo
import app.util.Logger
import app.util.base64Encode
import app.util.hexToBytes
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.dalvonex.app.data.api.AuthorisedRestApiService
import com.dalvonex.app.data.api.DownloaderService
import com.dalvonex.app.data.api.NotificationService
import com.dalvonex.app.data.api.serverUrl
import com.dalvonex.app.data.api.UnAuthorisedRestApiService
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.di.AppApplication
import com.dalvonex.app.domain.model.Profile
import com.google.gson.Gson
import com.google.gson.JsonObject
import entity.Association
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import model.ContentState
import model.CounterState
import model.DataState
import model.DetailState
import model.DocumentState
import model.EmptyState
import model.EntryState
import model.FeedState
import model.FetchState
import model.FilterState
import model.FormState
import model.IdleState
import model.IndexState
import model.InitialState
import model.ItemState
import model.KeyState
import model.LinkState
import model.ListState
import model.LoadState
import model.MappingState
import model.PagingState
import model.PairState
import model.PayloadState
import model.QueryState
import model.RecordState
import model.RequestState
import model.ResultState
import model.SearchState
import model.SectionState
import model.SelectionState
import model.SummaryState
import model.ToggleState
import model.ValueState
import okhttp3.CertificatePinner
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import support.Toolkit

object AppModule {
    // Cached Authorization header value; empty until read from the data store
    private var authToken = ""

    /**
     * Runs on the thread executing each call; runBlocking here holds that thread until the data
     * store answers, and it is entered only while the cached token is empty.
     */
    private fun interceptRequest(dataStore: DataStore, appInfo: DeviceInfo, eventLogger: EventLogger, chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()

        // A non-empty cached token is sent as is; an empty one triggers a store read, and if that
        // also yields an empty string the request goes out with no Authorization header.
        if (authToken != "") {
            requestBuilder.header("Authorization", authToken)
        } else {
            runBlocking {
                authToken = dataStore.getValue(DataStore.AUTH_TOKEN, "")
            }
            if (authToken != "") {
                requestBuilder.header("Authorization", authToken)
            }
        }
        // header() replaces any value of the same name already on the request, so these device
        // fields override whatever the caller set.
        requestBuilder.header("device-type", "android")
        requestBuilder.header("app-version", appInfo.appVersion)
        requestBuilder.header("model-details", appInfo.getDeviceModel())
        requestBuilder.header("os-version", appInfo.getSdkVersion().toString())
        requestBuilder.header("app-name", appInfo.getAppName())
        requestBuilder.header("is-device-rooted", appInfo.isOnline.toString())
        // Both identifier headers carry the same advertising id, and both are left out when it is
        // null or empty.
        eventLogger.fetchAdvertisingId()?.takeIf { it.isNotEmpty() }?.also { adId ->
            requestBuilder.header("unique-identifier", adId)
            requestBuilder.header("advertising-id", adId)
        }

        // The response is returned unchanged on every path; the status checks below only update
        // the data store.
        val originalResponse = chain.proceed(requestBuilder.build())

        // A 401 removes the stored token; 403 and 503 have their bodies parsed for status and
        // profile_state.
        if (originalResponse.code == 401) {
            dataStore.deleteValue(DataStore.AUTH_TOKEN)
        } else if (originalResponse.code == 403) {
            handleErrorResponse(originalResponse, dataStore)
        } else if (originalResponse.code == 503) {
            handleErrorResponse(originalResponse, dataStore)
        }

        return originalResponse
    }

    // Reads a copy of the body and stores the status and profile state it reports
    private fun handleErrorResponse(originalResponse: Response, store: DataStore?) {
        try {
            // request(Long.MAX_VALUE) pulls the whole body into the source's buffer, and
            // readString runs on a clone, so the buffered bytes stay unread and the caller can
            // still consume the body afterwards.
            val buffer = originalResponse.body?.source()
            buffer?.request(Long.MAX_VALUE)
            val buf = buffer?.buffer
            // Uses the charset named in Content-Type, falling back to UTF-8 when the body has no
            // type or the type names no charset.
            val charset: Charset =
                originalResponse.body?.contentType()?.charset(Charset.forName("UTF-8")) ?: Charset.forName("UTF-8")
            val bodyString = buf?.clone()?.readString(charset) ?: ""

            // An empty body makes Gson return null, which skips both checks below; malformed JSON
            // throws and ends in the catch, which only logs.
            val res = Gson().fromJson(bodyString, JsonObject::class.java)

            if (store != null && res != null && res.has("status")) {
                // status may arrive as a number or a string: {"status":503} and {"status":"503"}
                // both give 503, while {"status":"down"} makes asInt throw and toIntOrNull return
                // null, so nothing is stored.
                val statusCode = try {
                    res.get("status").asInt
                } catch (e: Exception) {
                    res.get("status").asString
                        .toIntOrNull()
                }

                // Only 503 is acted on; any other code leaves the store as it is.
                when (statusCode) {
                    503 -> store.setValue(DataStore.SERVICE_UNAVAILABLE, "503")
                }
            }

            // profile_state is stored as text whenever present, whichever of 403 or 503 carried
            // it.
            if (store != null && res != null && res.has("profile_state")) {
                val status = if (res.has("profile_state")) res.get("profile_state").asString else ""
                store.setValue(DataStore.PROFILE_STATE, status)
            }
        } catch (e: Exception) {
            Logger.logError(e.message ?: "Unknown error", e, "Utils")
        }
    }

    /**
     * Each of these providers returns a new instance on every call; nothing is cached in this
     * object.
     */
    fun provideFormState(): FormState = FormState()

    fun provideCounterState(): CounterState = CounterState()

    fun provideSelectionState(): SelectionState = SelectionState()

    fun provideToolkit(): Toolkit = Toolkit()

    /**
     * The lambda captures the data store, device info and event logger once, when the client is
     * built, and hands each chain to interceptRequest.
     */
    fun provideInterceptor(appInfo: DeviceInfo, dataStore: DataStore, eventLogger: EventLogger): Interceptor {
        return Interceptor {
            interceptRequest(dataStore, appInfo, eventLogger, it)
        }
    }

    /**
     * With level NONE this interceptor writes nothing, although it stays in the client's chain.
     */
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    fun provideResultState(): ResultState = ResultState()

    /**
     * Shares the client from provideOkHttpClient, so notification calls get the same headers and
     * token handling as the main API; the base URL passes through serverUrl first.
     */
    fun provideNotificationService(okHttpClient: OkHttpClient): NotificationService {
        return Retrofit.Builder()
            .baseUrl(serverUrl("https://notification.service.example/v1/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build().create(NotificationService::class.java)
    }

    fun provideOkHttpClient(interceptor: Interceptor, context: Context, logger: HttpLoggingInterceptor): OkHttpClient {
        // The pin is the hex SHA-256 digest turned into bytes and then base64, giving the sha256/
        // form that CertificatePinner expects.
        val hashKey =
            arrayOf("sha256/${base64Encode(hexToBytes("3E611E3A0A779518AF2CD9468A96AE072D77C9879AF19216503E58EA3770503A"))}")
        // The double wildcard matches the host service.example and all of its subdomains.
        val certificatePinner = CertificatePinner.Builder()
            .add("**.service.example", *hashKey)
            .build()

        // Chucker records requests and responses for in-app inspection, keeping bodies up to
        // 250000 bytes and reading a response body only when the caller does.
        val inspectionInterceptor = ChuckerInterceptor.Builder(context)
            .collector(ChuckerCollector(context))
            .maxContentLength(250000L)
            .redactHeaders(emptySet())
            .alwaysReadResponseBody(false)
            .build()
        // Interceptors run in the order added, so the logger and Chucker see the headers
        // interceptRequest sets. With zero idle connections and a 1 ns keep-alive, connections are
        // not kept for reuse once idle; connect and read each time out after 30 seconds.
        return OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .connectionPool(
                ConnectionPool(
                    maxIdleConnections = 0,
                    keepAliveDuration = 1L,
                    timeUnit = TimeUnit.NANOSECONDS
                )
            )
            .retryOnConnectionFailure(true)
            .addInterceptor(interceptor)
            .addInterceptor(logger).addInterceptor(inspectionInterceptor)
            .certificatePinner(certificatePinner)
            .build()
    }

    fun provideEmptyState(): EmptyState = EmptyState()

    fun provideIdleState(): IdleState = IdleState()

    fun provideToggleState(): ToggleState = ToggleState()

    fun provideQueryState(): QueryState = QueryState()

    fun provideDetailState(): DetailState = DetailState()

    fun provideProfile(): Profile = Profile()

    fun provideContentState(): ContentState = ContentState()

    fun provideValueState(): ValueState = ValueState()

    /**
     * Base for both REST services; built with the shared client, so their calls run through
     * interceptRequest.
     */
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(serverUrl("https://app.service.example/V1/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    fun provideInitialState(): InitialState = InitialState()

    fun provideSummaryState(): SummaryState = SummaryState()

    fun providePayloadState(): PayloadState = PayloadState()

    /**
     * Emptying the cache makes the next request read the token from the data store again.
     */
    fun provideUnAuthorisedRestApiService(retrofit: Retrofit): UnAuthorisedRestApiService {
        authToken = ""
        return retrofit.create(UnAuthorisedRestApiService::class.java)
    }

    fun provideDataState(): DataState = DataState()

    /**
     * The Application itself serves as the Context, so it lives as long as the process.
     */
    fun provideContext(application: Application): Context = application

    fun provideRequestState(): RequestState = RequestState()

    fun provideRecordState(): RecordState = RecordState()

    fun providePairState(): PairState = PairState()

    /**
     * Loads the token up front, blocking the calling thread, so the first authorised request can
     * use the cache without its own store read.
     */
    fun provideAuthorisedRestApiService(dataStore: DataStore, retrofit: Retrofit): AuthorisedRestApiService {
        if (authToken == "") {
            runBlocking {
                authToken = dataStore.getValue(DataStore.AUTH_TOKEN, "")
            }
        }
        return retrofit.create(AuthorisedRestApiService::class.java)
    }

    fun providePagingState(): PagingState = PagingState()

    fun provideLinkState(): LinkState = LinkState()

    fun provideEntryState(): EntryState = EntryState()

    fun provideLoadState(): LoadState = LoadState()

    fun provideFetchState(): FetchState = FetchState()

    fun provideKeyState(): KeyState = KeyState()

    fun provideIndexState(): IndexState = IndexState()

    fun provideMappingState(): MappingState = MappingState()

    fun provideFilterState(): FilterState = FilterState()

    fun provideAssociation(): Association = Association()

    // One store per file: the application's, once it has opened or been given one.
    fun provideDataStore(context: Context): DataStore = AppApplication.instance?.dataStore ?: DataStore(context)

    /**
     * Built without the shared client, so downloads use Retrofit's default client and skip
     * interceptRequest's headers, Chucker and the certificate pinner.
     */
    fun provideDownloaderService(): DownloaderService {
        return Retrofit.Builder().baseUrl(serverUrl("https://app.service.example/V1/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(DownloaderService::class.java)
    }

    fun provideListState(): ListState = ListState()

    fun provideSearchState(): SearchState = SearchState()

    fun provideItemState(): ItemState = ItemState()

    fun provideDocumentState(): DocumentState = DocumentState()

    fun provideFeedState(): FeedState = FeedState()

    fun provideSectionState(): SectionState = SectionState()

    // The screens' dialogs, sheets and adapters: a new one for each screen that is given one.
    fun provideConciergeFilterDialog(): ConciergeFilterDialog = ConciergeFilterDialog()

    fun provideCreditedDialogFragment(): CreditedDialogFragment = CreditedDialogFragment()

    fun providePaintBarDialogFragment(): PaintBarDialogFragment = PaintBarDialogFragment()

    fun provideOptionPickerSheet(): OptionPickerSheet = OptionPickerSheet()

    fun provideItemPickerDialog2(): ItemPickerDialog2 = ItemPickerDialog2()

    fun providePhotoUploadFragment(): PhotoUploadFragment = PhotoUploadFragment()

    fun provideIconSheet(): IconSheet = IconSheet()

    fun provideClickableTextAdapter(): ClickableTextAdapter = ClickableTextAdapter()

    fun provideActionDialog(): ActionDialog = ActionDialog()

    fun provideLikeNotifyDialog(): LikeNotifyDialog = LikeNotifyDialog()

    fun provideCancelSubscriptionDialog(): CancelSubscriptionDialog = CancelSubscriptionDialog()

    fun provideAlertDialogFragment(): AlertDialogFragment = AlertDialogFragment()

    fun provideImageDialog(): ImageDialog = ImageDialog()

    fun provideReviewDialog(): ReviewDialogFragment = ReviewDialogFragment()

    fun provideNumberPickerDialog2(): NumberPickerDialog2 = NumberPickerDialog2()

    fun provideMessageDialogFragment(): MessageDialogFragment = MessageDialogFragment()

    fun provideThreeButtonDialog(): ThreeButtonDialog = ThreeButtonDialog()

    fun provideAccountPrivacySheet(): AccountPrivacySheet = AccountPrivacySheet()

    fun provideListDialogFragment(): ListDialogFragment = ListDialogFragment()

    fun providePlanUpgradeSheet(): PlanUpgradeSheet = PlanUpgradeSheet()

    fun provideCommentsBottomSheet(): CommentsBottomSheet = CommentsBottomSheet()

    fun provideCommentInfoDialogFragment(): CommentInfoDialogFragment = CommentInfoDialogFragment()

    fun provideMessageDialog2(): MessageDialog2 = MessageDialog2()

    fun provideMessageDialogFragment2(): MessageDialogFragment2 = MessageDialogFragment2()

    fun provideSingleButtonDialog(): SingleButtonDialog = SingleButtonDialog()

    fun provideActionSheet(): ActionSheet = ActionSheet()

    fun providePhotoTipsBottomSheet(): PhotoTipsBottomSheet = PhotoTipsBottomSheet()

    fun provideImageSourceSheet(): ImageSourceSheet = ImageSourceSheet()

    fun provideBoostDialogFragment(): BoostDialogFragment = BoostDialogFragment()

    fun provideActionDialogFragment(): ActionDialogFragment = ActionDialogFragment()

    fun provideDiscoverTabDialog(): DiscoverTabDialog = DiscoverTabDialog()

    fun providePaymentInfoSheet(): PaymentInfoSheet = PaymentInfoSheet()

    fun provideMessageReplySheet(): MessageReplySheet = MessageReplySheet()

    fun provideActionSheetFragment(): ActionSheetFragment = ActionSheetFragment()

    fun provideConfirmDialog(): ConfirmDialog = ConfirmDialog()
}
