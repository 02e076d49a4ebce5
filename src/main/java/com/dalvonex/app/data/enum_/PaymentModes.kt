/*
 * Three payment modes, named in lowercase with underscores as name() returns them.
 */
package com.dalvonex.app.data.enum_

enum class PaymentModes {
    new_sdk, web, web_sdk
}
