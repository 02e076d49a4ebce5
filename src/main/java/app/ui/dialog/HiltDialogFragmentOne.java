/*
 * Both onAttach overloads end in injectIfNeeded, which fetches the generated component from the
 * lazily built manager, casts it to DialogInjector and fills in ReviewDialogFragment once. The
 * wrapper that initContext builds is what getContext returns, and the inflater and the default
 * ViewModel factory are likewise swapped for Hilt-aware versions, so every lookup from this
 * fragment reaches the same component.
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
 * Base for ReviewDialogFragment, built on DialogFragment. It injects on attach and wraps the context for Hilt
 * lookups.
 */
public abstract class HiltDialogFragmentOne extends DialogFragment implements GeneratedComponentManager {
    private ContextWrapper baseContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from the host context when the wrapper is created. When true, getContext keeps
     * returning the wrapper after the host context is gone.
     */
    private boolean fallbackDisabled;
    private final Object componentLock = new Object();
    /**
     * Once it is true, a further attach skips injection.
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
        // An existing wrapper ties the fragment to one activity; attaching to another activity
        // fails with the message below.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    /**
     * Package-private, so every subclass must be declared in app.ui.dialog.
     */
    HiltDialogFragmentOne() {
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
                    // Checked a second time under the lock so that only one manager is built; the
                    // volatile field makes it visible to every thread.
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
            // The flag is set before injecting, so an injection that throws is not retried. The
            // cast assumes this object is a ReviewDialogFragment and the component implements
            // DialogInjector.
            this.injected = true;
            ((DialogInjector) generatedComponent()).injectInto((ReviewDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Gives null when there is no host context, unless the fix flag is disabled; then the
        // wrapper built earlier is returned.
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
        // The clone wraps the inflater's context for Hilt, so views inflated through it can reach
        // this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
