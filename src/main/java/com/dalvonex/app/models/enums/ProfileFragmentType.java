/*
 * Five lowercase constants, explore through likes_passed, in declaration order.
 */
package com.dalvonex.app.models.enums;

public enum ProfileFragmentType {
    explore,
    likes_sent,
    your_likes,
    curated_profile,
    likes_passed
}
