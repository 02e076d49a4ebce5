/*
 * Three profile parts, photos, traits and icebreaker, as lowercase constants.
 */
package com.dalvonex.app.models.enums;

public enum ProfileComplete {
    photos, traits, icebreaker
}
