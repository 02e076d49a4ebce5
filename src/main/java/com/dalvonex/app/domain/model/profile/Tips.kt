/*
 * Tip text plus icon name, made Parcelable by writing and reading both strings in one fixed order.
 */
package com.dalvonex.app.domain.model.profile

import android.os.Parcel
import android.os.Parcelable

data class Tips(
    var text :String,
    var icon_name :String


): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(icon_name)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tips> {
        override fun createFromParcel(parcel: Parcel): Tips {
            // Reads in writeToParcel's order (text, then icon_name); !! throws if a string reads
            // back null.
            return Tips(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Tips?> {
            return arrayOfNulls(size)
        }
    }

}
