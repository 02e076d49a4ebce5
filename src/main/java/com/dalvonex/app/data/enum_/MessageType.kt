/*
 * Eight message kinds whose lowercase names are exactly what name() returns.
 */
package com.dalvonex.app.data.enum_

enum class MessageType {
    story, invite, relationship_goal, image_message, audio_prompt, introduction, preference, like
}
