/*
 * Gathers survey answers into one list that Gson writes under the options key.
 */
package com.dalvonex.app.models.entities;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SurveyPostWrapper {

    @SerializedName("options")
    private List<SurveyPostModel> surveyPostModels;

    public SurveyPostWrapper() {

    }

    /**
     * Creates the list on the first add, so a wrapper never given an answer holds null, not an
     * empty list.
     */
    public void addSurveyPostModel(SurveyPostModel survey) {
        if(surveyPostModels == null) {
            surveyPostModels = new ArrayList<>();
        }

        surveyPostModels.add(survey);
    }

    public void setSurveyPostModels(List<SurveyPostModel> surveyPostModels) {
        this.surveyPostModels = surveyPostModels;
    }
}
