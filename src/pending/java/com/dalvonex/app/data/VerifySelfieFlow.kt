package com.dalvonex.app.data

import resource.Resource

import ei.c_2

import com.google.gson.Gson
import com.google.gson.JsonObject
/**
 * Passes on a Loading value first, then exactly one Success or Error from the repository call.
 */
internal suspend fun c_2<Resource<JsonObject>>.verifySelfie(
    params: HashMap<String, Any>,
    repository: Repository,
) {
    val gson = Gson()
    // The request parameters, converted to a JSON object, travel with the loading state
    a(Resource.Loading(gson.fromJson(gson.toJson(params), JsonObject::class.java)))
    a(
        try {
            Resource.Success(repository.authorisedRestApiService.verifySelfie(params))
        } catch (throwable: Throwable) {
            // Every Throwable, including coroutine cancellation, ends up here as an Error instead
            // of propagating.
            Resource.Error(throwable = throwable)
        },
    )
}
