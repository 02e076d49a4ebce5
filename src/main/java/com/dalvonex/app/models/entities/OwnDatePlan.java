/*
 * Gson model wrapping the user's active date plan, stored under the user_active_plan key.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class OwnDatePlan {
    @SerializedName("user_active_plan")
    private UserActiveDatePlan userActiveDatePlan;

    /**
     * A non-static inner class, so code outside OwnDatePlan needs an enclosing OwnDatePlan
     * instance to construct one.
     */
    public class UserActiveDatePlan {
        @SerializedName("date_plan_prefix_id")
        private int date_plan_prefix_id;
        @SerializedName("message")
        private String message;

        public UserActiveDatePlan() {
        }

        public int getDate_plan_prefix_id() {
            return date_plan_prefix_id;
        }

        public String getMessage() {
            return message;
        }

        public void setDate_plan_prefix_id(int date_plan_prefix_id) {
            this.date_plan_prefix_id = date_plan_prefix_id;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public UserActiveDatePlan getUserActiveDatePlan() {
        return userActiveDatePlan;
    }

    /**
     * Replaces the wrapped plan; passing null makes getUserActiveDatePlan return null.
     */
    public void setUserActiveDatePlan(UserActiveDatePlan userActiveDatePlan) {
        this.userActiveDatePlan = userActiveDatePlan;
    }

}
