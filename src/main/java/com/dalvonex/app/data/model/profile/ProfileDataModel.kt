/*
 * Wraps one non-null Profile in a single data field and keeps no other state.
 */
package com.dalvonex.app.data.model.profile

import com.dalvonex.app.data.model.Profile

data class ProfileDataModel(
    val data: Profile
)
