/*
 * Looks up a b0_2 value by string key through provideByKey.
 */
package app.common;

import androidx.lifecycle.b0_2;

public interface StateProvider {

    b0_2 provideByKey(String str);
}
