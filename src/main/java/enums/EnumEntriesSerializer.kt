@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package enums

import java.io.Serializable
import kotlin.enums.enumEntries

/** Serialized form of the entries list: only the enum class is stored. */
@Suppress("UNCHECKED_CAST")
class EnumEntriesSerializer<E : Enum<E>>(entries: Array<E>) : Serializable {
    private val enumClass: Class<E>

    private fun readResolve(): Any {
        val entries: Array<E> = enumClass.enumConstants
        return enumEntries(entries)
    }

    private companion object {}

    init {
        // The array's component type yields the enum class even when the array is empty.
        enumClass = entries.javaClass.componentType!! as Class<E>
    }
}
