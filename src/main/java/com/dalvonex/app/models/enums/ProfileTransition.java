/*
 * Three transition constants; none is a real constant, distinct from a null reference.
 */
package com.dalvonex.app.models.enums;

public enum ProfileTransition {
    right, bottom, none
}
