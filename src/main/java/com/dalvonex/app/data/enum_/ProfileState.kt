/*
 * Thirteen profile states, including combined ones such as pending or disapproved with deactivated
 * or not verified.
 */
package com.dalvonex.app.data.enum_

enum class ProfileState {
    banned_state, image_inappropriate, pending, approved, disapproved, deactivated, awaiting_approval, image_pending_approval, pending_deactivated, disapproved_deactivated, pending_not_verified, disapproved_not_verified, disabled
}
