/*
 * Comparator that places mother-tongue items first; a null flag counts as false.
 */
package app.discover

import com.dalvonex.app.domain.model.applicationFields.MotherTongueItems

internal class MotherTongueComparator : Comparator<MotherTongueItems> {
    override fun compare(o: MotherTongueItems, o1: MotherTongueItems): Int {
        // The arguments are swapped so that true sorts before false.
        return compareValues(o1.is_mother_tongue == true, o.is_mother_tongue == true)
    }
}
