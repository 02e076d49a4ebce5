/*
 * Single-method callback that receives an int index with a String and is lambda-compatible.
 */
package app.di.injectors;

public interface IndexedStringCallback {
    void onResult(int index, String action);
}
