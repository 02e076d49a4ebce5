/*
 * Five banner kinds; name() returns speed_dating with its underscore, exactly as declared.
 */
package com.dalvonex.app.models.enums;

public enum BannerModelType {
    jalebi,
    webview,
    payment,
    video,
    speed_dating
}
