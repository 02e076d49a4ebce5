/*
 * Holds a settable visible flag and a read-only dirty flag, both starting as false.
 */
package app.common;

public final class ViewState {
    private boolean dirty;
    private boolean visible;

    public final boolean getDirty() {
        return this.dirty;
    }

    public final boolean getVisible() {
        return this.visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }
}
