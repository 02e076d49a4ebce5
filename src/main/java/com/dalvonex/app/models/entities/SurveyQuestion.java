/*
 * One survey answer option, read by Gson from option_id and value and passed between Android
 * components as a Parcelable. writeToParcel packs the id as text and the value into a two-string
 * array, and the Parcel constructor, reached through CREATOR, unpacks them in that same order.
 */
package com.dalvonex.app.models.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SurveyQuestion implements Parcelable, Serializable {

    @SerializedName("option_id")
    private int question_id;

    @SerializedName("value")
    private String question;

    public SurveyQuestion(Parcel in) {
        String[] data = new String[2];

        // readStringArray needs this array's length to equal the two strings written; slot 0 is
        // then parsed back to an int.
        in.readStringArray(data);
        question_id = Integer.parseInt(data[0]);
        question = data[1];
    }

    public static final Parcelable.Creator<SurveyQuestion> CREATOR = new Parcelable.Creator<SurveyQuestion>() {
        @Override
        public SurveyQuestion createFromParcel(Parcel in) {
            return new SurveyQuestion(in);
        }

        @Override
        public SurveyQuestion[] newArray(int size) {
            return new SurveyQuestion[size];
        }
    };

    public String getQuestion() {
        return question;
    }

    public int getQuestion_id() {
        return question_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{String.valueOf(question_id), question});
    }
}
