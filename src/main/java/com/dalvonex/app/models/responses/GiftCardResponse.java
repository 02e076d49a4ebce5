/*
 * Parses a giftcards list into GiftCard objects. GiftCardResponse exposes only a getter for the
 * list, and GiftCard has only getters for its six fields, so the values come from deserialization.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.data.model.TitleMessageModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftCardResponse {

    @SerializedName("giftcards")
    private List<GiftCard> giftCards;

    public List<GiftCard> getGiftCards() {
        return giftCards;
    }

    /**
     * GiftCard is a non-static inner class, so any instance created outside Gson needs an
     * enclosing GiftCardResponse instance.
     */
    public class GiftCard {

        @SerializedName("code")
        private String code;

        @SerializedName("constant_text")
        private List<TitleMessageModel> constant_text;

        @SerializedName("description")
        private String description;

        /**
         * expiry_str is kept as the server's string, and nothing here parses it as a date.
         */
        @SerializedName("expiry_str")
        private String expiry_str;

        @SerializedName("logo_url")
        private String logo_url;

        @SerializedName("name")
        private String name;

        public String getCode() {
            return code;
        }

        public List<TitleMessageModel> getConstant_text() {
            return constant_text;
        }

        public String getDescription() {
            return description;
        }

        public String getExpiry_str() {
            return expiry_str;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public String getName() {
            return name;
        }
    }
}
