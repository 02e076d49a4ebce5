/*
 * Holds one payment plan's price, display strings, gateway plan ids and an optional boost count,
 * and flattens it into an Android Parcel so it can travel between components. writeToParcel writes
 * the fields in constructor order, and Creator.createFromParcel reads them back in that same
 * order, so the two lists must always change together.
 */
package com.dalvonex.app.data.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentInfoModel(
    val plan_id: Int,
    val price: Int,
    val period: Int,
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
    val boost_count: Int?,
    ) : Parcelable {

    // used when want to store/write the values in parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Values are written in constructor order because the reader in Creator matches them by
        // position, not by name; reordering or inserting a field here without the same change
        // there shifts every later value.
        parcel.writeInt(plan_id)
        parcel.writeInt(price)
        parcel.writeInt(period)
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

        // a 0/1 presence flag precedes the optional boost count
        if (boost_count == null) {
            parcel.writeInt(0)
        } else {
            // For example, boost_count 5 is written as 1 followed by 5, while null takes a single
            // 0.
            parcel.writeInt(1)
            parcel.writeInt(boost_count)
        }

    }

    /**
     * Nothing written here is a file descriptor, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PaymentInfoModel> {
        // used when want to read/fetch the value from parcel
        override fun createFromParcel(parcel: Parcel): PaymentInfoModel {
            // Arguments bind to the constructor by position. Each readString()!! throws if that
            // slot holds a null string. The last argument reads the presence flag first and reads
            // the boost count only when the flag is not 0.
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
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        /**
         * Returns an array of the requested size in which every slot starts as null.
         */
        override fun newArray(size: Int): Array<PaymentInfoModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentInfoModel> = Creator()
    }
}
