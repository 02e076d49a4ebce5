/*
 * Pairs a Profile with a list of IcebreakerQuestion entries.
 */
package com.dalvonex.app.data.response.home.edit_profile

import com.dalvonex.app.domain.model.Profile

data class SaveProfileResponse(
    val user: Profile,
    val intro_questions: List<IcebreakerQuestion>
)
