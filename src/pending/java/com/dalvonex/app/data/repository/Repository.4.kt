package com.dalvonex.app.data.repository

import kotlinx.coroutines.Dispatchers
import android.util.Base64
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.dalvonex.app.data.api.AuthorisedRestApiService
import com.dalvonex.app.data.response.discover.FreeForFemaleClaimResponse
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.data.response.home.chat.PubnubToken
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import java.util.HashMap
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.withContext

class Repository(
    private val authorisedRestApiService: AuthorisedRestApiService,
) {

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

    fun encrypt(plaintext: String,aes_key: String, aes_iv: String, isApiEncodeRequired: Boolean): Pair<String, Boolean> {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val secretKeySpec = SecretKeySpec(aes_key.toByteArray(), "AES")
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, IvParameterSpec(aes_iv.toByteArray()))
        val encryptedData: ByteArray = cipher.doFinal(
            plaintext.toByteArray()
        )
        return Pair(Base64.encodeToString(encryptedData, Base64.DEFAULT),isApiEncodeRequired)
    }



}
