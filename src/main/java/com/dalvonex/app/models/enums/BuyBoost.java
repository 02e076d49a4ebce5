/*
 * Two origin constants, side_menu and home_tab, in lowercase snake case.
 */
package com.dalvonex.app.models.enums;

public enum BuyBoost {
    side_menu, home_tab
}
