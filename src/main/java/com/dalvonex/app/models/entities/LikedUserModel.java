package com.dalvonex.app.models.entities;

/** Item of a legacy response list; no caller reads its fields yet. */
public class LikedUserModel {
}
