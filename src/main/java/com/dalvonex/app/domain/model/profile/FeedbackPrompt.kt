package com.dalvonex.app.domain.model.profile

import android.os.Parcel
import android.os.Parcelable

data class FeedbackPrompt(
    var tips: MutableList<Tips>,
    var issue: Tips
) : Parcelable {

    /**
     * Order is count, each tip, then issue; createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tips.size) // Write the size of the list
        for (tip in tips) {
            tip.writeToParcel(parcel, flags) // Write each tip
        }
        issue.writeToParcel(parcel, flags) // Write issue
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedbackPrompt> {
        override fun createFromParcel(parcel: Parcel): FeedbackPrompt {
            val tips = mutableListOf<Tips>() // Initialize the list for tips
            val tipsCount = parcel.readInt() // Read the size of the list
            // An empty list was written as count zero, so no tips are read before issue.
            repeat(tipsCount) {
                tips.add(Tips.createFromParcel(parcel)) // Read each tip
            }
            val issue = Tips.createFromParcel(parcel) // Read issue

            return FeedbackPrompt(tips, issue)
        }

        override fun newArray(size: Int): Array<FeedbackPrompt?> {
            return arrayOfNulls(size)
        }
    }
}
