/*
 * Holds one page of GridTopModel users from the users key, plus the nextCursor string returned
 * with it. Both fields have a getter and a setter.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.GridTopModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GridTopModelResponse {
    @SerializedName("nextCursor")
    private String nextCursor;

    /**
     * This list is null, not empty, when users is absent from the reply.
     */
    @SerializedName("users")
    private List<GridTopModel> gridUserModelList;

    public List<GridTopModel> getGridUserModelList() {
        return gridUserModelList;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public void setGridUserModelList(List<GridTopModel> gridUserModelList) {
        this.gridUserModelList = gridUserModelList;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }
}
