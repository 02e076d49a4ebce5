package com.dalvonex.app.models.entities;

import com.dalvonex.app.domain.model.applicationFields.PreferenceChoice;
import com.google.gson.annotations.SerializedName;

/**
 * Pairs one preference question with the user's answer as mapped by Gson. The question is an id
 * plus a PreferenceChoice, while the answer is held both as selectedIndex, under the JSON key
 * "value", and as answer_id.
 */
public class Preference{

    @SerializedName("id")
    private Integer id;
    @SerializedName("preference_question")
    private PreferenceChoice preferenceChoices;
    /**
     * Both selectedIndex and answer_id are primitive ints, so a key that is missing from the JSON
     * leaves them at 0; that is indistinguishable from an explicit 0.
     */
    @SerializedName("value")
    private int selectedIndex;
    /**
     * Has a getter but no setter, so only deserialization fills it.
     */
    @SerializedName("answer_id")
    private int answer_id;

    public int getAnswer_id() {
        return answer_id;
    }

    public Integer getId() {
        return id;
    }

    public PreferenceChoice getPreferenceChoices() {
        return preferenceChoices;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPreferenceChoices(PreferenceChoice preferenceChoices) {
        this.preferenceChoices = preferenceChoices;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
