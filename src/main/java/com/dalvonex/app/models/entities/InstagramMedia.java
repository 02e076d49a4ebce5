/*
 * Holds one media item read by Gson: an id, a type string and a ref value. For each of four
 * renditions (standard image, thumbnail, low-resolution video and standard video) it stores a URL
 * with its own width and height keys. Every size is a primitive int, so a missing key leaves 0,
 * while missing URLs and strings stay null. Setters let code build or adjust an item without JSON.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class InstagramMedia {

    /**
     * The id arrives under the key mediaid and is kept as a string, with no numeric parsing here.
     */
    @SerializedName("mediaid")
    private String mediaId;

    /**
     * The width and height for this URL come from img_stdres_w and img_stdres_h and are stored
     * exactly as sent.
     */
    @SerializedName("img_stdres")
    private String standardUrl;

    @SerializedName("img_stdres_w")
    private int standardWidth;

    @SerializedName("img_stdres_h")
    private int standardHeight;

    /**
     * The thumbnail follows the same pattern: a URL and its size from the img_thumb, img_thumb_w
     * and img_thumb_h keys.
     */
    @SerializedName("img_thumb")
    private String thumbnailUrl;

    @SerializedName("img_thumb_w")
    private int thumbnailWidth;

    @SerializedName("img_thumb_h")
    private int thumbnailHeight;

    /**
     * Video URLs stay null when their keys are absent, and their sizes then read as 0.
     */
    @SerializedName("vid_lowres")
    private String videoLowResUrl;

    @SerializedName("vid_lowres_w")
    private int videoLowResWidth;

    @SerializedName("vid_lowres_h")
    private int videoLowResHeight;

    @SerializedName("vid_stdres")
    private String videoStandardResUrl;

    @SerializedName("vid_stdres_w")
    private int videoStandardResWidth;

    @SerializedName("vid_stdres_h")
    private int videoStandardResHeight;

    /**
     * Bound to the key type; this class stores the string without interpreting it.
     */
    @SerializedName("type")
    private String mediaType;

    /**
     * Read from ref and returned unchanged by getRefId.
     */
    @SerializedName("ref")
    private String refId;

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getRefId() {
        return refId;
    }

    public int getStandardHeight() {
        return standardHeight;
    }

    public String getStandardUrl() {
        return standardUrl;
    }

    public int getStandardWidth() {
        return standardWidth;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getThumbnailWidth() {
        return thumbnailWidth;
    }

    public int getVideoLowResHeight() {
        return videoLowResHeight;
    }

    public String getVideoLowResUrl() {
        return videoLowResUrl;
    }

    public int getVideoLowResWidth() {
        return videoLowResWidth;
    }

    public int getVideoStandardResHeight() {
        return videoStandardResHeight;
    }

    public String getVideoStandardResUrl() {
        return videoStandardResUrl;
    }

    public int getVideoStandardResWidth() {
        return videoStandardResWidth;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setStandardHeight(int standardHeight) {
        this.standardHeight = standardHeight;
    }

    public void setStandardUrl(String standardUrl) {
        this.standardUrl = standardUrl;
    }

    public void setStandardWidth(int standardWidth) {
        this.standardWidth = standardWidth;
    }

    public void setThumbnailHeight(int thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setThumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public void setVideoLowResHeight(int videoLowResHeight) {
        this.videoLowResHeight = videoLowResHeight;
    }

    public void setVideoLowResUrl(String videoLowResUrl) {
        this.videoLowResUrl = videoLowResUrl;
    }

    public void setVideoLowResWidth(int videoLowResWidth) {
        this.videoLowResWidth = videoLowResWidth;
    }

    public void setVideoStandardResHeight(int videoStandardResHeight) {
        this.videoStandardResHeight = videoStandardResHeight;
    }

    public void setVideoStandardResUrl(String videoStandardResUrl) {
        this.videoStandardResUrl = videoStandardResUrl;
    }

    public void setVideoStandardResWidth(int videoStandardResWidth) {
        this.videoStandardResWidth = videoStandardResWidth;
    }

}
