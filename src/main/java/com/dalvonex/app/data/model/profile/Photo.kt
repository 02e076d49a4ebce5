/*
 * Holds one profile photo's fields and lets Android pass them through a Parcel. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. Each nullable Int, Boolean, Long and FeedbackPrompt field gets a
 * 0/1 presence int before its value, so the writer and the reader must be changed together.
 */
package com.dalvonex.app.data.model.profile

import android.os.Parcel
import android.os.Parcelable
import com.dalvonex.app.domain.model.profile.FeedbackPrompt

data class Photo(
    val photo_id: String? = null,
    var photo: String? = null,
    val selected: Boolean = false,
    val status: String? = null,
    var prompt_id: Int? = null,
    var prompt: String? = null,
    var isFaceDetected: Boolean? = null,
    var faceDetectionTime: Long? = null,
    var original_image_path: String? = null,
    var previous_image_url: String? = null,
    var feedback_prompt_v2: FeedbackPrompt? = null
) : Parcelable {
    /**
     * Reads must match writeToParcel field by field, because one skipped or extra read shifts
     * every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        // Presence flag followed by the boolean value as 0/1
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) FeedbackPrompt.CREATOR.createFromParcel(parcel) else null
    ) {
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(photo_id)
        out.writeString(photo)
        // Stored as 1 or 0, and the constructor treats any nonzero value as true.
        out.writeInt(if (selected) 1 else 0)
        out.writeString(status)
        // For example, prompt_id 7 writes 1 and then 7, while null writes only 0, so the
        // constructor reads no value after it.
        out.writeInt(prompt_id.let { if (it == null) 0 else 1 })
        if (prompt_id != null) out.writeInt(prompt_id!!)
        out.writeString(prompt)
        out.writeInt(isFaceDetected.let { if (it == null) 0 else 1 })
        if (isFaceDetected != null) out.writeInt(if (isFaceDetected!!) 1 else 0)
        out.writeInt(faceDetectionTime.let { if (it == null) 0 else 1 })
        if (faceDetectionTime != null) out.writeLong(faceDetectionTime!!)
        out.writeString(original_image_path)
        out.writeString(previous_image_url)
        // The nested prompt is written inline after its flag, and FeedbackPrompt.CREATOR reads it
        // back from the same position.
        out.writeInt(feedback_prompt_v2.let { if (it == null) 0 else 1 })
        if (feedback_prompt_v2 != null) feedback_prompt_v2!!.writeToParcel(out, flags)
    }
    override fun describeContents(): Int = 0
    companion object {
        // "CREATOR" must be uppercase, and of type: Parcelable.Creator<MyParcelable>
        @JvmField val CREATOR: Parcelable.Creator<Photo> = object : Parcelable.Creator<Photo> {
            override fun createFromParcel(`in`: Parcel): Photo {
                return Photo(`in`)
            }
            override fun newArray(size: Int): Array<Photo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
