/*
 * Carries one payment plan's pricing and product identifiers as a Parcelable, so it can be passed
 * between Android components. writeToParcel writes the fields in constructor order, and
 * createFromParcel reads them back in that same order by position alone. The nullable boost_count
 * is the only field that needs a presence flag. Every string field must be non-null when read
 * back.
 */
package com.dalvonex.app.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentInfoModel(
    val plan_id: Int,
    val price: Int,
    val period: Int,
    val period_type: String,
    val product_id: String,
    val plan_type: String,
    val save_value: String,
    val amount_str: String,
    val amount_monthly_str: String,
    val discounted_product_id: String,
    val black_banner_text: String,
    val discounted_amount: Int,
    val discounted_amount_str: String,
    val payment_type: String,
    val google_plan_id: Int,
    val cashfree_plan_id: Int,
    val phonepe_plan_id: Int,
    val count: Int,
    val boost_count: Int?
) : Parcelable {

    /**
     * Parcels hold no field keys, so adding, removing or reordering a write here needs the same
     * change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(plan_id)
        parcel.writeInt(price)
        parcel.writeInt(period)
        // The reader applies !! to each string, so a null string written here would throw when
        // unparceled.
        parcel.writeString(period_type)
        parcel.writeString(product_id)
        parcel.writeString(plan_type)
        parcel.writeString(save_value)
        parcel.writeString(amount_str)
        parcel.writeString(amount_monthly_str)
        parcel.writeString(discounted_product_id)
        parcel.writeString(black_banner_text)
        parcel.writeInt(discounted_amount)
        parcel.writeString(discounted_amount_str)
        parcel.writeString(payment_type)
        parcel.writeInt(google_plan_id)
        parcel.writeInt(cashfree_plan_id)
        parcel.writeInt(phonepe_plan_id)
        parcel.writeInt(count)
        // Presence flag, followed by the value when present
        if (boost_count != null) {
            // For example, boost_count = 3 writes 1 then 3, while null writes only 0.
            parcel.writeInt(1)
            parcel.writeInt(boost_count)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymentInfoModel> {
        override fun createFromParcel(parcel: Parcel): PaymentInfoModel {
            // Arguments follow the write order; the final one reads the flag and reads a value
            // only when the flag is nonzero.
            return PaymentInfoModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Gives an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<PaymentInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
