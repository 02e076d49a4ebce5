/*
 * Both onAttach overloads finish with injectIfNeeded, which asks the lazily created manager for
 * the generated component, casts it to ScreenInjector and fills in ConciergeFilterDialog a single
 * time. getContext returns the wrapper from initContext, while onGetLayoutInflater and the default
 * ViewModel factory also hand out Hilt-aware versions, so every lookup from this dialog leads back
 * to one component.
 */
package app.ui.dialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base for ConciergeFilterDialog, built on DialogFragment. It injects on attach and wraps the context for
 * Hilt lookups.
 */
public abstract class HiltDialogFragmentTwo extends DialogFragment implements GeneratedComponentManager {
    private ContextWrapper baseContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Taken when the wrapper is first built. When true, getContext still returns that wrapper
     * after the host context has gone.
     */
    private boolean fallbackDisabled;
    private final Object componentLock = new Object();
    /**
     * Turns later attaches into no-ops for injection.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // If a wrapper already exists it must belong to this activity; a different activity fails
        // this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    /**
     * Package-private, which limits subclasses to the app.ui.dialog package.
     */
    HiltDialogFragmentTwo() {
    }

    private void initContext() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fallbackDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    // The null check is repeated under the lock so that concurrent first calls
                    // agree on one manager; volatile publishes it.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // Because the flag is set before the call, a failed injection is not tried again. The
            // cast requires this object to be a ConciergeFilterDialog and the component to
            // implement ScreenInjector.
            this.injected = true;
            ((ScreenInjector) generatedComponent()).injectInto((ConciergeFilterDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A missing host context yields null, unless the fix flag is disabled, in which case the
        // cached wrapper is returned.
        if (super.getContext() == null && !this.fallbackDisabled) {
            return null;
        }
        initContext();
        return this.baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this clone get a Hilt-wrapped context and can find the dialog's
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
