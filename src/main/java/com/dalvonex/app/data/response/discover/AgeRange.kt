/*
 * Holds a mutable age range whose defaults run from 18 to 55.
 */
package com.dalvonex.app.data.response.discover

data class AgeRange(
    var max_age: Int = 55,
    var min_age: Int = 18
)
