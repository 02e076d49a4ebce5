/*
 * Groups MbtiItem entries from the JSON "list" array under a name, and each item keeps its own
 * selection flag, so the list itself tracks none.
 */
package com.dalvonex.app.models.responses;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MbtiList {

    /**
     * Null if "list" is absent.
     */
    @SerializedName("list")
    private List<MbtiItem> mbtiItems;

    @SerializedName("name")
    private String name;

    public List<MbtiItem> getMbtiItems() {
        return mbtiItems;
    }

    public String getName() {
        return name;
    }

    /***********************setters ****************/

    public void setMbtiItems(List<MbtiItem> mbtiItems) {
        this.mbtiItems = mbtiItems;
    }

    public void setName(String name) {
        this.name = name;
    }
}
