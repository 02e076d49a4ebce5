/*
 * Gson sends the list under the key user_traits; if it is never set, the list stays null.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Body of users/update_traits. */
public class UserTraits {
    @SerializedName("user_traits")
    private List<Traits> traits;

    public void setTraits(List<Traits> traits) { this.traits = traits; }
}
