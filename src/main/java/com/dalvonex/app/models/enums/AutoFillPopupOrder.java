/*
 * Seven lowercase constants; photo_1 to photo_4 are declared first, so their ordinals are 0 to 3.
 */
package com.dalvonex.app.models.enums;

public enum AutoFillPopupOrder {
    photo_1,
    photo_2,
    photo_3,
    photo_4,
    settle,
    mbti,
    work
}
