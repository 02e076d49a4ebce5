package com.dalvonex.app.models.responses;

/** A place lookup's answer: the place with its formatted address. */
public class GoogleAPIPlaceResponse {
    private Result result;

    public static class Result {
        private String formatted_address;

        public String getFormatted_address() { return formatted_address; }
    }

    public Result getResult() { return result; }
}
