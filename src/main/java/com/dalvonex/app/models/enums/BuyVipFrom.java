/*
 * Six origin constants; name() yields lowercase snake-case text such as likes_tab.
 */
package com.dalvonex.app.models.enums;

public enum BuyVipFrom {
    side_menu, matches_tab, discover_tab, likes_tab, chat_page, your_likes_page
}
