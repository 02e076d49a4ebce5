/*
 * Four constants; name() returns written_prommpt spelled exactly as shown.
 */
package com.dalvonex.app.models.enums;

public enum DiscoverAdd {
    photos, audio_prompt, written_prommpt, settle
}
