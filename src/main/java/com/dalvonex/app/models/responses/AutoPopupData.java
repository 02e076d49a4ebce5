/*
 * Groups several lists parsed from one JSON object: image prompts, photos, traits, interests,
 * settles, MBTI entries and philosophy items, plus a list of strings under auto_pop_up_order. It
 * only stores data: each getter returns the stored list itself and each setter replaces the
 * reference. Any list whose key is absent from the JSON stays null, so callers must check before
 * iterating.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.ImagePrompt;
import com.dalvonex.app.models.entities.ItemValues;
import com.dalvonex.app.models.entities.Photo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AutoPopupData {

    @SerializedName("image_prompts")
    private List<ImagePrompt> imagePromptList;
    @SerializedName("photos")
    private List<Photo> photoList;
    /**
     * Traits, interests and settles share the ItemValues element type but come from separate JSON
     * keys.
     */
    @SerializedName("traits")
    private List<ItemValues> traitsList;
    @SerializedName("interests")
    private List<ItemValues> interestsList;
    @SerializedName("settles")
    private List<ItemValues> settlesList;
    @SerializedName("mbti_list")
    private List<MbtiList> mbtiList;
    @SerializedName("philosophy")
    private List<PreferenceReponseModel> philosophyList;

    /**
     * Kept as plain strings, so Gson accepts any value here; nothing in this class checks entries
     * against AutoFillPopupOrder or removes duplicates.
     */
    @SerializedName("auto_pop_up_order")
    private List<String> autoPromptOrder;


    public List<String> getAutoPromptOrder() {
        return autoPromptOrder;
    }

    public void setAutoPromptOrder(List<String> autoPromptOrder) {
        this.autoPromptOrder = autoPromptOrder;
    }


    public List<ImagePrompt> getImagePromptList() {
        return imagePromptList;
    }

    public void setImagePromptList(List<ImagePrompt> imagePromptList) {
        this.imagePromptList = imagePromptList;
    }

    public List<Photo> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<Photo> photoList) {
        this.photoList = photoList;
    }

    public List<ItemValues> getTraitsList() {
        return traitsList;
    }

    public void setTraitsList(List<ItemValues> traitsList) {
        this.traitsList = traitsList;
    }

    public List<ItemValues> getInterestsList() {
        return interestsList;
    }

    public void setInterestsList(List<ItemValues> interestsList) {
        this.interestsList = interestsList;
    }

    public List<ItemValues> getSettlesList() {
        return settlesList;
    }

    public void setSettlesList(List<ItemValues> settlesList) {
        this.settlesList = settlesList;
    }

    public List<MbtiList> getMbtiList() {
        return mbtiList;
    }

    public void setMbtiList(List<MbtiList> mbtiList) {
        this.mbtiList = mbtiList;
    }

    public List<PreferenceReponseModel> getPhilosophyList() {
        return philosophyList;
    }

    public void setPhilosophyList(List<PreferenceReponseModel> philosophyList) {
        this.philosophyList = philosophyList;
    }
}
