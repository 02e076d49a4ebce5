package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalvonex.app.domain.model.MultiFieldSelectorFragmentArgument
import java.io.Serializable

data class NewMultiFieldSelectorFragmentArgs(
    val newMultiFieldSelectorArgument: MultiFieldSelectorFragmentArgument,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is written as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(MultiFieldSelectorFragmentArgument::class.java)) {
            result.putParcelable("newMultiFieldSelectorArgument", newMultiFieldSelectorArgument as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MultiFieldSelectorFragmentArgument::class.java)) {
            result.putSerializable("newMultiFieldSelectorArgument", newMultiFieldSelectorArgument as Serializable)
        } else {
            throw UnsupportedOperationException(MultiFieldSelectorFragmentArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle):NewMultiFieldSelectorFragmentArgs {
            // The Bundle needs the app's class loader to rebuild
            // MultiFieldSelectorFragmentArgument from a parcel.
            bundle.classLoader = NewMultiFieldSelectorFragmentArgs::class.java.classLoader
            if (bundle.containsKey("newMultiFieldSelectorArgument")) {
                if (!Parcelable::class.java.isAssignableFrom(MultiFieldSelectorFragmentArgument::class.java) &&
                    !Serializable::class.java.isAssignableFrom(MultiFieldSelectorFragmentArgument::class.java)
                ) {
                    throw UnsupportedOperationException(
                        MultiFieldSelectorFragmentArgument::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                // The cast fails with ClassCastException if the key holds some other type. An
                // explicit null raises IllegalArgumentException.
                val newMultiFieldSelectorArgument =
                    bundle["newMultiFieldSelectorArgument"] as MultiFieldSelectorFragmentArgument?
                        ?: throw IllegalArgumentException("Argument \"newMultiFieldSelectorArgument\" is marked as non-null but was passed a null value.")
                return NewMultiFieldSelectorFragmentArgs(newMultiFieldSelectorArgument)
            } else {
                // No default exists, so callers must always supply this key.
                throw IllegalArgumentException("Required argument \"newMultiFieldSelectorArgument\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
