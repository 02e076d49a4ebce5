/*
 * Wraps one PubnubData, which Gson fills from the JSON key data by property name.
 */
package com.dalvonex.app.domain.model.chat

data class PNGCM(
    val data: PubnubData
)
