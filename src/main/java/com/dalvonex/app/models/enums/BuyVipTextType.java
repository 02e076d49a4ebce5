/*
 * Nine lowercase constants naming text variants, beginning with default_type and send_likes.
 */
package com.dalvonex.app.models.enums;

public enum BuyVipTextType {

    default_type, send_likes, see_likes, conversation, connect_worldwide, see_likes_sent, message_likes, matches_tab, likes_tab

}
