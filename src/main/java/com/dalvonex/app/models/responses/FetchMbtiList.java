/*
 * Holds the list under the mbti_list key as MbtiList items, whereas FieldConstantsResponse reads
 * the same key as ItemValues.
 */
package com.dalvonex.app.models.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FetchMbtiList {

    @SerializedName("mbti_list")
    private List<MbtiList> mMbtiLists;

    public List<MbtiList> getmMbtiLists() {
        return mMbtiLists;
    }

    public void setmMbtiLists(List<MbtiList> mMbtiLists) {
        this.mMbtiLists = mMbtiLists;
    }
}
