/*
 * Models a speed dating payload read by Gson. The top level holds an event section (event_hash), a
 * feedback section (feedback_hash) and a verification flag, and each section is a nested class
 * whose fields hold further nested classes. The event carries media, a map link, a payment block,
 * a booking flag, display text and a payment gateway name, which getPrimaryPayment turns into a
 * PrimaryPayment value. The feedback carries a list of profiles and a title/message text. The
 * nested classes are inner, not static, so each instance belongs to an enclosing
 * SpeedDatingResponse.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.data.model.TitleMessageModel;
import com.dalvonex.app.models.enums.PrimaryPayment;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SpeedDatingResponse {


    /**
     * Null when event_hash is missing; callers reach the event's fields only through this object.
     */
    @SerializedName("event_hash")
    private SpeedDatingEvent speedDatingEvent;

    @SerializedName("feedback_hash")
    private SpeedDatingFeedBack speedDatingFeedBack;
    /**
     * False when the key is absent; the setter lets the app override it after parsing.
     */
    @SerializedName("is_verification_mandatory")
    private boolean is_verification_mandatory;

    public SpeedDatingEvent getSpeedDatingEvent() {
        return speedDatingEvent;
    }

    public SpeedDatingFeedBack getSpeedDatingFeedBack() {
        return speedDatingFeedBack;
    }

    public boolean isIs_verification_mandatory() {
        return is_verification_mandatory;
    }

    public void setIs_verification_mandatory(boolean is_verification_mandatory) {
        this.is_verification_mandatory = is_verification_mandatory;
    }

    public class SpeedDatingEvent {
        @SerializedName("image_urls")
        private List<String> imageUrls;

        @SerializedName("video_url")
        private String video_url;

        @SerializedName("map_link")
        private String map_link;

        @SerializedName("payment")
        private SpeedDatingPayment speedDatingPayment;

        @SerializedName("can_book_spot")
        private boolean can_book_spot;

        /**
         * Parsed as SpeedDatingConstants here, while the feedback section reads the same
         * constant_text key into a TitleMessageModel; the enclosing section decides the shape.
         */
        @SerializedName("constant_text")
        private SpeedDatingConstants speedDatingConstants;

        /**
         * Holds the raw gateway name as a string. When the key is missing, the field is either
         * this default or null, depending on how Gson creates the instance; getPrimaryPayment maps
         * both to razorpay.
         */
        @SerializedName("primary_gateway")
        private String primaryPayment = PrimaryPayment.razorpay.name();

        public List<String> getImageUrls() {
            return imageUrls;
        }

        public String getMap_link() {
            return map_link;
        }

        // Missing gateway means razorpay; any unrecognised gateway means googleplay.
        public PrimaryPayment getPrimaryPayment() {
            // Matching is exact and case-sensitive: "paytm" gives paytm, while "Paytm" or
            // "googleplay" fall through to the final else and give googleplay.
            if (primaryPayment != null) {
                if (primaryPayment.equals(PrimaryPayment.razorpay.name()))
                    return PrimaryPayment.razorpay;
                else if (primaryPayment.equals(PrimaryPayment.paytm.name()))
                    return PrimaryPayment.paytm;
                else
                    return PrimaryPayment.googleplay;

            } else {
                return PrimaryPayment.razorpay;
            }
        }

        public SpeedDatingConstants getSpeedDatingConstants() {
            return speedDatingConstants;
        }

        public SpeedDatingPayment getSpeedDatingPayment() {
            return speedDatingPayment;
        }

        public String getVideo_url() {
            return video_url;
        }

        public boolean isCan_book_spot() {
            return can_book_spot;
        }


    }

    /**
     * Display text for the event. Messages 1 to 3 differ in shape (a single string, a list of
     * strings and a list of title/message pairs), so each title pairs with a message of its own
     * type.
     */
    public class SpeedDatingConstants {
        @SerializedName("book_spot_message")
        private String book_spot_message;
        @SerializedName("title1")
        private String title1;
        @SerializedName("message1")
        private String message1;

        @SerializedName("title2")
        private String title2;
        @SerializedName("message2")
        private List<String> message2;

        @SerializedName("title3")
        private String title3;

        @SerializedName("message3")
        private List<TitleMessageModel> message3;

        @SerializedName("spots_left_message")
        private String spots_left_message;

        public String getBook_spot_message() {
            return book_spot_message;
        }

        public String getMessage1() {
            return message1;
        }

        public List<String> getMessage2() {
            return message2;
        }

        public List<TitleMessageModel> getMessage3() {
            return message3;
        }

        public String getSpots_left_message() {
            return spots_left_message;
        }

        public String getTitle1() {
            return title1;
        }

        public String getTitle2() {
            return title2;
        }

        public String getTitle3() {
            return title3;
        }
    }

    public class SpeedDatingFeedBack {
        @SerializedName("profiles")
        private List<SpeedDatingProfile> speedDatingProfiles;

        @SerializedName("constant_text")
        private TitleMessageModel titleMessageModel;

        public List<SpeedDatingProfile> getSpeedDatingProfiles() {
            return speedDatingProfiles;
        }

        public TitleMessageModel getTitleMessageModel() {
            return titleMessageModel;
        }
    }

    /**
     * price and id are ints, so a missing key reads as 0; payment_type and button_text stay null.
     */
    public class SpeedDatingPayment {
        @SerializedName("payment_type")
        private String payment_type;

        @SerializedName("price")
        private int price;

        @SerializedName("button_text")
        private String button_text;

        @SerializedName("id")
        private int id;

        public String getButton_text() {
            return button_text;
        }

        public int getId() {
            return id;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public int getPrice() {
            return price;
        }
    }

    /**
     * age and distance arrive as strings and are kept as text. option is the only field here with
     * a setter, so it is the one value callers can change after parsing.
     */
    public class SpeedDatingProfile {
        @SerializedName("ref")
        private String ref;

        @SerializedName("first_name")
        private String first_name;

        @SerializedName("age")
        private String age;

        @SerializedName("avatar")
        private String avatar;

        @SerializedName("distance")
        private String distance;

        @SerializedName("option")
        private String option;

        public String getAge() {
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDistance() {
            return distance;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getOption() {
            return option;
        }

        public String getRef() {
            return ref;
        }

        public void setOption(String option) {
            this.option = option;
        }
    }

    /**
     * A message paired with a link, read from the message and link keys.
     */
    public class LinkMessage {
        @SerializedName("message")
        private String message;
        @SerializedName("link")
        private String link;

        public String getLink() {
            return link;
        }

        public String getMessage() {
            return message;
        }
    }
}
