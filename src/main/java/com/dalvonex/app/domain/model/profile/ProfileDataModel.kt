/*
 * Wraps one non-null Profile in a single data property.
 */
package com.dalvonex.app.domain.model.profile

import com.dalvonex.app.domain.model.Profile

data class ProfileDataModel(
 val data : Profile,
)
