/*
 * Pairs HTTP-style numeric codes with optional messages, and maps a raw code back to a constant.
 * Constants built with the one-argument constructor have a null message until setMessage is
 * called.
 */
package com.dalvonex.app.models.enums;

public enum StatusCode {
    OK(200),
    REDIRECT(302),
    BAD_REQUEST(400),
    UNAUTHORISED(401, "You are not authorised"),
    FORBIDDEN(403),
    NOT_FOUND(404),
    METHOD_NOT_ALLOWED(405),
    UNPROCESSABLE_ENTITY(422),
    INTERNAL_SERVER_ERROR(500, "Something went wrong. Contact Aisle Team"),
    BAD_GATEWAY(502),
    SERVICE_UNAVAILABLE(503),
    UNKNOWN_ERROR(520),
    NETWORK_FAILURE(511, "Network Failure");

    /**
     * Both fields can be changed through public setters, and each enum constant is a single shared
     * instance, so a change is seen by every user of that constant.
     */
    private Integer code;
    private String message;

    StatusCode(Integer code) {
        this.code = code;
    }

    StatusCode(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Matches the number against fixed case labels, not against each constant's stored code, so
     * setCode does not affect lookup. Any unlisted value, e.g. 418 or even 520, falls to default
     * and yields UNKNOWN_ERROR. A null argument throws NullPointerException when it is unboxed for
     * the switch.
     */
    public static StatusCode getStatusCode(Integer code) {
        switch (code) {
            case 200:
                return OK;
            case 302:
                return REDIRECT;
            case 400:
                return BAD_REQUEST;
            case 401:
                return UNAUTHORISED;
            case 403:
                return FORBIDDEN;
            case 404:
                return NOT_FOUND;
            case 405:
                return METHOD_NOT_ALLOWED;
            case 422:
                return UNPROCESSABLE_ENTITY;
            case 500:
                return INTERNAL_SERVER_ERROR;
            case 502:
                return BAD_GATEWAY;
            case 503:
                return SERVICE_UNAVAILABLE;
            case 511:
                return NETWORK_FAILURE;
            default:
                return UNKNOWN_ERROR;
        }
    }
}
