package com.dalvonex.app.models.enums;

/** The tab of the matches screen a grid user was listed under. */
public enum TopBar {
    forYou, global, online, newUsers
}
