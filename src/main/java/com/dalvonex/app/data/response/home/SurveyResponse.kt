/*
 * Wraps a list of SurveyModel entries, and that list has no default.
 */
package com.dalvonex.app.data.response.home

import com.dalvonex.app.domain.model.SurveyModel

data class SurveyResponse (
    val survey : List<SurveyModel>
)
