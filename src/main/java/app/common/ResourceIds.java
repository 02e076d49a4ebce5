/*
 * Keeps one fixed integer identifier, sheetContainerId, as a compile-time constant.
 */
package app.common;

public abstract class ResourceIds {
    public static final int sheetContainerId = 2131362895;
}
