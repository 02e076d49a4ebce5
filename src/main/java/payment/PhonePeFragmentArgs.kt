/*
 * Turns a navigation Bundle into the arguments of the PhonePe payment screen. fromBundle reads the
 * keys one at a time and throws IllegalArgumentException at the first required key that is missing
 * or, for strings, present with a null value. A bundle is therefore accepted only when every
 * required key is there. Two string keys are optional and fall back to the same defaults the
 * constructor declares.
 */
package payment

import android.os.Bundle
import androidx.navigation.NavArgs

data class PhonePeFragmentArgs(

    val phonepeId: Int,

    val cashfreeId: Int,

    val boughtFrom: String,

    val discountPer: Int,

    val isUpgrade: Boolean,

    val tabPosition: Int,

    val actualPrice: Int,

    val price: String,

    val previousPaymentType: String,

    val isIndian: Boolean,

    val externalToken: String = "null",

    /** The gateway the screen pays through; the paywall opens it only for plans it pays by PhonePe. */
    val paymentGateway: String = "phonepe"

) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PhonePeFragmentArgs {
            // Assigned before any getter so the bundle unparcels its contents with this class's
            // loader.
            bundle.classLoader = PhonePeFragmentArgs::class.java.classLoader
            val __phonepeId: Int;
            // Some keys are snake_case (phonepe_id, is_indian) and others are camelCase
            // (isUpgrade, tabPosition, actualPrice). The sender must use exactly these spellings
            // or the matching check throws.
            if (bundle.containsKey("phonepe_id")) {
                __phonepeId = bundle.getInt("phonepe_id");
            }
            else {
                throw IllegalArgumentException("Required argument \"phonepe_id\" is missing and " +
                        "does not have an android:defaultValue");
            }

            val __cashfreeId: Int;
            if (bundle.containsKey("cashfree_id")) {
                __cashfreeId = bundle.getInt("cashfree_id");
            }
            else {
                throw IllegalArgumentException("Required argument \"cashfree_id\" is missing and " +
                        "does not have an android:defaultValue");
            }

            val __boughtFrom: String
            // containsKey separates an absent key from one that is present with a null value. Both
            // are rejected, but with different messages.
            if (bundle.containsKey("bought_from")) {
                __boughtFrom = bundle.getString("bought_from")
                    ?: throw IllegalArgumentException("Argument \"bought_from\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"bought_from\" is missing and does not have an android:defaultValue")
            }

            val __discountPer: Int;
            if (bundle.containsKey("discount_per")) {
                __discountPer = bundle.getInt("discount_per");
            }
            else {
                throw IllegalArgumentException("Required argument \"discount_per\" is missing and " +
                        "does not have an android:defaultValue");
            }

            val __isUpgrade: Boolean;
            if (bundle.containsKey("isUpgrade")) {
                __isUpgrade = bundle.getBoolean("isUpgrade");
            }
            else {
                throw IllegalArgumentException("Required argument \"isUpgrade\" is missing and " +
                        "does not have an android:defaultValue");
            }

            val __tabPosition: Int;
            if (bundle.containsKey("tabPosition")) {
                __tabPosition = bundle.getInt("tabPosition");
            }
            else {
                throw IllegalArgumentException("Required argument \"tabPosition\" is missing and " +
                        "does not have an android:defaultValue");
            }

            val __actualPrice: Int;
            if (bundle.containsKey("actualPrice")) {
                // actualPrice is read as an Int while price below is read as a String, so each
                // must be put into the bundle with that type. An Int stored under "price" would
                // make getString return null and throw the non-null error.
                __actualPrice = bundle.getInt("actualPrice");
            }
            else {
                throw IllegalArgumentException("Required argument \"actualPrice\" is missing and " +
                        "does not have an android:defaultValue");
            }

            val __price: String;
            if (bundle.containsKey("price")) {
                __price = bundle.getString("price") ?:
                        throw IllegalArgumentException("Argument \"price\" is marked as non-null " +
                                "but was passed a null value.");
            }
            else {
                throw IllegalArgumentException("Required argument \"price\" is missing and does " +
                        "not have an android:defaultValue");
            }

            val __externalToken: String;
            // external_token is optional. An absent key yields the literal four-character string
            // "null", not a Kotlin null, while a key present with a null value still throws.
            if (bundle.containsKey("external_token")) {
                __externalToken = bundle.getString("external_token") ?:
                        throw IllegalArgumentException("Argument \"external_token\" is marked as non-null " +
                                "but was passed a null value.");
            }
            else {
                __externalToken = "null";
            }

            // This is read after external_token even though the constructor lists it first.
            // Because the call below passes arguments positionally, reordering these reads is
            // harmless, but reordering the constructor's parameters would silently swap same-typed
            // strings.
            val __previousPaymentType: String;
            if (bundle.containsKey("previous_payment_type")) {
                __previousPaymentType = bundle.getString("previous_payment_type") ?:
                throw IllegalArgumentException("Argument \"previous_payment_type\" is marked as non-null " +
                        "but was passed a null value.");
            }
            else {
                throw IllegalArgumentException("Required argument \"previous_payment_type\" is missing and " +
                        "does not have an android:defaultValue");
            }

            val __isIndian: Boolean;
            if (bundle.containsKey("is_indian")) {
                __isIndian = bundle.getBoolean("is_indian");
            }
            else {
                throw IllegalArgumentException("Required argument \"is_indian\" is missing and " +
                        "does not have an android:defaultValue");
            }

            // payment_gateway is read without containsKey. getString returns null both when the
            // key is absent and when it holds null, so either case becomes "phonepe" instead of
            // throwing. The positional order must match the constructor, with externalToken
            // eleventh, after isIndian.
            return PhonePeFragmentArgs(__phonepeId, __cashfreeId, __boughtFrom, __discountPer,
                __isUpgrade, __tabPosition, __actualPrice, __price, __previousPaymentType, __isIndian, __externalToken,
                bundle.getString("payment_gateway") ?: "phonepe");
        }
    }
}
