/*
 * Five tab constants whose ordinals follow declaration order, so discover is 0.
 */
package com.dalvonex.app.models.enums;

public enum BottomTab {
    discover, explore, invites, matches, menu
}
