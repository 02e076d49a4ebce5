package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.SurveyModel;

import java.util.List;

import unnamed.b88;

/**
 * There is no setter, and getSurveyModels returns the stored list itself, which may be null.
 */
public class SurveyResponse {
    @b88("survey")
    private List<SurveyModel> surveyModels;

    public List<SurveyModel> getSurveyModels() {
        return surveyModels;
    }
}
