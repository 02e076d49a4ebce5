/*
 * Enumerates three content kinds, poll, image and video, as lowercase constants.
 */
package com.dalvonex.app.models.enums;

public enum AddType {
    poll, image, video
}
