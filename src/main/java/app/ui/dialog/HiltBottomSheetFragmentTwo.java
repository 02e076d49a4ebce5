/*
 * Makes a Material bottom-sheet dialog fragment into a Hilt injection target for MessageDialog.
 * Attaching wraps the host context once, and injectIfNeeded then casts the lazily built generated
 * component to ListSheetInjector and injects a single time. getContext, onGetLayoutInflater and
 * the default ViewModel factory return Hilt-aware versions that route lookups to the fragment's
 * component.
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

public abstract class HiltBottomSheetFragmentTwo extends BottomSheetDialogFragment implements GeneratedComponentManager {
    private ContextWrapper baseContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Recorded when the wrapper is first built. When true, getContext returns the wrapper even
     * once the host context is null.
     */
    private boolean fallbackDisabled;
    private final Object componentLock = new Object();
    /**
     * Guards against injecting a second time on a repeated attach.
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
        // Only the activity that the existing wrapper was built for may attach again; any other
        // activity fails this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    HiltBottomSheetFragmentTwo() {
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
                // The inner null check under the lock keeps racing threads from creating two
                // managers; volatile shares the one that is stored.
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
            // Because the flag is set first, a failed injection is not retried. The cast requires
            // this instance to be a MessageDialog and the component to implement
            // ListSheetInjector.
            this.injected = true;
            ((ListSheetInjector) generatedComponent()).injectInto((MessageDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context this gives null, unless the fix flag is disabled, which returns the
        // cached wrapper instead.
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
        // Inflating through this clone hands views a Hilt wrapper that is linked to the fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
