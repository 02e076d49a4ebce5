/*
 * Four verification states, not_verified through day_limit_reached, as lowercase constants.
 */
package com.dalvonex.app.models.enums;

public enum ProfileVerifyState {
    not_verified, verified, disqualified, day_limit_reached
}
