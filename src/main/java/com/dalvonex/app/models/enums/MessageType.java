/*
 * Eight lowercase message kinds, from story through like, in declaration order.
 */
package com.dalvonex.app.models.enums;

public enum MessageType {
    story,
    invite,
    relationship_goal,
    image_message,
    audio_prompt,
    introduction,
    preference,
    like
}
