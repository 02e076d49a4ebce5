/*
 * Declares an empty class with no fields or methods.
 */
package com.dalvonex.app.models.entities;

public class ProfileDetails {
}
