/*
 * Makes a Material bottom-sheet dialog fragment into a Hilt injection target for
 * OptionPickerSheet. On attach, the context wrapper is built once and injectIfNeeded casts the
 * lazily built generated component to SheetComponentInjector to inject a single time. getContext,
 * the layout inflater and the default ViewModel factory all return Hilt-wrapped objects that lead
 * back to that component.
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

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBottomSheetFragmentOne extends BottomSheetDialogFragment implements GeneratedComponentManager {
    private ContextWrapper baseContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Taken from the host context when the wrapper is built. When true, getContext returns the
     * wrapper even after detach.
     */
    private boolean fallbackDisabled;
    private final Object componentLock = new Object();
    /**
     * Ensures that only the first attach performs injection.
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
        // If a wrapper exists already, it must come from this same activity; a different activity
        // fails this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    HiltBottomSheetFragmentOne() {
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
                // Rechecked while holding the lock so that only one manager is ever stored;
                // volatile gives other threads the stored value.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // Setting the flag before injecting means that a failing injection is not retried. The
            // cast works only if this object is an OptionPickerSheet and the component implements
            // SheetComponentInjector.
            this.injected = true;
            ((SheetComponentInjector) generatedComponent()).injectInto((OptionPickerSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // No host context yields null, unless the fix flag is disabled, in which case the wrapper
        // built earlier is returned.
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
        // Views inflated with this clone see a Hilt wrapper and can resolve the fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
