/*
 * Four mode constants: web, old_sdk, new_sdk and web_sdk.
 */
package com.dalvonex.app.models.enums;

public enum PaymentMode {
    web,
    old_sdk,
    new_sdk,
    web_sdk
}
