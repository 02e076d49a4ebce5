/*
 * Six capitalised constants, so name() returns values such as Plus, unlike the lowercase sibling
 * enums.
 */
package com.dalvonex.app.models.enums;

public enum SubscriptionType {
    Plus,Premium,Concierge,Boost,Boosting,Invites
}
