/*
 * Makes a Material bottom-sheet dialog fragment into a Hilt injection target for ItemPickerDialog.
 * Each onAttach builds the context wrapper once, then injectIfNeeded casts the lazily built
 * generated component to DialogComponentInjector and injects a single time. getContext, the layout
 * inflater and the default ViewModel factory all hand out Hilt-wrapped versions.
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

public abstract class HiltBottomSheetFragmentFive extends BottomSheetDialogFragment implements GeneratedComponentManager {
    private ContextWrapper baseContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Captured together with the wrapper. When it is true, getContext keeps returning the wrapper
     * even after the host context is gone.
     */
    private boolean fallbackDisabled;
    private final Object componentLock = new Object();
    /**
     * Latch that keeps repeated attaches from injecting more than once.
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
        // An existing wrapper must belong to this same activity; attaching to a different activity
        // fails here with the message below.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    HiltBottomSheetFragmentFive() {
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
                // Checked again under the lock so that racing threads create only one manager; the
                // volatile field publishes it.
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
            // The flag is set before injecting, so an injection that throws is not retried on a
            // later attach. The cast fails unless this object is an ItemPickerDialog and the
            // component implements DialogComponentInjector.
            this.injected = true;
            ((DialogComponentInjector) generatedComponent()).injectInto((ItemPickerDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context this returns null, unless the fix flag is disabled, in which case
        // the earlier wrapper is returned.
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
        // The clone carries a Hilt wrapper, so views inflated through it can reach this fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
