/*
 * Carries one required FieldSelectorFragmentArgument between screens under the key
 * "fieldSelectorArgument". toBundle writes it and fromBundle reads it back. Each method chooses
 * Parcelable or Serializable storage by checking the argument's class at run time, and throws
 * UnsupportedOperationException when the class is neither.
 */
package app.di.injectors

import android.os.Bundle
import android.os.Parcelable
import com.dalvonex.app.domain.model.FieldSelectorFragmentArgument
import java.io.Serializable
import androidx.navigation.NavArgs

public data class FieldSelectorFragmentArgs(
  public val fieldSelectorArgument: FieldSelectorFragmentArgument,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is stored with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(FieldSelectorFragmentArgument::class.java)) {
      result.putParcelable("fieldSelectorArgument", this.fieldSelectorArgument as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FieldSelectorFragmentArgument::class.java)
        ) {
      result.putSerializable("fieldSelectorArgument", this.fieldSelectorArgument as Serializable)
    } else {
      throw UnsupportedOperationException(FieldSelectorFragmentArgument::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FieldSelectorFragmentArgs {
      // The class loader is set before reading so that a Parcelable value of an app class can be
      // unmarshalled.
      bundle.setClassLoader(FieldSelectorFragmentArgs::class.java.getClassLoader())
      val __fieldSelectorArgument : FieldSelectorFragmentArgument?
      if (bundle.containsKey("fieldSelectorArgument")) {
        if (Parcelable::class.java.isAssignableFrom(FieldSelectorFragmentArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(FieldSelectorFragmentArgument::class.java)) {
          // Both storage forms are read with the same untyped get and then cast.
          __fieldSelectorArgument =
              bundle.get("fieldSelectorArgument") as FieldSelectorFragmentArgument?
        } else {
          throw UnsupportedOperationException(FieldSelectorFragmentArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__fieldSelectorArgument == null) {
          throw IllegalArgumentException("Argument \"fieldSelectorArgument\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fieldSelectorArgument\" is missing and does not have an android:defaultValue")
      }
      return FieldSelectorFragmentArgs(__fieldSelectorArgument)
    }
  }
}
