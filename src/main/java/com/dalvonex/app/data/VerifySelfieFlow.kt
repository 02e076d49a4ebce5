/*
 * Emits a loading state carrying the request parameters, then calls the authorised REST service to
 * verify a selfie and emits its response as a JSON object, or emits an error wrapping any
 * throwable raised on the way.
 */
package com.dalvonex.app.data

import app.util.Resource
import com.dalvonex.app.data.repository.Repository

import kotlinx.coroutines.flow.FlowCollector

import com.google.gson.Gson
import com.google.gson.JsonObject
internal suspend fun FlowCollector<Resource<JsonObject>>.verifySelfie(
    params: HashMap<String, Any>,
    repository: Repository,
) {
    val gson = Gson()
    // The request parameters, converted to a JSON object, travel with the loading state
    emit(Resource.Loading(gson.fromJson(gson.toJson(params), JsonObject::class.java)))
    emit(
        try {
            // A response that does not serialise to a JSON object makes asJsonObject throw, and
            // the catch below turns that into an error.
            Resource.Success(gson.toJsonTree(repository.authorisedRestApiService.verifySelfie(params)).asJsonObject)
        } catch (throwable: Throwable) {
            Resource.Error<JsonObject>(throwable = throwable)
        },
    )
}
