/*
 * Rebuilds the payment screen's navigation arguments from a Bundle. fromBundle reads each key and
 * throws IllegalArgumentException when a required one is absent. It fills in a default for the
 * optional one before building the immutable data class.
 */
package payment

import android.os.Bundle
import androidx.navigation.NavArgs

data class NewPaymentFragmentArgs(


    val plan: Int,

    val boughtFrom: String,

    val period: Int = -1


) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): NewPaymentFragmentArgs {
            // Set before any read so that unparceling the bundle's contents resolves classes
            // through this class's loader.
            bundle.classLoader = NewPaymentFragmentArgs::class.java.classLoader
            val __pData: Int;
            if (bundle.containsKey("plan")) {
                __pData = bundle.getInt("plan");
            }
            else {
                throw IllegalArgumentException("Required argument \"plan\" is missing and does not have" +
                        " an android:defaultValue");
            }

            val __boughtFrom: String;
            if (bundle.containsKey("bought_from")) {
                __boughtFrom = bundle.getString("bought_from")
                    ?: throw IllegalArgumentException("Argument \"bought_from\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"bought_from\" is missing and does not have an android:defaultValue")
            }
            val __period: Int
            // Optional key: when it is absent, period falls back to -1, the same value as the
            // constructor default. For example, a bundle holding only plan=3 and bought_from gives
            // period -1.
            if (bundle.containsKey("period")) {
                __period = bundle.getInt("period")
            } else {
                __period = -1
            }

            return NewPaymentFragmentArgs(__pData,__boughtFrom, __period);
        }
    }



}
