/*
 * Wraps a list of PreferenceResponse entries under a single preferences field.
 */
package com.dalvonex.app.data.response.preference

data class PreferenceListResponse(val preferences: List<PreferenceResponse>)
