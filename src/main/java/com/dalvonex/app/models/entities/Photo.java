/*
 * Represents one profile photo with its optional text prompt, filled from JSON by Gson and passed
 * between Android components as a Parcelable. The JSON fields and the parcel carry different
 * subsets: the parcel holds only the photo string, the photo id, the prompt and the prompt id,
 * while the two face-detection fields come only from JSON or setters. The two transient flags are
 * local state that neither Gson, Java serialization nor the parcel carries.
 */
package com.dalvonex.app.models.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Photo implements Parcelable, Serializable{
    @SerializedName("photo_id")
    private Integer photoId;
    @SerializedName("photo")
    private String photo;
    @SerializedName("prompt")
    private String prompt;
    @SerializedName("prompt_id")
    private Integer promptId;
    /**
     * Typed as Object, so Gson keeps whatever JSON value arrives; a JSON number, for example, is
     * stored as a Double and a JSON true as a Boolean, and callers must check the type before
     * using it.
     */
    @SerializedName("faceDetectionTime")
    private Object faceDetectionTime;
    @SerializedName("isFaceDetected")
    private Object isFaceDetected;
    /**
     * Being transient, this and photoChecked are skipped by Gson and Java serialization and are
     * not parceled either, so they start false on every copy that is built.
     */
    private transient boolean hasNoFace;

    private transient boolean photoChecked;

    public Photo() {
    }

    public Object getFaceDetected() {
        return isFaceDetected;
    }

    public Object getFaceDetectionTime() {
        return faceDetectionTime;
    }

    public String getPhoto() {
        return photo;
    }

    public Integer getPhotoId() {
        return photoId;
    }

    public String getPhotoPrompt() {
        return prompt;
    }

    public Integer getPromptId() {
        return promptId;
    }

    public boolean isHasNoFace() {
        return hasNoFace;
    }

    public boolean isPhotoChecked() {
        return photoChecked;
    }

    public void setFaceDetected(Object faceDetected) {
        isFaceDetected = faceDetected;
    }

    public void setFaceDetectionTime(Object faceDetectionTime) {
        this.faceDetectionTime = faceDetectionTime;
    }

    public void setHasNoFace(boolean hasNoFace) {
        this.hasNoFace = hasNoFace;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPhotoChecked(boolean photoChecked) {
        this.photoChecked = photoChecked;
    }

    public void setPhotoId(Integer photoId) {
        this.photoId = photoId;
    }

    public void setPhotoPrompt(String photoPrompt) {
        this.prompt = photoPrompt;
    }

    public void setPromptId(Integer promptId) {
        this.promptId = promptId;
    }

    /**
     * Required by Parcelable; each parcel entry is rebuilt through the Parcel constructor below.
     */
    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes four strings in a fixed order: photo, photoId, prompt, promptId. The Parcel
        // constructor reads them back by position, so the two must change together. The ids are
        // sent as text, and a null id becomes a null entry.
        dest.writeStringArray(new String[]{photo, photoId == null ? null : String.valueOf(photoId), prompt, promptId == null ? null : String.valueOf(promptId)});
    }

    public Photo(Parcel in){
        // The array length must equal the four entries written by writeToParcel, or the read
        // fails.
        String[] data = new String[4];
        in.readStringArray(data);
        photo = data[0];
        try{
            // A null id comes back as 0 rather than null, so a photo with no id that is parceled
            // and then read again reports an id of 0.
            photoId = data[1] != null ? Integer.parseInt(data[1]): 0;
            prompt = data[2];
            promptId = data[3] != null ? Integer.parseInt(data[3]): 0;
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
