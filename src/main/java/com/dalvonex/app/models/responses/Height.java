/*
 * Stores a minimum and a maximum height in whole inches and formats each as feet and inches.
 * Values not set default to 48 and 96.
 */
package com.dalvonex.app.models.responses;

public class Height {

    private int minHeight = 48;
    private int maxHeight = 96;

    public Height(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public Height(int minHeight, int maxHeight) {
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
    }

    public String getMaxHeight() {
        // Integer division and remainder by 12 split the inches. For example, 70 gives 5 and 10,
        // so the result is 5'10", and the default 96 gives 8'0".
        int feet = maxHeight / 12;
        int inch = maxHeight % 12;
        return "" + feet + "\'" + inch + "\"";
    }

    public String getMinHeight() {
        int feet = minHeight / 12;
        int inch = minHeight % 12;
        return "" + feet + "\'" + inch + "\"";
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }
}
