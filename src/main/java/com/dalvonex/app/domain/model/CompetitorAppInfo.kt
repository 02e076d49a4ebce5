/*
 * Keeps install and update times as plain strings, with no format checks here.
 */
package com.dalvonex.app.domain.model

data class CompetitorAppInfo(
    val first_install_time: String,
    val last_update_time: String,

    )
