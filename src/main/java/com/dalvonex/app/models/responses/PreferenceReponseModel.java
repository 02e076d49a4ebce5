package com.dalvonex.app.models.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** One philosophy question with its answers; Serializable as FieldConstantsResponse needs. */
public class PreferenceReponseModel implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("answers")
    private List<String> answers;

    public int getId() { return id; }
    public List<String> getAnswers() { return answers; }
}
