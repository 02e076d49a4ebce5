package com.dalvonex.app.presentation.features.splashScreen.ui;

import likes.SplashActivityComponent;

import dagger.hilt.internal.GeneratedComponentManager;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.dalvonex.app.ui.BaseFragment;

/**
 * Base of SplashActivity: its component comes from the application's graph, which sets its
 * members once the context is there and gives its screens their view models and fields. A screen
 * with no base of its own that injects it (a plain Fragment or BaseFragment) gets its fields, as it
 * attaches, from its fragment component's inject method for its own type.
 */
public abstract class HiltSplashActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager {
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltSplashActivity() {
        super();
        // Injection runs from this callback, which ComponentActivity.onCreate dispatches first.
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectIfNeeded();
                    }
                });
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentPreAttached(FragmentManager fm, Fragment fragment, Context context) {
                if (!(fragment instanceof GeneratedComponentManager) || fragment instanceof BaseFragment) {
                    injectScreen(fragment);
                }
            }
        }, true);
    }

    private static void injectScreen(Fragment fragment) {
        Object component = new dagger.hilt.android.internal.managers.FragmentComponentManager(fragment).generatedComponent();
        // The component's one public method taking exactly this screen's type; none when the graph
        // takes no members for it.
        for (java.lang.reflect.Method inject : component.getClass().getMethods()) {
            if (inject.getParameterTypes().length == 1 && inject.getParameterTypes()[0] == fragment.getClass()) {
                try {
                    inject.setAccessible(true);
                    inject.invoke(component, fragment);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((SplashActivityComponent) generatedComponent()).injectSplashActivity(
                    ((SplashActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
