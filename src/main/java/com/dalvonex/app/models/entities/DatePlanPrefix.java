/*
 * Holds a prefix id and its text, and can be passed between Android components as a Parcelable or
 * serialized through Serializable. The parcel format is a single two-element string array that
 * writeToParcel and the Parcel constructor must agree on.
 */
package com.dalvonex.app.models.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class DatePlanPrefix implements Parcelable, Serializable {

    @SerializedName("date_plan_prefix_id")
    private int date_plan_prefix_id;

    @SerializedName("prefix_text")
    private String prefix_text;

    /**
     * Reads the id from index 0 and the text from index 1, mirroring writeToParcel. The array
     * length must match the written one, or readStringArray throws. A non-numeric id at index 0
     * makes parseInt throw a NumberFormatException.
     */
    public DatePlanPrefix(Parcel in) {
        String stringArr[] = new String[2];
        in.readStringArray(stringArr);
        date_plan_prefix_id = Integer.parseInt(stringArr[0]);
        prefix_text = stringArr[1];
    }

    /**
     * Parcelable requires this static field to rebuild instances and arrays from a parcel.
     */
    public static final Creator<DatePlanPrefix> CREATOR = new Creator<DatePlanPrefix>() {
        @Override
        public DatePlanPrefix createFromParcel(Parcel in) {
            return new DatePlanPrefix(in);
        }

        @Override
        public DatePlanPrefix[] newArray(int size) {
            return new DatePlanPrefix[size];
        }
    };

    public int getDate_plan_prefix_id() {
        return date_plan_prefix_id;
    }

    public String getPrefix_text() {
        return prefix_text;
    }

    public void setDate_plan_prefix_id(int date_plan_prefix_id) {
        this.date_plan_prefix_id = date_plan_prefix_id;
    }

    public void setPrefix_text(String prefix_text) {
        this.prefix_text = prefix_text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id travels as its decimal string, for example 7 becomes "7", and the constructor
        // turns it back with parseInt. Swapping the two elements would break that parsing.
        String stringArr[] = {String.valueOf(date_plan_prefix_id), prefix_text};
        dest.writeStringArray(stringArr);
    }
}
