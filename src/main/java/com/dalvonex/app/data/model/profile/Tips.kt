/*
 * Holds a tip's text and icon name and makes them Parcelable by hand.
 */
package com.dalvonex.app.data.model.profile

import android.os.Parcel
import android.os.Parcelable

data class Tips(
    var text:String,
    var icon_name:String
): Parcelable{

    /**
     * Writes text, then icon_name; createFromParcel must read them in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(icon_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object{
        @JvmField val CREATOR: Parcelable.Creator<Tips> = object : Parcelable.Creator<Tips> {
            // Reads the two strings in write order; `!!` throws if either comes back null.
            override fun createFromParcel(parcel: Parcel) = Tips(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Tips>(size)
        }
    }
}
