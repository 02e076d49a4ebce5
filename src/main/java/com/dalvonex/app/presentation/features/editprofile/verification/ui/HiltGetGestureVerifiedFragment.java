/*
 * Abstract base that hooks GetGestureVerifiedFragment into Hilt injection. Each attach first wraps
 * the host context once, then calls inject(). inject() takes the component from a lazily built
 * FragmentComponentManager, casts it to GetGestureVerifiedComponent and injects this instance cast
 * to the subclass type. getContext() returns the wrapped context, while the inflater is cloned
 * onto a wrapper of its own, so inflated views reach the same component. The injected flag turns
 * repeat attaches into no-ops, and an Activity attach to a different activity fails.
 */
package com.dalvonex.app.presentation.features.editprofile.verification.ui;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltGetGestureVerifiedFragment extends Fragment
        implements GeneratedComponentManagerHolder {

    /**
     * Created on the first componentManager() call; volatile so that a thread reading it without
     * taking the lock sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    private ContextWrapper componentContext;

    private boolean injected = false;

    private boolean disableGetContextFix;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment kept across a recreation would still hold a wrapper of the old activity. So
        // this check fails unless no wrapper exists yet or the activity found in it is the one
        // attaching now.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    HiltGetGestureVerifiedFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @NonNull
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // The second null test inside the lock stops two threads that both saw null from each
            // creating a manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @NonNull
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // AndroidX calls onAttach(Activity) from within onAttach(Context), so both overloads
            // reach here on one attach; setting the flag first keeps it to a single injection per
            // instance.
            injected = true;
            ((verification.GetGestureVerifiedComponent) generatedComponent())
                    .injectGetGestureVerifiedFragment(
                            (GetGestureVerifiedFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @NonNull
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: before any attach, super.getContext() is null and the flag is still false, so
        // callers get null as with a plain Fragment; once attached, the stored wrapper is
        // returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's own context with this fragment, so views inflated from the clone
        // can reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
