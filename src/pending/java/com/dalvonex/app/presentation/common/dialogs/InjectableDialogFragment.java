package com.dalvonex.app.presentation.common.dialogs;

import V9.b_2;
import V9.c_2;
import V9.d_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Z_2;

import dagger.hilt.android.internal.managers.f_2;

import app.ui.dialog.BuyExclusivityInjector;

/**
 * Hilt-style base fragment that creates its component lazily and injects
 * {@link BuyExclusivityFragment} once it is attached.
 */
public abstract class InjectableDialogFragment extends Fragment implements b_2 {
    // Lazily created
    private ContextWrapper contextWrapper;
    // Result of the context check made when the wrapper is created
    private boolean contextReady;

    // Lazily created
    private volatile f_2 componentManager;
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
        c_2.c(
                wrapperContext == null || f_2.d(wrapperContext) == activity,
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
            contextWrapper = f_2.b(super.getContext(), this);
            contextReady = Q9.a_2.a(super.getContext());
        }
    }

    /**
     * Returns the component manager that holds the generated component.
     */
    public final f_2 getComponentManager() {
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
    protected f_2 createComponentManager() {
        // Subclasses may override this; getComponentManager calls it at most once per fragment.
        return new f_2(this);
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
            ((BuyExclusivityInjector) f()).injectBuyExclusivityFragment(
                    ((BuyExclusivityFragment) d_2.a(this)));
        }
    }

    /**
     * Returns the Dagger-generated Hilt component for this fragment.
     */
    @Override
    public final Object f() {
        return getComponentManager().f();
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
    public Z_2.b_2 getDefaultViewModelProviderFactory() {
        return T9.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns an inflater bound to the component's context wrapper.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        return original.cloneInContext(f_2.c(original, this));
    }
}
