/*
 * Thirteen account states as lowercase constants; several combine two conditions, such as
 * pending_deactivated and disapproved_not_verified.
 */
package com.dalvonex.app.models.enums;

public enum ProfileState {

    pending,
    approved,
    disapproved,
    deactivated,
    awaiting_approval,
    image_inappropriate,
    image_pending_approval,
    pending_deactivated,
    disapproved_deactivated,
    banned_state,
    pending_not_verified,
    disapproved_not_verified,
    disabled
}
