/*
 * Three reply kinds; image_reply and image_reply_1 are separate constants.
 */
package com.dalvonex.app.models.enums;

public enum SendReplyType {
    meetup_request, image_reply, image_reply_1
}
