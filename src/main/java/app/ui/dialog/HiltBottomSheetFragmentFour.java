/*
 * Makes a Material bottom-sheet dialog fragment into a Hilt injection target for
 * MessageBottomSheet. Attaching wraps the host context once, then injectIfNeeded takes the
 * generated component from the lazily created manager, casts it to PickerInjector and injects
 * once. getContext, onGetLayoutInflater and the default ViewModel factory return Hilt-aware
 * versions of the framework objects.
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

public abstract class HiltBottomSheetFragmentFour extends BottomSheetDialogFragment implements GeneratedComponentManager {
    private ContextWrapper baseContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Read only when the wrapper is first built. When true, getContext still returns that wrapper
     * after the fragment has lost its host context.
     */
    private boolean fallbackDisabled;
    private final Object componentLock = new Object();
    /**
     * Stays true after the first injection, so a later onAttach skips injecting.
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
        // Reattaching is allowed only to the activity the existing wrapper was built for; any
        // other activity fails this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    HiltBottomSheetFragmentFour() {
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
                // The second null check inside the lock stops two threads from each building a
                // manager; volatile makes the result visible to both.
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
            // Because the flag is set first, an injection that throws is not attempted again. The
            // cast requires this instance to be a MessageBottomSheet and the component to
            // implement PickerInjector.
            this.injected = true;
            ((PickerInjector) generatedComponent()).injectInto((MessageBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null when there is no host context, unless the fix flag is disabled; then the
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
        // Inflating through this clone gives views a Hilt-wrapped context tied to the fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
