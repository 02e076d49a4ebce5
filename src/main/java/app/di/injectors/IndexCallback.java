/*
 * Single-method callback that takes one int index and can be a lambda target.
 */
package app.di.injectors;

public interface IndexCallback {
    void onIndexSelected(int index);
}
