/*
 * Pairs a PNGCM, which Gson reads from the pn_gcm key, with a top-level PNMessage read from data.
 */
package com.dalvonex.app.domain.model.chat

import com.google.gson.annotations.SerializedName

data class PNFetchMessage(
    @SerializedName("pn_gcm")
    val pnGCM: PNGCM,
    val data: PNMessage
)
