package com.dalvonex.app.presentation.common.dialogs;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.ui.dialog.BuyExclusivityInjector;

/**
 * Hilt-style base fragment that creates its component lazily and injects
 * {@link BuyExclusivityFragment} once it is attached.
 */
public abstract class InjectableDialogFragment extends Fragment implements GeneratedComponentManager {
    // Lazily created
    private ContextWrapper contextWrapper;
    // Result of the context check made when the wrapper is created
    private boolean contextReady;

    // Lazily created
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment reattached to a different activity than the one its wrapper was built from
        // fails this check, since the wrapper is never rebuilt.
        ContextWrapper wrapperContext = contextWrapper;
        Preconditions.checkState(
                wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContext();
        injectIfNeeded();
    }

    /**
     * Constructs a Fragment with the given content layout resId.
     */
    InjectableDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The body runs only once: the wrapper and contextReady are both fixed from the host context
     * seen on that first call.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the component manager that holds the generated component.
     */
    public final FragmentComponentManager getComponentManager() {
        // The field is volatile so the unlocked check sees a fully built manager; the lock keeps
        // concurrent first calls from creating two.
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
    protected FragmentComponentManager createComponentManager() {
        // Subclasses may override this; getComponentManager calls it at most once per fragment.
        return new FragmentComponentManager(this);
    }

    /**
     * Injects this fragment through the generated component, if it was not already injected.
     */
    protected void injectIfNeeded() {
        // Both onAttach overloads can reach here in one attach; the flag makes the later call do
        // nothing. It is not synchronized.
        if (!injected) {
            // Inject exactly once, so first mark as injected and then inject.
            injected = true;
            ((BuyExclusivityInjector) generatedComponent()).injectBuyExclusivityFragment(
                    ((BuyExclusivityFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    /**
     * Returns the Dagger-generated Hilt component for this fragment.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Without a host context, the wrapper is only handed out if the context check allowed it
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        // With no host context this point is reached only when contextReady is true, which means
        // the wrapper already exists.
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns an inflater bound to the component's context wrapper.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }
}
