package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Carries one poll answer as received from JSON through Gson: the question, the chosen option's
 * name and image location, an option string and a message. With getters only and no setters, its
 * values come solely from deserialization.
 */
public class PollInfo {
    @SerializedName("message")
    private String message;
    @SerializedName("option_image_url")
    private String option_image_url;
    @SerializedName("option_name")
    private String option_name;
    @SerializedName("poll_option_str")
    private String poll_option_str;
    @SerializedName("poll_question")
    private String poll_question;

    public String getMessage() {
        return message;
    }

    public String getOption_image_url() {
        return option_image_url;
    }

    public String getOption_name() {
        return option_name;
    }

    public String getPoll_option_str() {
        return poll_option_str;
    }

    public String getPoll_question() {
        return poll_question;
    }
}
