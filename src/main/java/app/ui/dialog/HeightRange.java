/*
 * Value object holding a maximum and a minimum height, with value equality, hashing and
 * feet-and-inches text for each bound.
 */
package app.ui.dialog;

public final class HeightRange {
    private int max_height;
    private int min_height;

    /**
     * The order is maximum, then minimum; nothing checks that the minimum is below the maximum or
     * that either value is positive.
     */
    public HeightRange(int maxHeight, int minHeight) {
        this.max_height = maxHeight;
        this.min_height = minHeight;
    }

    // Heights are stored in inches and shown as feet'inches".
    public final String getMaxHeightText() {
        int i = this.max_height;
        // For 70, 70 / 12 is 5 and 70 % 12 is 10, which gives 5'10". Integer division truncates
        // toward zero, so -14 gives -1'-2".
        return (i / 12) + "'" + (i % 12) + "\"";
    }

    public final int getMax_height() {
        return this.max_height;
    }

    public final String getMinHeightText() {
        int i = this.min_height;
        return (i / 12) + "'" + (i % 12) + "\"";
    }

    public final int getMin_height() {
        return this.min_height;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HeightRange)) {
            return false;
        }
        HeightRange heightRange = (HeightRange) other;
        return this.max_height == heightRange.max_height && this.min_height == heightRange.min_height;
    }

    @Override
    public int hashCode() {
        // Computes 31 * max + min, so two objects that equals accepts, which must match in both
        // fields, always share a hash.
        return (Integer.hashCode(this.max_height) * 31) + Integer.hashCode(this.min_height);
    }

    @Override
    public String toString() {
        return "Height(max_height=" + this.max_height + ", min_height=" + this.min_height + ")";
    }
}
