/*
 * Answer record filled by setters; Gson writes question_id and option_id under those keys, and an
 * id never set goes out as 0.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class SurveyPostModel {
    @SerializedName("question_id")
    private int question_id;
    @SerializedName("option_id")
    private int option_id;

    public void setOption_id(int option_id) {
        this.option_id = option_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }
}
