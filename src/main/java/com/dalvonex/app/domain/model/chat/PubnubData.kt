package com.dalvonex.app.domain.model.chat

/**
 * Wraps one PNMessage under data, the innermost layer reached from PNFetchMessage through PNGCM.
 */
data class PubnubData(
    val data: PNMessage
)
