/*
 * Sorts items with is_mother_tongue true ahead of all others, and treats null as false.
 */
package com.dalvonex.app.presentation.features.profile.ui

import com.dalvonex.app.domain.model.applicationFields.MotherTongueItems

/**
 * Orders mother-tongue items first.
 */
private class MotherTongueComparator : Comparator<MotherTongueItems> {
  /**
   * The arguments are swapped so true sorts first. For example, first false and second true gives
   * 1.
   */
  override fun compare(
    first: MotherTongueItems,
    second: MotherTongueItems
  ): Int = compareValues(second.is_mother_tongue == true, first.is_mother_tongue == true)
}
