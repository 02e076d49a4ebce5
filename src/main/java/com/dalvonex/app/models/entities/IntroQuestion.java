/*
 * Holds one question-and-answer entry that Gson fills from JSON, matching each field to the key in
 * its annotation, and that can also be passed between Android components as a Parcelable or
 * through Java serialization. writeToParcel and the Parcel constructor work as a pair: one packs
 * question_id, answer_id, question, answer and hint into a five-element string array, and the
 * other unpacks that array by position. Because they rely on the same order, the two must change
 * together.
 */
package com.dalvonex.app.models.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IntroQuestion implements Parcelable, Serializable {

    @SerializedName("answer")
    private String answer;
    @SerializedName("answer_id")
    private int answer_id;
    @SerializedName("question_id")
    private int question_id;
    @SerializedName("hint")
    private String hint;
    @SerializedName("question")
    private String question;
    /**
     * preferences nests further entries of this same type. This field, invitation_type and both
     * choice fields are only filled from JSON and are not written to the Parcel, so after a Parcel
     * round trip they come back null.
     */
    @SerializedName("preferences")
    private List<IntroQuestion> preferences;
    @SerializedName("invitation_type")
    private String invitation_type;
    @SerializedName("first_choice")
    private String first_choice;
    @SerializedName("second_choice")
    private String second_choice;

    /**
     * Reads the five strings back in the order writeToParcel wrote them. The two ids go back
     * through Integer.parseInt, which succeeds because they were written with String.valueOf: an
     * id of 7 is stored as "7" and parsed back to 7.
     */
    public IntroQuestion(Parcel in) {
        String[] data = new String[5];
        in.readStringArray(data);
        this.question_id = Integer.parseInt(data[0]);
        this.answer_id = Integer.parseInt(data[1]);
        this.question = data[2];
        this.answer = data[3];
        this.hint = data[4];
    }

    public String getAnswer() {
        return answer;
    }

    public int getAnswer_id() {
        return answer_id;
    }

    public String getFirst_choice() {
        return first_choice;
    }

    public String getHint() {
        return hint;
    }

    public String getInvitation_type() {
        return invitation_type;
    }

    public List<IntroQuestion> getPreferences() {
        return preferences;
    }

    public String getQuestion() {
        return question;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public String getSecond_choice() {
        return second_choice;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswer_id(int answer_id) {
        this.answer_id = answer_id;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{String.valueOf(this.question_id), String.valueOf(this.answer_id), this.question, this.answer, this.hint});
    }

    public static final Parcelable.Creator<IntroQuestion> CREATOR = new Parcelable.Creator<IntroQuestion>() {
        public IntroQuestion createFromParcel(Parcel in) {
            return new IntroQuestion(in);
        }

        public IntroQuestion[] newArray(int size) {
            return new IntroQuestion[size];
        }
    };

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


}
