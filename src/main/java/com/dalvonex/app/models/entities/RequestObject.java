/*
 * Carries the fields of one request or invitation as Gson maps them: an id, its type, message and
 * optional goal texts, a question and reply, audio and image URLs, and a face-coordinates value
 * kept as a single int. Only getters and setters are present, with no checks or defaults beyond
 * Java's zero and null.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class RequestObject {
    @SerializedName("id")
    private int id;

    /**
     * Mapped from "invitation_type"; kept as a free string with no check against known values.
     */
    @SerializedName("invitation_type")
    private String invitationType;

    @SerializedName("message")
    private String message;

    @SerializedName("optional_relationship_goal_message")
    private String optional_relationship_goal_message;

    @SerializedName("question")
    private String question;

    /**
     * Mapped from "reply_message" and read through getReplyMessage.
     */
    @SerializedName("reply_message")
    private String replyMessage;

    @SerializedName("audio_url")
    private String audio_url;

    @SerializedName("image_url")
    private String image_url;

    /**
     * Mapped from "face_coordinates" as one int and exposed through
     * setFaceCoordinates/getFaceCoordinates.
     */
    @SerializedName("face_coordinates")
    private int face_coordinates;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInvitationType() {
        return invitationType;
    }

    public void setInvitationType(String invitationType) {
        this.invitationType = invitationType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getReplyMessage() {
        return replyMessage;
    }

    public void setReplyMessage(String replyMessage) {
        this.replyMessage = replyMessage;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getOptional_relationship_goal_message() {
        return optional_relationship_goal_message;
    }

    public void setOptional_relationship_goal_message(String optional_relationship_goal_message) {
        this.optional_relationship_goal_message = optional_relationship_goal_message;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setFaceCoordinates(int faceCoordinates) {
        this.face_coordinates = faceCoordinates;
    }

    public int getFaceCoordinates() {
        return face_coordinates;
    }
}
