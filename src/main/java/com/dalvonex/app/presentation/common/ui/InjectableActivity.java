package com.dalvonex.app.presentation.common.ui;

import di.SendReplyActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
/**
 * Hilt-style base activity that injects {@link SendReplyActivity} once its context is available.
 */
public abstract class InjectableActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager {
    // Lazily created
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Constructs the activity with the given content layout resId.
     */
    InjectableActivity(int contentLayoutId) {
        super(contentLayoutId);
        // Registered in the constructor so the listener exists before the context is made
        // available; injection then runs from that callback.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectIfNeeded();
                    }
                });
    }

    /**
     * Returns the component manager that holds the generated component.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // The volatile field and the lock mean only one manager is created even if several threads
        // call this first.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager that holds the generated component.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        // Subclasses may override; getComponentManager calls this at most once per activity.
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * Injects this activity through the generated component, if it was not already injected.
     */
    protected void injectIfNeeded() {
        // Keeps injection to one run if the context callback fires again; the flag is not
        // synchronized.
        if (!injected) {
            // Inject exactly once, so first mark as injected and then inject.
            injected = true;
            ((SendReplyActivityInjector) generatedComponent()).injectSendReplyActivity(
                    ((SendReplyActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }

    /**
     * Returns the Dagger-generated Hilt component for this activity.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
