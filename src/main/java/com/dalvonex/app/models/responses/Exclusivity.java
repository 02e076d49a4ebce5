/*
 * Carries the exclusivity content of a reply. Gson maps the annotated fields from their JSON keys,
 * while conversationId and userRefid have no annotation and can be set through their setters after
 * parsing. The class implements Serializable so a whole instance can go through Java
 * serialization. At run time that also requires ExclusivityOptions and the lists held here to be
 * serializable.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.data.response.home.ExclusivityOptions;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Exclusivity implements Serializable {

    /**
     * This is a primitive boolean, so a reply missing display_beta_text reads as false.
     */
    @SerializedName("display_beta_text")
    private boolean display_beta_text;

    /**
     * exclusivity_info holds a single ExclusivityOptions, while exclusivity_options_text below
     * holds a list of the same type.
     */
    @SerializedName("exclusivity_info")
    private ExclusivityOptions exclusivity_info;

    @SerializedName("exclusivity_member_text")
    private String exclusivity_member_text;

    @SerializedName("exclusivity_options_text")
    private List<ExclusivityOptions> exclusivity_options_text;

    @SerializedName("exclusivity_text_1")
    private String exclusivity_text_1;

    @SerializedName("exclusivity_text_2")
    private String exclusivity_text_2;

    @SerializedName("know_more")
    private String know_more;

    @SerializedName("image_url")
    private String imageUrl;

    private int conversationId;

    private String userRefid;

    public int getConversationId() {
        return conversationId;
    }

    public ExclusivityOptions getExclusivity_info() {
        return exclusivity_info;
    }

    public String getExclusivity_member_text() {
        return exclusivity_member_text;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every later
     * reader of this object.
     */
    public List<ExclusivityOptions> getExclusivity_options_tex() {
        return exclusivity_options_text;
    }

    public String getExclusivity_text_1() {
        return exclusivity_text_1;
    }

    public String getExclusivity_text_2() {
        return exclusivity_text_2;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getKnow_more() {
        return know_more;
    }

    public String getUserRefid() {
        return userRefid;
    }

    public boolean isDisplay_beta_text() {
        return display_beta_text;
    }

    public void setConversationId(int conversationId) {
        this.conversationId = conversationId;
    }

    public void setDisplay_beta_text(boolean display_beta_text) {
        this.display_beta_text = display_beta_text;
    }

    public void setExclusivity_info(ExclusivityOptions exclusivity_info) {
        this.exclusivity_info = exclusivity_info;
    }

    public void setExclusivity_member_text(String exclusivity_member_text) {
        this.exclusivity_member_text = exclusivity_member_text;
    }

    public void setExclusivity_options_tex(List<ExclusivityOptions> exclusivity_options_text) {
        this.exclusivity_options_text = exclusivity_options_text;
    }

    public void setExclusivity_text_1(String exclusivity_text_1) {
        this.exclusivity_text_1 = exclusivity_text_1;
    }

    public void setExclusivity_text_2(String exclusivity_text_2) {
        this.exclusivity_text_2 = exclusivity_text_2;
    }

    public void setKnow_more(String know_more) {
        this.know_more = know_more;
    }

    public void setUserRefid(String userRefid) {
        this.userRefid = userRefid;
    }
}
