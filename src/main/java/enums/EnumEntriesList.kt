/*
 * Exposes an enum's constant array as a read-only list whose lookups use each constant's ordinal
 * instead of scanning, and which serializes through EnumEntriesSerializer instead of its own
 * fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package enums

import java.io.Serializable

internal class EnumEntriesList<E : Enum<E>>(entries: Array<E>) : AbstractList<E>(), EnumEntries<E>, Serializable {
    private val entries: Array<E>

    override val size: Int
        get() = entries.size

    private fun writeReplace(): Any {
        return EnumEntriesSerializer(entries)
    }

    init {
        this.entries = entries
    }

    override fun get(index: Int): E {
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    // An entry is contained only if it sits at its own ordinal.
    override fun contains(element: E): Boolean {
        val target: E? = entries.getOrNull(element.ordinal)
        return target === element
    }

    /**
     * Returns the ordinal when the array holds this exact constant at that slot, so ordinal 2 in a
     * three-entry array gives 2; any other case gives -1.
     */
    override fun indexOf(element: E): Int {
        val ordinal: Int = element.ordinal
        val target: E? = entries.getOrNull(ordinal)
        return if (target === element) ordinal else -1
    }

    override fun lastIndexOf(element: E): Int {
        return indexOf(element)
    }
}
