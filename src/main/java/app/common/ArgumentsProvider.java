/*
 * Supplies an Android arguments Bundle together with an integer argument index.
 */
package app.common;

import android.os.Bundle;

public interface ArgumentsProvider {

    int getArgumentIndex();

    Bundle getArguments();
}
