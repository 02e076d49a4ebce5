package app.common;

import android.os.Bundle;

/** An action that carries no arguments: only its action id. */
public final class NavAction implements ArgumentsProvider {
    private final int actionId;

    public NavAction(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public int getArgumentIndex() {
        return actionId;
    }

    @Override
    public Bundle getArguments() {
        return new Bundle();
    }
}
