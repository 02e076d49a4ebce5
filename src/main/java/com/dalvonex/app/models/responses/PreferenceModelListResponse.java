/*
 * Wraps the "preferences" array as a list of PreferenceReponseModel entries. The list is null if
 * the key is missing and can be replaced through the setter.
 */
package com.dalvonex.app.models.responses;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PreferenceModelListResponse {

    @SerializedName("preferences")
    private List<PreferenceReponseModel> preferenceReponseModels;

    public List<PreferenceReponseModel> getPreferenceReponseModels() {
        return preferenceReponseModels;
    }

    /********************setters*******************/

    public void setPreferenceReponseModels(List<PreferenceReponseModel> preferenceReponseModels) {
        this.preferenceReponseModels = preferenceReponseModels;
    }
}
