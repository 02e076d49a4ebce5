/*
 * Holds one formatted_address string read from JSON, with a getter and a setter. The value stays
 * null when the key is absent.
 */
package com.dalvonex.app.models.responses;

import com.google.gson.annotations.SerializedName;

public class FormattedAddress {
    @SerializedName("formatted_address")
    private String formatted_address;

    public String getFormatted_address() {
        return formatted_address;
    }

    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }
}
