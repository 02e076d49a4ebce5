/*
 * Enumerates three source values, matches, discover and profile, in lowercase.
 */
package com.dalvonex.app.models.enums;

public enum AddFrom {
    matches,
    discover, profile
}
