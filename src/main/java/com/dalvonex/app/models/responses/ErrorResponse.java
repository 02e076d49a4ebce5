/*
 * Bundles a title, a message and a flag saying whether the error came from the backend. The
 * constructor sets all three at once, and the setters can replace each one afterwards.
 */
package com.dalvonex.app.models.responses;

public class ErrorResponse {

    private String title;
    private String message;
    private boolean is_backend_error;

    public ErrorResponse(String title, String message, boolean is_backend_error) {
        this.title=title;
        this.message=message;
        this.is_backend_error=is_backend_error;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    /**
     * This bean-style boolean accessor returns the same field as getIs_backend_error below, so the
     * two always agree.
     */
    public boolean isIs_backend_error() {
        return is_backend_error;
    }

    /** The same flag under the name Kotlin callers read (is_backend_error). */
    public boolean getIs_backend_error() {
        return is_backend_error;
    }

    public void setIs_backend_error(boolean is_backend_error) {
        this.is_backend_error = is_backend_error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
