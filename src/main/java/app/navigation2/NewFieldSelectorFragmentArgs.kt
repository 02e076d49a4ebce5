/*
 * Carries one required FieldSelectorFragmentArgument between navigation destinations: toBundle
 * writes it into a Bundle under the key "newFieldSelectorArgument", and fromBundle reads it back
 * from that key. Both methods must use the same key string. The argument's declared class decides
 * whether the value is stored as a Parcelable or a Serializable, so a Bundle written by toBundle
 * can be read by fromBundle.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalvonex.app.domain.model.FieldSelectorFragmentArgument
import java.io.Serializable

data class NewFieldSelectorFragmentArgs(
    val newFieldSelectorArgument: FieldSelectorFragmentArgument,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch depends only on the declared class, not on the runtime value. Parcelable is
        // tested first, so a class that implements both interfaces is always stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(FieldSelectorFragmentArgument::class.java)) {
            result.putParcelable(
                "newFieldSelectorArgument",
                newFieldSelectorArgument as Parcelable,
            )
        } else if (Serializable::class.java.isAssignableFrom(FieldSelectorFragmentArgument::class.java)) {
            result.putSerializable(
                "newFieldSelectorArgument",
                newFieldSelectorArgument as Serializable,
            )
        } else {
            throw UnsupportedOperationException(
                FieldSelectorFragmentArgument::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.",
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewFieldSelectorFragmentArgs {
            // The class loader is set before any read so the Bundle can unmarshal the app's own
            // argument class when get is called below.
            bundle.classLoader = NewFieldSelectorFragmentArgs::class.java.classLoader
            return if (bundle.containsKey("newFieldSelectorArgument")) {
                if (!Parcelable::class.java.isAssignableFrom(FieldSelectorFragmentArgument::class.java) &&
                    !Serializable::class.java.isAssignableFrom(FieldSelectorFragmentArgument::class.java)
                ) {
                    throw UnsupportedOperationException(
                        FieldSelectorFragmentArgument::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                // If the key is present but holds null, this throws IllegalArgumentException. If
                // it holds a value of another type, the cast throws ClassCastException.
                val newFieldSelectorArgument =
                    bundle.get("newFieldSelectorArgument") as FieldSelectorFragmentArgument?
                        ?: throw IllegalArgumentException("Argument \"newFieldSelectorArgument\" is marked as non-null but was passed a null value.")
                NewFieldSelectorFragmentArgs(newFieldSelectorArgument)
            } else {
                throw IllegalArgumentException("Required argument \"newFieldSelectorArgument\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
