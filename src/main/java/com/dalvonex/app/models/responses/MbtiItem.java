/*
 * One selectable MBTI entry: an id, a type code, a name and a preference-only flag from JSON, plus
 * a local selection flag.
 */
package com.dalvonex.app.models.responses;

import com.google.gson.annotations.SerializedName;

public class MbtiItem {

    @SerializedName("id")
    private int id;

    @SerializedName("mbti_type")
    private String mbti_type;

    @SerializedName("name")
    private String name;

    /**
     * Read through isPreference_only, and false when the key is absent.
     */
    @SerializedName("preference_only")
    private boolean preference_only;

    private boolean isSelected = false;

    public int getId() {
        return id;
    }

    public String getMbti_type() {
        return mbti_type;
    }

    public String getName() {
        return name;
    }

    public boolean isPreference_only() {
        return preference_only;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /***********************setters*******************/

    public void setId(int id) {
        this.id = id;
    }

    public void setMbti_type(String mbti_type) {
        this.mbti_type = mbti_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreference_only(boolean preference_only) {
        this.preference_only = preference_only;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
