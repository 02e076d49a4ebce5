/*
 * Holds one parsed date-plan reply. Gson fills the three fields from the JSON keys named in their
 * @SerializedName annotations, and callers read or replace them through plain getters and setters
 * that do no checks.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.DatePlanPrefix;
import com.dalvonex.app.models.entities.OwnDatePlan;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DatePlanResponse {

    @SerializedName("own_date_plan")
    private OwnDatePlan ownDatePlan;

    /**
     * This is a primitive int, so a reply without this key leaves it at 0 rather than null.
     * Nothing here keeps the value within 0 to 100.
     */
    @SerializedName("percentage_profile_complete")
    private int percentage_profile_complete;

    @SerializedName("prefixes_list")
    private List<DatePlanPrefix> prefixList;

    public OwnDatePlan getOwnDatePlan() {
        return ownDatePlan;
    }

    public int getPercentage_profile_complete() {
        return percentage_profile_complete;
    }

    public List<DatePlanPrefix> getPrefixList() {
        return prefixList;
    }

    public void setOwnDatePlan(OwnDatePlan ownDatePlan) {
        this.ownDatePlan = ownDatePlan;
    }

    public void setPercentage_profile_complete(int percentage_profile_complete) {
        this.percentage_profile_complete = percentage_profile_complete;
    }

    public void setPrefixList(List<DatePlanPrefix> prefixList) {
        this.prefixList = prefixList;
    }
}
