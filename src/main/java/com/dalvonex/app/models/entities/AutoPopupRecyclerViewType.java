/*
 * Item for a RecyclerView list, where viewType picks the layout and the other fields carry that
 * layout's data: one Photo and several lists. The constructor takes all of them at once, and
 * nothing here checks that the lists given match viewType, so any getter can return null. Every
 * field can also be replaced later through its setter.
 */
package com.dalvonex.app.models.entities;

import com.dalvonex.app.models.responses.MbtiList;
import com.dalvonex.app.models.responses.PreferenceReponseModel;

import java.util.List;

public class AutoPopupRecyclerViewType {
    /**
     * Public like viewType, so it can be read or changed without going through the accessors.
     */
    public Photo photoList;
    public int viewType;
    private List<ImagePrompt> imagePromptList;
    private List<ItemValues> traitsList;
    private List<ItemValues> interestsList;
    private List<ItemValues> settleList;
    private List<MbtiList> mbtiList;
    /**
     * The philosophy accessors read and write this field; no field is named for philosophy.
     */
    private List<PreferenceReponseModel> preferenceList;


    /**
     * The argument order differs from the field declaration order: settleList comes before
     * mbtiList, traitsList and interestsList. Swapping two List<ItemValues> arguments still
     * compiles, so check positions when calling.
     */
    public AutoPopupRecyclerViewType(int viewType,
                                     Photo photoList,
                                     List<ImagePrompt> imagePromptList,
                                     List<ItemValues> settleList,
                                     List<MbtiList> mbtiList,
                                     List<ItemValues> traitsList,
                                     List<ItemValues> interestsList,
                                     List<PreferenceReponseModel> preferenceList) {
        this.viewType = viewType;
        this.photoList = photoList;
        this.imagePromptList = imagePromptList;
        this.settleList = settleList;
        this.mbtiList = mbtiList;
        this.traitsList = traitsList;
        this.interestsList = interestsList;
        this.preferenceList = preferenceList;
    }

    public List<ImagePrompt> getImagePromptList() {
        return imagePromptList;
    }

    public List<ItemValues> getInterestsList() {
        return interestsList;
    }

    public List<MbtiList> getMbtiList() {
        return mbtiList;
    }

    public List<PreferenceReponseModel> getPhilosophyList() {
        return preferenceList;
    }

    public Photo getPhotoList() {
        return photoList;
    }

    public List<ItemValues> getSettleList() {
        return settleList;
    }

    public List<ItemValues> getTraitsList() {
        return traitsList;
    }

    public int getViewType() {
        return viewType;
    }

    public void setImagePromptList(List<ImagePrompt> imagePromptList) {
        this.imagePromptList = imagePromptList;
    }

    public void setInterestsList(List<ItemValues> interestsList) {
        this.interestsList = interestsList;
    }

    public void setMbtiList(List<MbtiList> mbtiList) {
        this.mbtiList = mbtiList;
    }

    public void setPhilosophyList(List<PreferenceReponseModel> philosophyList) {
        this.preferenceList = philosophyList;
    }

    public void setPhotoList(Photo photoList) {
        this.photoList = photoList;
    }

    public void setSettleList(List<ItemValues> settleList) {
        this.settleList = settleList;
    }

    public void setTraitsList(List<ItemValues> traitsList) {
        this.traitsList = traitsList;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
