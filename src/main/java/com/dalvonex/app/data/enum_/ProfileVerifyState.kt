/*
 * Four verification outcomes, one of them for reaching a daily limit.
 */
package com.dalvonex.app.data.enum_

enum class ProfileVerifyState {
    not_verified, verified, disqualified, day_limit_reached
}
