/*
 * Pairs an integer id with its list of answer strings.
 */
package com.dalvonex.app.data.response.preference

data class PreferenceResponse(val id: Int, val answers: List<String>)
