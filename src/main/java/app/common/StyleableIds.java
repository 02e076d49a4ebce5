/*
 * Groups three integer attribute-ID arrays with int position constants. attributeIds has five
 * entries, so every index from 0 to 4 falls inside it; used with attributeIds, colorIndex 2
 * selects the third entry.
 */
package app.common;

public abstract class StyleableIds {
    public static final int[] attributeIds = {16842755, 2130968578, 2130968973, 2130968974, 2130969872};
    public static final int colorIndex = 2;
    public static final int[] extraAttributeIds = {2130969531};
    public static final int gravityIndex = 0;
    public static final int marginIndex = 4;
    public static final int modeIndex = 0;
    public static final int orderIndex = 0;
    public static final int sizeIndex = 1;
    public static final int styleIndex = 3;
    public static final int[] themeAttributeIds = {2130969159};
}
