/*
 * Wraps the app's backend calls in cold Kotlin Flows. Most methods emit ApiResponse.Loading, make
 * one suspend call on an injected service when the flow is collected, and then emit a single
 * ApiResponse.Success with the result or an ApiResponse.Error built by parseErrorBody. The
 * login-session, OTP, selfie and inappropriate-photo methods first build a signature by
 * AES-encrypting the current time and device data with encrypt. That signing runs when the method
 * is called, not when its flow is collected. No mutable state is kept between calls, so each flow
 * repeats its request every time it is collected.
 */
package com.dalvonex.app.data.repository

import android.location.Location
import android.util.Base64
import app.util.EventLogger
import app.util.DeviceInfo
import app.util.Logger
import app.util.Resource
import app.util.logException
import com.dalvonex.app.data.api.AuthorisedRestApiService
import com.dalvonex.app.data.api.DownloaderService
import com.dalvonex.app.data.api.NotificationService
import com.dalvonex.app.data.api.PreSignedApiService
import com.dalvonex.app.data.api.UnAuthorisedRestApiService
import com.dalvonex.app.data.response.autoPopup.AutoPopupResponse
import com.dalvonex.app.data.response.concierge.ConciergeListResponse
import com.dalvonex.app.data.response.contacts.FetchContactList
import com.dalvonex.app.data.response.discover.AudioResponse
import com.dalvonex.app.data.response.discover.FreeForFemaleClaimResponse
import com.dalvonex.app.data.response.discover.PopupData
import com.dalvonex.app.data.response.discover.Setting
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.CommunityListResponse
import com.dalvonex.app.data.response.home.InvitesResponse
import com.dalvonex.app.data.response.home.MatchesUserHash
import com.dalvonex.app.data.response.home.OwnInfo
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.data.response.home.RecentPassResponse
import com.dalvonex.app.data.response.home.ReplyResponse
import com.dalvonex.app.data.response.home.SafetyTipResponse
import com.dalvonex.app.data.response.home.SurveyResponse
import com.dalvonex.app.data.response.home.TopProfileResponse
import com.dalvonex.app.data.response.home.chat.CombinedMatchesResponse
import com.dalvonex.app.data.response.home.chat.PubnubToken
import com.dalvonex.app.data.response.home.edit_profile.IntroQuestionResponse
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import com.dalvonex.app.data.response.imageInappropriate.InappropriateImageResponse
import com.dalvonex.app.data.response.login.PhoneCodeResponse
import com.dalvonex.app.data.response.login.SendOtpResponse
import com.dalvonex.app.data.response.onboarding.FormattedAddress
import com.dalvonex.app.data.response.onboarding.Registration
import com.dalvonex.app.data.response.subscriptions.CashFreeResponse
import com.dalvonex.app.data.response.subscriptions.SubscriptionAndNotesResponse
import com.dalvonex.app.data.response.subscriptions.concierge.StateList
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.domain.model.PurchaseList
import com.dalvonex.app.domain.model.PurchaseListHash
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import com.dalvonex.app.domain.model.applicationFields.UserInterests
import com.dalvonex.app.domain.model.applicationFields.UserTraits
import com.dalvonex.app.domain.model.profile.ProfileDataModel
import com.dalvonex.app.domain.model.profile.RelationshipGoalRequest
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * Holds no state beyond its six collaborators. unAuthorisedRestApiService serves only the
 * phone-code, session, OTP send and verify, and adjust calls. downloaderService serves only
 * downloadAudio, and notificationService only createEvent. appInfo and eventLogger only supply
 * signature fields. The pre-signed upload uses PreSignedApiService.client, and every other call
 * goes through authorisedRestApiService.
 */
class Repository(
    private val appInfo: DeviceInfo,
    internal val eventLogger: EventLogger,
    private val unAuthorisedRestApiService: UnAuthorisedRestApiService,
    internal val authorisedRestApiService: AuthorisedRestApiService,
    private val downloaderService: DownloaderService,
    private val notificationService: NotificationService,
) {

    /**
     * Turns any failure into an ErrorResponse after logging it with logException. Only an
     * HttpException carries a server error body. For any other throwable, errorBody is null,
     * Gson.fromJson returns null for a null or empty string, and the elvis fallback yields the
     * Unknown Error response with its flag false. Example: a 400 reply whose body is valid
     * ErrorResponse JSON is returned as parsed, while a thrown NullPointerException becomes
     * Unknown Error.
     */
    internal fun parseErrorBody(throwable: Throwable): ErrorResponse {
        logException(throwable)
        return try {
            // response() and errorBody() can both be null, so each step is a safe call. string()
            // reads the whole body and consumes it, so this error body can be read only once.
            val errorBody = (throwable as? HttpException)?.response()?.errorBody()?.string()
            Gson().fromJson(errorBody, ErrorResponse::class.java)
                ?: ErrorResponse("Unknown Error", "An unknown error occurred", false)
        } catch (e: Exception) {
            // Reached when reading the body fails or the JSON does not match ErrorResponse. Here
            // the flag is true, where the fallback above uses false, so the two outcomes can be
            // told apart by that field.
            ErrorResponse("Network Error", "Failed to fetch data from the server", true)
        }
    }

    /**
     * The result is built inside the try and emitted after it, so only the service call is
     * guarded. A throwable raised by the collector while it handles Success is not caught here.
     */
    fun addFCMToken(params: HashMap<String, String>): Flow<ApiResponse<ResponseBody>> = flow {
        // Loading goes out before the request starts, so a collector sees it even when the call
        // fails at once.
        emit(ApiResponse.Loading)
        val result = try {
            // The raw ResponseBody is handed to the collector unread; whoever collects it is the
            // one that reads and closes it.
            val res: ResponseBody = authorisedRestApiService.addFcmToken(params)
            ApiResponse.Success(res)
        } catch (throwable: Throwable) {
            ApiResponse.Error(parseErrorBody(throwable))
        }
        emit(result)
    }

    /**
     * Here each emit sits inside the try, unlike addFCMToken. A throwable raised while the
     * collector handles Success is therefore caught by this block too and passed to
     * parseErrorBody.
     */
    fun appLaunch(): Flow<ApiResponse<ResponseBody>> = flow {
        emit(ApiResponse.Loading)
        try {
            val res = authorisedRestApiService.appLaunch()
            emit(ApiResponse.Success(res))
        } catch (throwable: Throwable) {
            emit(ApiResponse.Error(parseErrorBody(throwable)))
        }
    }

    /**
     * A completed HTTP call is reported as Success whatever the boolean inside the BooleanResponse
     * says. Collectors must inspect the payload to learn the server's verdict.
     */
    fun activateAccount(): Flow<ApiResponse<BooleanResponse>> = flow {
        emit(ApiResponse.Loading)
        val result = try {
            val response = authorisedRestApiService.activateAccount()
            ApiResponse.Success(response)
        } catch (throwable: Throwable) {
            ApiResponse.Error(parseErrorBody(throwable))
        }
        emit(result)
    }

    /**
     * Sends nothing, so every collection of this flow sends one more boost request.
     */
    fun boostProfile(): Flow<ApiResponse<BooleanResponse>> = flow {
        emit(ApiResponse.Loading)
        val result = try {
            val response = authorisedRestApiService.boostProfile()
            ApiResponse.Success(response)
        } catch (throwable: Throwable) {
            ApiResponse.Error(parseErrorBody(throwable))
        }
        emit(result)
    }

    /**
     * The map is captured by reference and read only when the flow is collected. Entries changed
     * between this call and collection are the ones sent.
     */
    fun acceptInvite(params: HashMap<String, Any>): Flow<ApiResponse<BooleanResponse>> = flow {
        emit(ApiResponse.Loading)
        val result = try {
            val response = authorisedRestApiService.acceptInvite(params)
            ApiResponse.Success(response)
        } catch (throwable: Throwable) {
            ApiResponse.Error(parseErrorBody(throwable))
        }
        emit(result)
    }


    /**
     * No return type is declared, so the flow's element type is inferred from cancelMandate and
     * follows whatever that call declares.
     */
    fun cancelMandatePayment(params: HashMap<String, String>) = flow {
        emit(ApiResponse.Loading)
        try {
            val response = authorisedRestApiService.cancelMandate(params)
            emit(ApiResponse.Success(response))
        } catch (e: Throwable) {
            emit(ApiResponse.Error(parseErrorBody(e)))
        }
    }

    /**
     * The params go to phonePeMandateStatus unchanged; the element type is inferred as in
     * cancelMandatePayment.
     */
    fun checkMandateStatus(params: HashMap<String, Any>) = flow {
        emit(ApiResponse.Loading)
        try {
            val response = authorisedRestApiService.phonePeMandateStatus(params)
            emit(ApiResponse.Success(response))
        } catch (e: Throwable) {
            emit(ApiResponse.Error(parseErrorBody(e)))
        }
    }

    /**
     * The Success wrapper is built directly inside the try, so the try expression yields either
     * wrapper, and it is emitted once afterwards.
     */
    fun checkUpdateApp(params: HashMap<String, String>) = flow {
        emit(ApiResponse.Loading)
        val response = try {
            ApiResponse.Success(authorisedRestApiService.checkUpdateApp(params))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(response)
    }

    fun claimCampaign(params: HashMap<String, String>) = flow {
        emit(ApiResponse.Loading)
        try {
            val response = authorisedRestApiService.campaignClaim(params)
            emit(ApiResponse.Success(response))
        } catch (e: Throwable) {
            emit(ApiResponse.Error(parseErrorBody(e)))
        }
    }

    fun confirmCashFreePayment(params: HashMap<String, String>) = flow {
        emit(ApiResponse.Loading)
        val response = try {
            ApiResponse.Success(authorisedRestApiService.verifySubscriptionCashFree(params))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(response)
    }

    /**
     * A connect is sent through likeUser, so on the server it is the same request as a like.
     */
    fun connectProfile(params: HashMap<String, Any>) = flow {
        emit(ApiResponse.Loading)
        val response = try {
            ApiResponse.Success(authorisedRestApiService.likeUser(params))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(response)
    }



    /**
     * The only call made through notificationService. The map may hold null values, and the result
     * is typed ApiResponse<*>, so collectors must cast the Success data themselves.
     */
    fun createEvent(params: HashMap<String, Any?>): Flow<ApiResponse<*>> = flow {
        emit(ApiResponse.Loading)

        val result: ApiResponse<*> = try {
            val createEventResponse = notificationService.createEvent(params)
            ApiResponse.Success(createEventResponse)
        } catch (e: Throwable) {
            val errorResponse = this@Repository.parseErrorBody(e)
            ApiResponse.Error(errorResponse)
        }
        emit(result)
    }

    fun createMandate(params: HashMap<String, Any?>): Flow<ApiResponse<*>> = flow {
        emit(ApiResponse.Loading)

        try {
            val createMandateResponse = authorisedRestApiService.createMandate(params)
            emit(ApiResponse.Success(createMandateResponse))
        } catch (e: Throwable) {
            val errorResponse = this@Repository.parseErrorBody(e)
            emit(ApiResponse.Error(errorResponse))
        }
    }

    /**
     * Deactivation is sent as pauseAccount with no parameters.
     */
    fun deactivateAccount(): Flow<ApiResponse<*>> = flow {
        emit(ApiResponse.Loading)

        val result: ApiResponse<*> = try {
            val deactivateAccountResponse = authorisedRestApiService.pauseAccount()
            ApiResponse.Success(deactivateAccountResponse)
        } catch (e: Throwable) {
            val errorResponse = this@Repository.parseErrorBody(e)
            ApiResponse.Error(errorResponse)
        }
        emit(result)
    }

    fun deleteAccount(params: HashMap<String, Any?>): Flow<ApiResponse<*>> = flow {
        emit(ApiResponse.Loading)

        val result: ApiResponse<*> = try {
            val deleteAccountResponse = authorisedRestApiService.deleteAccount(params)
            ApiResponse.Success(deleteAccountResponse)
        } catch (e: Throwable) {
            val errorResponse = this@Repository.parseErrorBody(e)
            ApiResponse.Error(errorResponse)
        }
        emit(result)
    }

    /**
     * Takes no argument, so the request covers the whole contact set and is repeated on each
     * collection.
     */
    fun deleteAllContacts(): Flow<ApiResponse<*>> = flow {
        emit(ApiResponse.Loading)

        val result: ApiResponse<*> = try {
            val deleteAllContactsResponse = authorisedRestApiService.deleteAllContacts()
            ApiResponse.Success(deleteAllContactsResponse)
        } catch (e: Throwable) {
            val errorResponse = this@Repository.parseErrorBody(e)
            ApiResponse.Error(errorResponse)
        }
        emit(result)
    }

    /**
     * Streams the file at audioUrl into the path localFile. Success carries that path string, not
     * the response body. The copy runs in the collector's context, because no dispatcher switch
     * happens here.
     */
    fun downloadAudio(audioUrl: String, localFile: String): Flow<ApiResponse<*>> = flow {
        emit(ApiResponse.Loading)
        val result: ApiResponse<*> = try {
            val response = downloaderService.downloadAudio(audioUrl)
            val body = response.body()
            // A missing body is reported as an error
            if (body != null) {
                val inputStream = body.byteStream()
                // Both use blocks close their stream when the copy ends or throws.
                // FileOutputStream truncates any file already at localFile before writing.
                inputStream.use { FileOutputStream(localFile).use { outputStream ->
                    val buffer = ByteArray(4096)
                    var bytesRead: Int
                    // read returns the count of bytes filled, up to 4096, or -1 at end of stream,
                    // and only that count is written. Example: a 9192-byte file takes two full
                    // reads of 4096 bytes and a final read of 1000, and only those 1000 bytes of
                    // the buffer are written.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    outputStream.flush()
                } }
            } else throw IllegalStateException("Audio response has no body")
            ApiResponse.Success(localFile)
        } catch (e: Throwable) {
            // The IllegalStateException for a missing body is not an HttpException, so
            // parseErrorBody gives its Unknown Error fallback. I/O failures while copying also end
            // here.
            val errorResponse = this@Repository.parseErrorBody(e)
            ApiResponse.Error(errorResponse)
        }
        emit(result)
    }


    /**
     * Sends a params map to getUserDetailProfile, whereas getUserDetails fetches by a single
     * refId; both yield ProfileResponse.
     */
    fun fetchProfile(params: HashMap<String, Any>): Flow<ApiResponse<ProfileResponse>>{
        return flow {
            emit(ApiResponse.Loading)
            val response: ApiResponse<ProfileResponse> = try {
                val profileResponse = authorisedRestApiService.getUserDetailProfile(params)
                ApiResponse.Success(profileResponse)
            } catch (e: Throwable) {
                val profileError = parseErrorBody(e)
                ApiResponse.Error(profileError)
            }
            emit(response)
        }
    }

    /**
     * getSearchList yields the same ApplicationFields type, but from getFieldListAdvance instead
     * of getFieldList.
     */
    fun getApplicationFields(): Flow<ApiResponse<ApplicationFields>>{
        return flow {
            emit(ApiResponse.Loading)
            val response: ApiResponse<ApplicationFields> = try {
                val applicationFields = authorisedRestApiService.getFieldList()
                ApiResponse.Success(applicationFields)
            } catch (e: Throwable) {
                val error = parseErrorBody(e)
                ApiResponse.Error(error)
            }
            emit(response)
        }
    }

    /**
     * The request runs on Dispatchers.IO through withContext, but emit stays outside that block. A
     * flow must emit from the collector's context, so moving emit inside withContext would make
     * the flow throw IllegalStateException.
     */
    fun getAllInvitesList(params : HashMap<String,String>) : Flow<ApiResponse<*>>{
        return flow {
            emit(ApiResponse.Loading)
            val response = withContext(Dispatchers.IO) {getAllInvitesListResponse(params)}
            emit(response)
        }
    }

    fun editMyStory(hashMap : HashMap<String,String>) : Flow<ApiResponse<SaveProfileResponse>>{
        return flow {
            emit(ApiResponse.Loading)
            val response: ApiResponse<SaveProfileResponse> = try {
                val profileResponse = authorisedRestApiService.editMyStory(hashMap)
                ApiResponse.Success(profileResponse)
            } catch (e: Throwable) {
                val error = parseErrorBody(e)
                ApiResponse.Error(error)
            }
            emit(response)
        }
    }

    fun freeForFemaleClaim(params: HashMap<String,String>) : Flow<ApiResponse<FreeForFemaleClaimResponse>>{
        return flow {
            emit(ApiResponse.Loading)
            try {
                val claimResponse = authorisedRestApiService.freeForFemaleClaim(params)
                emit(ApiResponse.Success(claimResponse))
            }catch (e: Throwable){
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }
    }

    /**
     * The chat token is fetched anew on each collection; nothing is cached in this class.
     */
    fun fetchPubnubToken() : Flow<ApiResponse<PubnubToken>>{
        return flow {
            emit(ApiResponse.Loading)
            try {
                val chatToken = authorisedRestApiService.fetchPubnubToken()
                emit(ApiResponse.Success(chatToken))
            }catch (e: Throwable){
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }
    }

    /**
     * AES in CBC mode with PKCS5 padding, using the UTF-8 bytes of aes_key as the key and of
     * aes_iv as the IV. aes_key must therefore encode to 16, 24 or 32 bytes and aes_iv to exactly
     * 16, or cipher.init throws. isApiEncodeRequired plays no part in the cipher; it is returned
     * unchanged as the second element, and callers send it as is_backup_key. Nothing is caught
     * here.
     */
    fun encrypt(plaintext: String,aes_key: String, aes_iv: String, isApiEncodeRequired: Boolean): Pair<String, Boolean> {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val secretKeySpec = SecretKeySpec(aes_key.toByteArray(), "AES")
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, IvParameterSpec(aes_iv.toByteArray()))
        // Padding always adds 1 to 16 bytes to reach a multiple of 16. A 13-character millisecond
        // count fills one 16-byte block, while a 16-byte input grows to 32 bytes.
        val encryptedData: ByteArray = cipher.doFinal(
            plaintext.toByteArray()
        )
        // Base64.DEFAULT inserts a line break after every 76 output characters and ends the text
        // with one. The single 16-byte block above encodes to 24 characters plus a newline.
        return Pair(Base64.encodeToString(encryptedData, Base64.DEFAULT),isApiEncodeRequired)
    }





    /**
     * Read side of the auto-popup data; saveAutoPopupList sends a map back and discards the reply.
     */
    fun getAutoPopupData(): Flow<ApiResponse<AutoPopupResponse>> {
        return flow {
            emit(ApiResponse.Loading)
            val result = try {
                val response = authorisedRestApiService.getAutoPopupData()
                ApiResponse.Success(response)
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(result)
        }
    }

    fun getCashFreeOrderId(params: HashMap<String, String>): Flow<ApiResponse<CashFreeResponse>> {
        return flow {
            emit(ApiResponse.Loading)
            val result = try {
                val response = authorisedRestApiService.getCashFreeOrderId(params)
                ApiResponse.Success(response)
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(result)
        }
    }

    /**
     * The element type is written fully qualified because FirebaseMessage is not among the
     * imports.
     */
    fun getChatMessages(params: HashMap<String, Any>): Flow<ApiResponse<List<com.dalvonex.app.domain.model.chat.FirebaseMessage>>> {
        return flow {
            emit(ApiResponse.Loading)
            try {
                val response = authorisedRestApiService.getChatMessages(params)
                emit(ApiResponse.Success(response))
            } catch (e: Throwable) {
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }
    }

    /**
     * faith is sent as its decimal text, so 3 becomes "3".
     */
    fun getCommunityList(faith: Int): Flow<ApiResponse<CommunityListResponse>> {
        return flow {
            emit(ApiResponse.Loading)
            val result = try {
                val response = authorisedRestApiService.getCommunities(faith.toString())
                ApiResponse.Success(response)
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(result)
        }
    }

    /**
     * params and array are forwarded unchanged as two separate arguments to getConciergeList.
     */
    fun getConciergeList(
        params: HashMap<String, Any>,
        array : List<Int>
    ): Flow<ApiResponse<ConciergeListResponse>> {
        return flow {
            emit(ApiResponse.Loading)
            val result = try {
                val response = authorisedRestApiService.getConciergeList(params,array)
                ApiResponse.Success(response)
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(result)
        }
    }

    /**
     * sendContacts yields the same FetchContactList type, so one collector can handle either
     * result.
     */
    fun getContactsList(): Flow<ApiResponse<FetchContactList>> {
        return flow {
            emit(ApiResponse.Loading)
            val result = try {
                val response = authorisedRestApiService.getContactsList()
                ApiResponse.Success(response)
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(result)
        }
    }

    /**
     * Only Exception is caught here, unlike the Throwable catches elsewhere. An Error thrown by
     * the call therefore propagates to the collector instead of becoming ApiResponse.Error.
     */
    fun getDiscoverProfiles(recommendedProfileRef : String): Flow<ApiResponse<*>> {
        return flow {
            emit(ApiResponse.Loading)
            try {
                val response = authorisedRestApiService.getDiscoverProfiles(recommendedProfileRef)
                emit(ApiResponse.Success(response))
            } catch (e: Exception) {
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }
    }


    /**
     * The whole try runs inside withContext(Dispatchers.IO), so parseErrorBody and its logging
     * also run on the IO pool. The finished wrapper is returned from withContext and emitted back
     * in the collector's context.
     */
    fun getInvitesAndLikesList(params: HashMap<String, Any>): Flow<ApiResponse<*>> =
        flow {
            emit(ApiResponse.Loading)
            val apiResponse =
                withContext(Dispatchers.IO) {
                    try {
                        val response = authorisedRestApiService.userLikesReceivedWithInvites(params)
                        ApiResponse.Success(response)
                    } catch (e: Throwable) {
                        ApiResponse.Error(parseErrorBody(e))
                    }
                }
            emit(apiResponse)
        }

    /**
     * No dispatcher switch here, unlike getInvitesAndLikesList, so the request runs in the
     * collector's context.
     */
    fun getLikesList(params: HashMap<String, String>): Flow<ApiResponse<*>> =
        flow {
            emit(ApiResponse.Loading)
            val apiResponse =
                try {
                    val response = authorisedRestApiService.userLikesReceived(params)
                    ApiResponse.Success(response)
                } catch (e: Throwable) {
                    ApiResponse.Error(parseErrorBody(e))
                }
            emit(apiResponse)
        }

    /**
     * fetchLikes true calls passedUserResponse, and false calls likedUserResponse. Both results
     * are erased to ApiResponse<*>, so the collector must know which flag it passed to cast the
     * data.
     */
    fun getLikedUsers(
        params: HashMap<String, String>,
        fetchLikes: Boolean,
    ): Flow<ApiResponse<*>> =
        flow {
            emit(ApiResponse.Loading)

            val result =
                try {
                    if (fetchLikes) {
                        val response = authorisedRestApiService.passedUserResponse(params)
                        ApiResponse.Success(response)
                    } else {
                        val response = authorisedRestApiService.likedUserResponse(params)
                        ApiResponse.Success(response)
                    }
                } catch (e: Throwable) {
                    ApiResponse.Error(parseErrorBody(e))
                }

            emit(result)
        }

    /**
     * getCombinedMessages yields CombinedMatchesResponse, the same type that getMoreMessagesList
     * produces.
     */
    fun getMatchesList(params: HashMap<String, Any>): Flow<ApiResponse<CombinedMatchesResponse>> =
        flow {
            emit(ApiResponse.Loading)
            val apiResponse =
                try {
                    val response = authorisedRestApiService.getCombinedMessages(params)
                    ApiResponse.Success(response)
                } catch (e: Throwable) {
                    ApiResponse.Error(parseErrorBody(e))
                }
            emit(apiResponse)
        }

    /**
     * The params map is built when the method is called, so the coordinates are fixed then.
     * Double.toString gives forms like "12.5", and magnitudes below 0.001 use exponent form, such
     * as "1.0E-4".
     */
    fun getFormattedLocation(location: Location): Flow<ApiResponse<FormattedAddress>> {
        val params =
            hashMapOf(
                "latitude" to location.latitude.toString(),
                "longitude" to location.longitude.toString(),
            )
        return flow {
            emit(ApiResponse.Loading)
            val apiResponse =
                try {
                    val response = authorisedRestApiService.getFormattedLocation(params)
                    ApiResponse.Success(response)
                } catch (e: Throwable) {
                    ApiResponse.Error(parseErrorBody(e))
                }
            emit(apiResponse)
        }
    }

    /**
     * Success carries only the firebase_token string, not the whole JSON. If the key is absent or
     * not a string, the accessor throws, and parseErrorBody reports that as its Unknown Error
     * fallback.
     */
    fun getFirebaseToken(): Flow<ApiResponse<String>> =
        flow {
            emit(ApiResponse.Loading)
            val apiResponse =
                try {
                    val json = authorisedRestApiService.getFirebaseToken()
                    val token = json["firebase_token"].asString
                    ApiResponse.Success(token)
                } catch (e: Throwable) {
                    ApiResponse.Error(parseErrorBody(e))
                }
            emit(apiResponse)
        }

    fun getIntroQuestions(): Flow<ApiResponse<IntroQuestionResponse>> =
        flow {
            emit(ApiResponse.Loading)
            val response =
                try {
                    val response = authorisedRestApiService.getIntroQuestions()
                    ApiResponse.Success(response)
                } catch (e: Throwable) {
                    ApiResponse.Error(parseErrorBody(e))
                }
            emit(response)
        }


    /**
     * Paging values come in the caller's params and go to getMatchesScroll unchanged.
     */
    fun getMatchesPaginate(params: HashMap<String, Any>): Flow<ApiResponse<MatchesUserHash>> {
        return flow {
            emit(ApiResponse.Loading)
            try {
                val response = authorisedRestApiService.getMatchesScroll(params)
                emit(ApiResponse.Success(response))
            } catch (e: Throwable) {
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }
    }

    fun getMoreMessagesList(params: HashMap<String, Any>): Flow<ApiResponse<CombinedMatchesResponse>> =
        flow {
            emit(ApiResponse.Loading)
            try {
                val response = authorisedRestApiService.getMoreMessagesList(params)
                emit(ApiResponse.Success(response ))
            } catch (e: Throwable) {
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }

    fun getOwnInfo(): Flow<ApiResponse<OwnInfo>> = flow {
        emit(ApiResponse.Loading)
        try {
            val response = authorisedRestApiService.getOwnInfo()
            emit(ApiResponse.Success(response))
        } catch (e: Throwable) {
            emit(ApiResponse.Error(parseErrorBody(e)))
        }
    }

    /**
     * Failures are logged twice: first by Logger.logError here with the message, then by
     * logException inside parseErrorBody.
     */
    fun getPaymentInfo(params: HashMap<String, String>): Flow<ApiResponse<SubscriptionAndNotesResponse>> =
        flow {
            emit(ApiResponse.Loading)
            try {
                val response: SubscriptionAndNotesResponse =
                    authorisedRestApiService.getPaymentInfo(params)
                emit(ApiResponse.Success(response ))
            } catch (e: Throwable) {
                Logger.logError("getSubscriptionAndNote: " + e.message, e, "Repository")
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }


    /**
     * Uses unAuthorisedRestApiService, so no authorised service is involved in this request.
     */
    fun getPhoneCodes(): Flow<ApiResponse<PhoneCodeResponse>> = flow {
        emit(ApiResponse.Loading)
        try {
            val response = unAuthorisedRestApiService.getPhoneCodes()
            emit(ApiResponse.Success(response))
        } catch (e: Throwable) {
            emit(ApiResponse.Error(parseErrorBody(e)))
        }
    }

    /**
     * Yields an InappropriateImageResponse, the same type that uploadInappropriatePhotos signs and
     * posts.
     */
    fun getPhotos(): Flow<ApiResponse<InappropriateImageResponse>> = flow {
        emit(ApiResponse.Loading)
        try {
            val response = authorisedRestApiService.getPhotos()
            emit(ApiResponse.Success(response))
        } catch (e: Throwable) {
            emit(ApiResponse.Error(parseErrorBody(e)))
        }
    }


    fun getPopupDetails(): Flow<ApiResponse<PopupData>> = flow {
        emit(ApiResponse.Loading)
        val response = try {
            ApiResponse.Success(authorisedRestApiService.getPopupDetails())
        } catch (throwable: Throwable) {
            ApiResponse.Error(parseErrorBody(throwable))
        }
        emit(response)
    }

    /**
     * value defaults to false and is passed straight to getPreassignedUrl. The element type is
     * inferred from that call.
     */
    fun getPreSignedUrl(value:Boolean=false) =flow{
        emit(ApiResponse.Loading)
        try {
            emit(ApiResponse.Success(authorisedRestApiService.getPreassignedUrl(value)))
        }
        catch (t:Throwable){
            emit(ApiResponse.Error(parseErrorBody(t)))
        }
    }
    /**
     * Calls likedUserResponse, as getLikedUsers does when fetchLikes is false, but declares the
     * result as RecentPassResponse instead of erasing it.
     */
    fun getRequestedUsers(params: HashMap<String,String>):Flow<ApiResponse<RecentPassResponse>> = flow{
        emit(ApiResponse.Loading)
        val response= try {
            ApiResponse.Success(authorisedRestApiService.likedUserResponse(params))
        }
        catch (e:Throwable){
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(response)
    }
    fun getSafetyTips(): Flow<ApiResponse<SafetyTipResponse>> = flow {
        emit(ApiResponse.Loading)
        val response = try {
            ApiResponse.Success(authorisedRestApiService.getSafetyTips())
        } catch (throwable: Throwable) {
            ApiResponse.Error(parseErrorBody(throwable))
        }
        emit(response)
    }
    fun getSearchList(): Flow<ApiResponse<ApplicationFields>> = flow {
        emit(ApiResponse.Loading)
        val response = try {
            ApiResponse.Success(authorisedRestApiService.getFieldListAdvance())
        } catch (throwable: Throwable) {
            ApiResponse.Error(parseErrorBody(throwable))
        }
        emit(response)
    }
    fun getSharableLink(ref: String): Flow<ApiResponse<BooleanResponse>> = flow {
        emit(ApiResponse.Loading)
        try {
            emit(ApiResponse.Success(authorisedRestApiService.getSharableLink(ref)))
        } catch (throwable: Throwable) {
            emit(ApiResponse.Error(parseErrorBody(throwable)))
        }
    }





    /**
     * The element type admits null, but this method emits only Loading, Success or Error, never
     * null. The same holds for the nullable-typed getters that follow.
     */
    fun getStateList(country_id: Int): Flow<ApiResponse<StateList>?> = flow {
        emit(ApiResponse.Loading)
        val response = try {
            ApiResponse.Success(authorisedRestApiService.getStateList(country_id))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(response)
    }

    fun getSurveyResponse(): Flow<ApiResponse<SurveyResponse?>?> = flow {
        emit(ApiResponse.Loading)
        emit(
            try {
                ApiResponse.Success(authorisedRestApiService.getSurvey())
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
        )
    }

    fun getTopMatchProfiles(): Flow<ApiResponse<TopProfileResponse?>?> = flow {
        emit(ApiResponse.Loading)
        val response = try {
            ApiResponse.Success(authorisedRestApiService.getTopMatchProfiles())
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(response)
    }

    /**
     * Looks a user up by refId alone, unlike fetchProfile, which sends a params map.
     */
    fun getUserDetails(refId: String): Flow<ApiResponse<ProfileResponse?>?> = flow {
        emit(ApiResponse.Loading)
        val responseBody = try {
            ApiResponse.Success(authorisedRestApiService.getUserDetail(refId))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(responseBody)
    }

    fun getUserSettings(): Flow<ApiResponse<Setting?>?> = flow {
        emit(ApiResponse.Loading)
        val response = try {
            ApiResponse.Success(authorisedRestApiService.getUserSettings())
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(response)
    }

    fun likeBackProfile(params: HashMap<String, Any>): Flow<ApiResponse<BooleanResponse?>?> = flow {
        emit(ApiResponse.Loading)
        val response = try {
            ApiResponse.Success(authorisedRestApiService.likeBackProfile(params))

        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(response)
    }

    fun likeChat(params: HashMap<String, Any>): Flow<ApiResponse<BooleanResponse?>?> = flow {
        emit(ApiResponse.Loading)
        val response = try {
            ApiResponse.Success(authorisedRestApiService.likeChat(params))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(response)
    }



    /**
     * Sends no parameters, so each collection sends one more mark-as-seen request.
     */
    fun markInvitesAndLikesSeen(): Flow<ApiResponse<*>> = flow {
        emit(ApiResponse.Loading)
        val result = try {
            ApiResponse.Success(authorisedRestApiService.markLikeAndInviteSeen())
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(result)
    }

    fun passInvite(params: HashMap<String, Any>): Flow<ApiResponse<*>> = flow {
        emit(ApiResponse.Loading)
        val result = try {
            ApiResponse.Success(authorisedRestApiService.passInvite(params))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(result)
    }

    fun passProfile(params: HashMap<String, Any>): Flow<ApiResponse<*>> = flow {
        emit(ApiResponse.Loading)
        val result = try {
            ApiResponse.Success(authorisedRestApiService.passProfile(params))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(result)
    }

    fun readMessage(refId: String): Flow<ApiResponse<*>> = flow {
        emit(ApiResponse.Loading)
        val result = try {
            ApiResponse.Success(authorisedRestApiService.readMessage(refId))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(result)
    }

    fun reportBlockProfile(params: HashMap<String, Any>): Flow<ApiResponse<*>> = flow {
        emit(ApiResponse.Loading)
        val result = try {
            ApiResponse.Success(authorisedRestApiService.report(params))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(result)
    }

    /**
     * Map values here are Booleans, unlike the String or Any maps used elsewhere, and they are
     * passed to resetPref unchanged.
     */
    fun resetPreferences(hashMap: HashMap<String, Boolean>): Flow<ApiResponse<*>> = flow {
        emit(ApiResponse.Loading)
        val result = try {
            ApiResponse.Success(authorisedRestApiService.resetPref(hashMap))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(result)
    }


    /**
     * The list is wrapped in one PurchaseList object before sending; an empty list is still sent
     * as a request.
     */
    fun restorePurchase(purchases: List<PurchaseListHash>): Flow<ApiResponse<BooleanResponse>> =
        flow {
            emit(ApiResponse.Loading)
            val response: ApiResponse<BooleanResponse> = try {
                ApiResponse.Success(authorisedRestApiService.restoreSubscription(PurchaseList(purchases)))
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(response)
        }

    /**
     * The service's return value is ignored and Success carries null. Collectors learn only that
     * the call did not throw.
     */
    fun saveAutoPopupList(parmas: HashMap<String, Any>): Flow<ApiResponse<Unit?>> = flow {
        emit(ApiResponse.Loading)
        val response: ApiResponse<Unit?> = try {
            authorisedRestApiService.saveAutoPopupList(parmas)
            ApiResponse.Success(null)
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(response)
    }

    fun saveSelfProfile(userProfile: HashMap<String, Any>): Flow<ApiResponse<SaveProfileResponse>> =
        flow {
            emit(ApiResponse.Loading)
            val response: ApiResponse<SaveProfileResponse> = try {
                ApiResponse.Success(authorisedRestApiService.editUserProfile(userProfile))
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(response)
        }

    fun sendChatMessage(params: HashMap<String, String>): Flow<ApiResponse<BooleanResponse>> = flow {
        emit(ApiResponse.Loading)
        val response: ApiResponse<BooleanResponse> = try {
            ApiResponse.Success(authorisedRestApiService.sendUserMessage(params))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(response)
    }

    fun sendContacts(params: HashMap<String, Any>): Flow<ApiResponse<FetchContactList>> = flow {
        emit(ApiResponse.Loading)
        val response: ApiResponse<FetchContactList> = try {
            ApiResponse.Success(authorisedRestApiService.sendContacts(params))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(response)
    }

    fun sendHideContacts(params: HashMap<String, Any>): Flow<ApiResponse<BooleanResponse>> = flow {
        emit(ApiResponse.Loading)
        val response: ApiResponse<BooleanResponse> = try {
            ApiResponse.Success(authorisedRestApiService.sendHideContacts(params))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(response)
    }



    /**
     * An invite is sent through sendReply and yields a ReplyResponse.
     */
    fun sendInvite(params: HashMap<String, Any>): Flow<ApiResponse<ReplyResponse>> = flow {
        emit(ApiResponse.Loading)
        val apiResource: ApiResponse<ReplyResponse> = try {
            ApiResponse.Success(authorisedRestApiService.sendReply(params))
        } catch (throwable: Throwable) {
            ApiResponse.Error(parseErrorBody(throwable))
        }
        emit(apiResource)
    }

    /**
     * Params are built when the method is called. The coordinates become text by string
     * concatenation, while is_location_spoofed stays a Boolean taken from isFromMockProvider.
     */
    fun sendLocation(location: Location): Flow<ApiResponse<BooleanResponse>> {
        val params = HashMap<String, Any>()
        params["latitude"] = "" + location.latitude
        params["longitude"] = "" + location.longitude
        params["is_location_spoofed"] = location.isFromMockProvider
        return flow {
            emit(ApiResponse.Loading)
            val apiResource: ApiResponse<BooleanResponse> = try {
                ApiResponse.Success(authorisedRestApiService.sendLocation(params))
            } catch (throwable: Throwable) {
                ApiResponse.Error(parseErrorBody(throwable))
            }
            emit(apiResource)
        }
    }

    /**
     * Returns Resource rather than ApiResponse. Resource.Error carries the raw throwable, so
     * parseErrorBody is not run and logException is not called. Both encrypt calls run when this
     * method is called: an invalid key or IV throws straight to the caller, and the signed time is
     * the call time, reused if the flow is collected again.
     */
    fun sendLoginSession(
        aes_key: String,
        aes_iv: String,
        backupKey: Boolean
    ): Flow<Resource<ResponseBody>> {
        // The request is signed with the encrypted JSON of the current time and device data
        val signData = hashMapOf(
            "time" to encrypt(
                Date().time.toString(), aes_key, aes_iv, backupKey
            ).first,
            "device_id" to eventLogger.fetchAdvertisingId(),
            "device_type" to "android"
        )
        // login_type is fixed. signature_v1 is the Base64 ciphertext of the JSON map, and
        // is_backup_key is backupKey written as the text true or false.
        val params = HashMap<String, String>()
        params["login_type"] = "phone_number"
        // The time value was already encrypted on its own, so inside the signature it is encrypted
        // twice in total.
        Gson().toJson(signData).let { sigV1 ->
            encrypt(sigV1, aes_key, aes_iv, backupKey).let { pair ->
                params["signature_v1"] = pair.first
                params["is_backup_key"] = "${pair.second}"
            }
        }
        return flow {
            emit(Resource.Loading())
            val apiResource: Resource<ResponseBody> = try {
                Resource.Success(unAuthorisedRestApiService.postSession(params))
            } catch (throwable: Throwable) {
                Resource.Error(throwable = throwable)
            }
            emit(apiResource)
        }
    }

    /**
     * Writes signature_v1 and is_backup_key into the caller's params map in place, before the flow
     * exists, so that map still holds them afterwards.
     */
    fun sendOtp(
        params: HashMap<String, Any>,
        aes_key: String,
        aes_iv: String,
        backupKey: Boolean
    ): Flow<ApiResponse<SendOtpResponse>> {
        // When phone_number is present it is used as given. Otherwise phone_code and mobile_number
        // are joined, so 44 and 7000 give 447000. A missing key is rendered as the text null in
        // the template.
        val phoneCode = params.containsKey("phone_number").let {
            if (it) params["phone_number"] else "${params["phone_code"]}${params["mobile_number"]}"
        }
        // The request is signed with the encrypted JSON of the current time, device data and number
        val signData = hashMapOf(
            "time" to encrypt(
                Date().time.toString(), aes_key, aes_iv, backupKey
            ).first,
            "device_id" to eventLogger.fetchAdvertisingId(),
            "device_type" to "android",
            "combined_number" to phoneCode
        )
        Gson().toJson(signData).let { sigV1 ->
            encrypt(sigV1, aes_key, aes_iv, backupKey).let { pair ->
                params["signature_v1"] = pair.first
                params["is_backup_key"] = "${pair.second}"
            }
        }
        // params, now holding the signature, is sent as a whole to sendOtp on the unauthorised
        // service.
        return flow {
            emit(ApiResponse.Loading)
            val apiResource: ApiResponse<SendOtpResponse> = try {
                ApiResponse.Success(unAuthorisedRestApiService.sendOtp(params))
            } catch (throwable: Throwable) {
                ApiResponse.Error(parseErrorBody(throwable))
            }
            emit(apiResource)
        }
    }

    /**
     * Counterpart of sendHideContacts with the same map shape and BooleanResponse result.
     */
    fun sendUnHideContacts(params: HashMap<String, Any>): Flow<ApiResponse<BooleanResponse>> = flow {
        emit(ApiResponse.Loading)
        val apiResource: ApiResponse<BooleanResponse> = try {
            ApiResponse.Success(authorisedRestApiService.sendUnHideContacts(params))
        } catch (throwable: Throwable) {
            ApiResponse.Error(parseErrorBody(throwable))
        }
        emit(apiResource)
    }

    fun signOutUser(params: HashMap<String, String>): Flow<ApiResponse<BooleanResponse>> = flow {
        emit(ApiResponse.Loading)
        val apiResource: ApiResponse<BooleanResponse> = try {
            ApiResponse.Success(authorisedRestApiService.signOutUser(params))
        } catch (throwable: Throwable) {
            ApiResponse.Error(parseErrorBody(throwable))
        }
        emit(apiResource)
    }


    /**
     * TAG is used only by the Logger.e calls in the toggle methods; the other log calls pass the
     * literal class name.
     */
    companion object {
        private const val TAG = "Repository"
    }

    /**
     * Both subscription calls yield a ProfileResponse rather than a BooleanResponse.
     */
    fun subscribeEmail(params: HashMap<String, String>): Flow<ApiResponse<ProfileResponse>> =
        flow {
            emit(ApiResponse.Loading)
            val response = try {
                val profile = authorisedRestApiService.subscribeMail(params)
                ApiResponse.Success(profile)
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(response)
        }

    fun subscribeSms(params: HashMap<String, String>): Flow<ApiResponse<ProfileResponse>> =
        flow {
            emit(ApiResponse.Loading)
            val response = try {
                val profile = authorisedRestApiService.subscribeSms(params)
                ApiResponse.Success(profile)
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(response)
        }

    /**
     * Sends no value and reads no current state here. Each collection therefore sends one more
     * toggle request, and collecting twice flips twice.
     */
    fun toggleProfileSharing(): Flow<ApiResponse<BooleanResponse>> =
        flow {
            emit(ApiResponse.Loading)
            val response = try {
                val profile = authorisedRestApiService.toggleProfileSharing()
                ApiResponse.Success(profile)
            } catch (e: Throwable) {
                // Logged with Logger.e before parseErrorBody logs the same throwable again through
                // logException.
                Logger.e("hideName: ${e.message}", e, TAG)
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(response)
        }

    fun toggleProfileIncognito(): Flow<ApiResponse<BooleanResponse>> =
        flow {
            emit(ApiResponse.Loading)
            val response = try {
                val profile = authorisedRestApiService.toggleProfileIncognito()
                ApiResponse.Success(profile)
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(response)
        }

    fun toggleHideFirstName(): Flow<ApiResponse<BooleanResponse>> =
        flow {
            emit(ApiResponse.Loading)
            val response = try {
                val profile = authorisedRestApiService.hideFirstName()
                ApiResponse.Success(profile)
            } catch (e: Throwable) {
                Logger.e("hideName: ${e.message}", e, TAG)
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(response)
        }

    fun toggleConciergeBadge(): Flow<ApiResponse<BooleanResponse>> =
        flow {
            emit(ApiResponse.Loading)
            val response = try {
                val profile = authorisedRestApiService.toggleConciergeBadge()
                ApiResponse.Success(profile)
            } catch (e: Throwable) {
                Logger.e("hideName: ${e.message}", e, TAG)
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(response)
        }



    /**
     * The try expression is the argument to emit, so the wrapper is complete before the single
     * emit that follows Loading.
     */
    fun unlikeChat(params: HashMap<String, Any>): Flow<ApiResponse<BooleanResponse>> {
        return flow {
            emit(ApiResponse.Loading)
            emit(
                try {
                    val response = authorisedRestApiService.unLikeChat(params)
                    ApiResponse.Success(response)
                } catch (e: Throwable) {
                    ApiResponse.Error(parseErrorBody(e))
                }
            )
        }
    }

    fun unmatchUser(parmas: HashMap<String, Any>): Flow<ApiResponse<BooleanResponse>> {
        return flow {
            emit(ApiResponse.Loading)
            emit(
                try {
                    val response = authorisedRestApiService.unmatchUser(parmas)
                    ApiResponse.Success(response)
                } catch (e: Throwable) {
                    ApiResponse.Error(parseErrorBody(e))
                }
            )
        }
    }

    fun upateSurveyResponse(parmas: HashMap<String, Any>): Flow<ApiResponse<BooleanResponse>> {
        return flow {
            emit(ApiResponse.Loading)
            emit(
                try {
                    val response = authorisedRestApiService.updateSurvey(parmas)
                    ApiResponse.Success(response)
                } catch (e: Throwable) {
                    ApiResponse.Error(parseErrorBody(e))
                }
            )
        }
    }

    /**
     * Sends no parameters to updateCommunityMessageAgreed; Success carries the unread
     * ResponseBody.
     */
    fun updateAccountJourney(): Flow<ApiResponse<ResponseBody>> = flow {
        emit(ApiResponse.Loading)
        try {
            val responseBody = authorisedRestApiService.updateCommunityMessageAgreed()
            emit(ApiResponse.Success(responseBody))
        } catch (e: Throwable) {
            emit(ApiResponse.Error(parseErrorBody(e)))
        }
    }

    /**
     * One of the calls on unAuthorisedRestApiService; Success carries the unread ResponseBody.
     */
    fun updateAdjust(params: HashMap<String, String>): Flow<ApiResponse<ResponseBody>> =
        flow {
            emit(ApiResponse.Loading)
            try {
                val responseBody = unAuthorisedRestApiService.updateAdjust(params)
                emit(ApiResponse.Success(responseBody))
            } catch (e: Throwable) {
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }

    fun updateCompetitorAppInfo(params: HashMap<String, Any>): Flow<ApiResponse<BooleanResponse>> =
        flow {
            emit(ApiResponse.Loading)
            try {
                val response = authorisedRestApiService.updateCompetitorAppInfo(params)
                emit(ApiResponse.Success(response))
            } catch (e: Throwable) {
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }



    /**
     * popupType is the only value sent with this request.
     */
    fun updatePopupAction(
        popupType: String
    ): Flow<ApiResponse<BooleanResponse>> = flow {
        emit(ApiResponse.Loading)
        try {
            val response = authorisedRestApiService.updatePopupAction(popupType)
            emit(ApiResponse.Success(response))
        } catch (e: Throwable) {
            val errorMessage = parseErrorBody(e)
            emit(ApiResponse.Error(errorMessage))
        }
    }

    fun updateCuratorFeedbackPopup(
        params: HashMap<String, Any>
    ): Flow<ApiResponse<BooleanResponse>> = flow {
        emit(ApiResponse.Loading)
        try {
            val response = authorisedRestApiService.updateCuratorFeedbackPopup(params)
            emit(ApiResponse.Success(response))
        } catch (e: Throwable) {
            val errorMessage = parseErrorBody(e)
            emit(ApiResponse.Error(errorMessage))
        }
    }

    fun updateEventPopup(
        params: HashMap<String, String>
    ): Flow<ApiResponse<ResponseBody>> = flow {
        emit(ApiResponse.Loading)
        try {
            val response = authorisedRestApiService.updateEventPopup(params)
            emit(ApiResponse.Success(response))
        } catch (e: Throwable) {
            val errorMessage = parseErrorBody(e)
            emit(ApiResponse.Error(errorMessage))
        }
    }



    /**
     * The Success type admits null, but no null check or substitution happens here; whatever
     * updateIcebreaker returns is wrapped.
     */
    fun updateIceBreaker(
        hashMap: HashMap<String, Any>
    ): Flow<ApiResponse<SaveProfileResponse?>> = flow {

        emit(ApiResponse.Loading)

        val result = try {
            val response = authorisedRestApiService.updateIcebreaker(hashMap)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(result)
    }

    fun updatePhilosophy(
        hashMap: HashMap<String, Any>
    ): Flow<ApiResponse<SaveProfileResponse?>> = flow {

        emit(ApiResponse.Loading)

        val result = try {
            val response = authorisedRestApiService.updatePhilosophy(hashMap)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(result)
    }


    /**
     * Sends the UserInterests object itself rather than a map; updateTraits does the same with
     * UserTraits.
     */
    fun updateInterests(
        userInterests: UserInterests
    ): Flow<ApiResponse<SaveProfileResponse?>> = flow {

        emit(ApiResponse.Loading)

        val result = try {
            val response = authorisedRestApiService.updateInterests(userInterests)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(result)
    }




    fun updatePreference(params: HashMap<String, Any>): Flow<ApiResponse<BooleanResponse>> {
        return flow {
            // Indicate loading state
            emit(ApiResponse.Loading)
            try {
                // Perform the network request
                val response = authorisedRestApiService.updatePref(params)
                // Emit success with the response data
                emit(ApiResponse.Success(response))
            } catch (e: Throwable) {
                // Emit error state in case of failure
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }
    }
    /**
     * Unlike the other profile updates, this one yields a Registration rather than a
     * SaveProfileResponse.
     */
    fun updateProfile(profile: ProfileDataModel): Flow<ApiResponse<Registration>> {
        return flow {
            // Indicate loading state
            emit(ApiResponse.Loading)
            try {
                // Perform the network request
                val response = authorisedRestApiService.updateProfile(profile)
                // Emit success with the response data
                emit(ApiResponse.Success(response))
            } catch (e: Throwable) {
                // Emit error state in case of failure
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }
    }

    fun updateRelationShipGoal(params: RelationshipGoalRequest): Flow<ApiResponse<SaveProfileResponse>> {
        return flow {
            // Indicate loading state
            emit(ApiResponse.Loading)
            try {
                // Perform the network request
                val response = authorisedRestApiService.updateRelationShipGoal(params)
                // Emit success with the response data
                emit(ApiResponse.Success(response))
            } catch (e: Throwable) {
                // Emit error state in case of failure
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }
    }
    fun updateTraits(userTraits: UserTraits): Flow<ApiResponse<SaveProfileResponse>> {
        return flow {
            // Indicate loading state
            emit(ApiResponse.Loading)
            try {
                // Perform the network request
                val response = authorisedRestApiService.updateTraits(userTraits)
                // Emit success with the response data
                emit(ApiResponse.Success(response))
            } catch (e: Throwable) {
                // Emit error state in case of failure
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }
    }
    fun updateVoicePrompt(hashMap: HashMap<String, Any>): Flow<ApiResponse<SaveProfileResponse>> {
        return flow {
            // Indicate loading state
            emit(ApiResponse.Loading)
            try {
                // Perform the network request
                val response = authorisedRestApiService.updateVoicePrompt(hashMap)
                // Emit success with the response data
                emit(ApiResponse.Success(response))
            } catch (e: Throwable) {
                // Emit error state in case of failure
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }
    }
    /**
     * The multipart part is built when the method is called, but the file's bytes are read only
     * when the request body is written during collection. The file must still exist at that time.
     */
    fun uploadAudio(audioFile: File): Flow<ApiResponse<AudioResponse>> {
        val files: MutableList<MultipartBody.Part> = ArrayList()
        val fileBody = audioFile.asRequestBody("audio/*".toMediaTypeOrNull())
        files.add(
            MultipartBody.Part.createFormData(
                "upload",
                audioFile.name,
                fileBody
            )
        )
        return flow {
            // emit loading state
            emit(ApiResponse.Loading)
            try {
                val response = authorisedRestApiService.uploadAudio(files)
                // A reply with status false becomes an error. The plain Throwable is not an
                // HttpException, so parseErrorBody returns the Unknown Error fallback and the text
                // passed to it is not shown.
                if (response.status)
                    emit(ApiResponse.Success(response))
                else
                    emit(ApiResponse.Error(parseErrorBody(Throwable("Something went wrong"))))
            } catch (e: Throwable) {
                // emit error state
                emit(ApiResponse.Error(parseErrorBody(e)))
            }

        }
    }
    /**
     * Delegates to emitUploadImage with this flow's collector. isCustomPhoto travels as the
     * is_cropped form field.
     */
    fun uploadImage(imageUploadParams: HashMap<String, Any>,isCustomPhoto : Boolean): Flow<ApiResponse<*>> {
        return flow {
            emitUploadImage(this, imageUploadParams, isCustomPhoto)
        }
    }



    /**
     * Signs inappropriateImageResponse in place: its signature_v1 and is_backup_key fields are
     * overwritten on the caller's object before the flow exists.
     */
    fun uploadInappropriatePhotos(
        inappropriateImageResponse: InappropriateImageResponse,
        aes_key: String,
        aes_iv: String,
        useBackupKey: Boolean
    ): Flow<ApiResponse<*>> {
        // As a HashMap, the signature map's JSON key order follows hash order, not the order of
        // the assignments below.
        val params = HashMap<String, String>()

        params["time"] = encrypt(
            "${Date().time}",
            aes_key,
            aes_iv,
            useBackupKey
        ).first
        // A null advertising id is sent as an empty string here, unlike in sendOtp and
        // sendLoginSession.
        params["device_id"] = eventLogger.fetchAdvertisingId() ?: ""
        params["device_type"] = "android"
        params["app-version"] = appInfo.appVersion
        params["model-details"] = appInfo.getDeviceModel()
        params["os-version"] = "${appInfo.getSdkVersion()}"
        params["app-name"] = appInfo.getAppName()
        params["is-device-rooted"] = "${appInfo.isOnline}"

        // The whole map is encrypted once more, so the time value inside it ends up encrypted
        // twice.
        val dataJson = Gson().toJson(params)
        val signature_data = encrypt(
            dataJson,
            aes_key,
            aes_iv,
            useBackupKey
        )
        inappropriateImageResponse.signature_v1 = signature_data.first
        inappropriateImageResponse.is_backup_key = signature_data.second.toString()


        return flow {
            emit(ApiResponse.Loading)
            val response: ApiResponse<*> = try {
                ApiResponse.Success(this@Repository.authorisedRestApiService.postPhotos(inappropriateImageResponse))
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(response)
        }
    }

    /**
     * Not a flow, and it catches nothing: it suspends until the upload returns and lets network
     * failures throw. It uses PreSignedApiService.client instead of an injected service and
     * returns the raw Response, so the caller checks isSuccessful itself.
     */
    suspend fun uploadToPreSignedUrl(
        url: String,
        body: RequestBody
    ): Response<ResponseBody> {
        return PreSignedApiService.client.uploadToPreSignedURL(url, body)
    }

    /**
     * As in getPaymentInfo, a failure is logged by Logger.logError here and again by
     * parseErrorBody.
     */
    fun verifyGooglePayment(
        params: HashMap<String, String>,
    ): Flow<ApiResponse<*>> {
        return flow {
            emit(ApiResponse.Loading)
            val response: ApiResponse<*> = try {
                ApiResponse.Success(
                    this@Repository.authorisedRestApiService.verifySubscription(
                        params
                    )
                )
            } catch (e: Throwable) {
                Logger.logError("getSubscriptionAndNote: ${e.message}", e, "Repository")
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(response)
        }
    }

    /**
     * Runs on unAuthorisedRestApiService, and its result is erased to ApiResponse<*>.
     */
    fun verifyOtp(params: HashMap<String, String>): Flow<ApiResponse<*>> {
        return flow {
            emit(ApiResponse.Loading)
            val response: ApiResponse<*> = try {
                ApiResponse.Success(this@Repository.unAuthorisedRestApiService.verifyOtp(params))
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(response)
        }
    }

    /**
     * Builds the same signature fields as uploadInappropriatePhotos. It writes signature_v1 and
     * is_backup_key into the caller's params map, which is then sent whole.
     */
    fun verifySelfie(
        params: HashMap<String, Any>,
        aes_key: String,
        aes_iv: String,
        useBackupKey: Boolean
    ): Flow<ApiResponse<*>> {
        val signatureParams = HashMap<String, String>()

        signatureParams["time"] = encrypt(
            "${Date().time}",
            aes_key,
            aes_iv,
            useBackupKey
        ).first
        signatureParams["device_id"] = eventLogger.fetchAdvertisingId() ?: ""
        signatureParams["device_type"] = "android"
        signatureParams["app-version"] = appInfo.appVersion
        signatureParams["model-details"] = appInfo.getDeviceModel()
        signatureParams["os-version"] = "${appInfo.getSdkVersion()}"
        signatureParams["app-name"] = appInfo.getAppName()
        signatureParams["is-device-rooted"] = "${appInfo.isOnline}"

        val dataJson = Gson().toJson(signatureParams)
        val signature_data = encrypt(
            dataJson,
            aes_key,
            aes_iv,
            useBackupKey
        )
        params["signature_v1"] = signature_data.first
        params["is_backup_key"] = signature_data.second.toString()


        return flow {
            emit(ApiResponse.Loading)
            val response: ApiResponse<*> = try {
                ApiResponse.Success(this@Repository.authorisedRestApiService.verifySelfie(params))
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(response)
        }
    }

    /**
     * The error wrapper is declared with BooleanResponse explicitly so that it matches the flow's
     * element type.
     */
    fun verifyVpaId(params: HashMap<String, String>): Flow<ApiResponse<BooleanResponse>> {
        return flow {
            emit(ApiResponse.Loading)
            try {
                val response = this@Repository.authorisedRestApiService.verifyVpa(
                    params
                )
                emit(ApiResponse.Success(response))
            } catch (e: Throwable) {
                val response: ApiResponse<BooleanResponse> = ApiResponse.Error(parseErrorBody(e))
                emit(response)
            }
        }
    }

    /**
     * Emits Loading and then one wrapper into the given collector. Success carries the caller's
     * own imageUploadParams map: on status true the first img_url is stored under photo, and on
     * status false the server text is stored under message. Since a status-false reply is still a
     * Success, callers must check those keys.
     */
    private suspend fun emitUploadImage(
        emitter: FlowCollector<ApiResponse<*>>,
        imageUploadParams: HashMap<String, Any>,
        isImageCropped: Boolean,
    ) {
        emitter.emit(ApiResponse.Loading)
        val apiResponse =
            try {
                // Only an empty path is rejected here. The plain Throwable reaches
                // parseErrorBody's Unknown Error fallback.
                val path: String = imageUploadParams["file"].toString()
                if (path.isEmpty()) {
                    throw Throwable("no image present")
                }
                val file = File(path)
                val fbody = file.asRequestBody("image/*".toMediaTypeOrNull())
                // The multipart body holds the file part named upload and an is_cropped text part.
                // Only its parts are passed on, together with the whole params map.
                val requestBody = MultipartBody.Builder()
                    .addFormDataPart("upload", file.name, fbody)
                    .addFormDataPart("is_cropped", isImageCropped.toString())
                    .build()
                val uploadResponse =
                    authorisedRestApiService.uploadImage(requestBody.parts, imageUploadParams)
                // A missing status, img_url or message key, or an empty img_url array, makes these
                // accessors throw, and that failure lands in the catch as an error.
                if (uploadResponse["status"].asBoolean) {
                    imageUploadParams["photo"] = uploadResponse["img_url"].asJsonArray[0].asString
                } else {
                    imageUploadParams["message"] =
                        uploadResponse["message"].asString ?: ""
                }
                ApiResponse.Success(imageUploadParams)
            } catch (t: Throwable) {
                ApiResponse.Error(parseErrorBody(t))
            }
        emitter.emit(apiResponse)
    }


    /**
     * Returns the wrapper instead of emitting it, so getAllInvitesList can run this inside
     * withContext and emit afterwards from the collector's context.
     */
    private suspend fun getAllInvitesListResponse(params: HashMap<String, String>): ApiResponse<InvitesResponse> {
        try {
            val invites = authorisedRestApiService.fetchAllInvites(params)
            return ApiResponse.Success(invites)
        } catch (e: Throwable) {
            return ApiResponse.Error(parseErrorBody(e))
        }
    }
}
