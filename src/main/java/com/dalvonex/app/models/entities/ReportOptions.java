/*
 * Holds one reason's id and name, filled by Gson from JSON and carried between screens as a
 * Parcelable: writeToParcel writes the two values and the Parcel constructor reads them back.
 */
package com.dalvonex.app.models.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** One report or delete reason; travels between screens in intents. */
public class ReportOptions implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    /**
     * Reads id before name, the order writeToParcel uses; changing one order without the other
     * mixes up the fields.
     */
    protected ReportOptions(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public static final Creator<ReportOptions> CREATOR = new Creator<ReportOptions>() {
        @Override
        public ReportOptions createFromParcel(Parcel in) { return new ReportOptions(in); }

        @Override
        public ReportOptions[] newArray(int size) { return new ReportOptions[size]; }
    };

    public int getId() { return id; }
    public String getName() { return name; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }
}
