/*
 * Holds a prompt id and its text, filled by Gson and passed between Android components as a
 * Parcelable. writeToParcel packs both values into a two-string array, and the Parcel constructor,
 * reached through CREATOR, unpacks it, so the two must keep the same order and length.
 */
package com.dalvonex.app.models.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ImagePrompt implements Parcelable, Serializable {

    @SerializedName("prompt_id")
    private int prompt_id;

    @SerializedName("prompt")
    private String prompt;

    public static final Parcelable.Creator<ImagePrompt> CREATOR = new Parcelable.Creator<ImagePrompt>() {
        public ImagePrompt createFromParcel(Parcel in) {
            return new ImagePrompt(in);
        }

        public ImagePrompt[] newArray(int size) {
            return new ImagePrompt[size];
        }
    };

    /**
     * Index 0 is parsed back into an int and index 1 becomes the prompt; because writeToParcel
     * uses String.valueOf, a null prompt arrives here as the text "null".
     */
    public ImagePrompt(Parcel in) {
        String[] data = new String[2];

        in.readStringArray(data);
        this.prompt_id = Integer.parseInt(data[0]);
        this.prompt = data[1];
    }

    public String getPrompt() {
        return prompt;
    }

    public int getPrompt_id() {
        return prompt_id;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setPrompt_id(int prompt_id) {
        this.prompt_id = prompt_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStringArray(new String[]{
                String.valueOf(prompt_id),
                String.valueOf(prompt)});
    }

    public ImagePrompt() {}
}
