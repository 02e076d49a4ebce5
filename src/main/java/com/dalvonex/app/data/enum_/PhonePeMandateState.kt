/*
 * Four uppercase mandate states: created, active, cancelled and failed.
 */
package com.dalvonex.app.data.enum_

enum class PhonePeMandateState {
    CREATED, ACTIVE, CANCELLED, FAILED
}
