/*
 * Abstract base that gives VerificationStatusFragment its Hilt dependencies. Attach builds one
 * ContextWrapper around the host and then injects. The component comes from a
 * FragmentComponentManager created lazily under a lock, is cast to VerificationStatusComponent,
 * and receives this instance as a VerificationStatusFragment. The same wrapper backs getContext(),
 * while the inflater gets its own wrapper. An Activity attach is rejected if it differs from the
 * activity inside the existing wrapper.
 */
package com.dalvonex.app.presentation.features.editprofile.verification.ui;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import verification.VerificationStatusComponent;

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

public abstract class HiltVerificationStatusFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    private ContextWrapper componentContext;
    private boolean injected = false;
    /**
     * Stays false until the first wrapper is built; when true, getContext() returns the wrapper
     * even while no host is attached.
     */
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
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Package-private, so subclasses must live in this package; the layout id is handed to
     * Fragment to inflate as the content view.
     */
    HiltVerificationStatusFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Runs only while componentContext is null, so the first call fixes both the wrapper
            // and the flag for the life of the instance.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @NonNull
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook; componentManager() calls it at most once per instance and caches the
     * result.
     */
    @NonNull
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Marking injection before it runs keeps the component from injecting twice when both
            // onAttach overloads fire for one attach.
            injected = true;
            ((VerificationStatusComponent)
                    generatedComponent())
                    .injectVerificationStatusFragment(
                            (VerificationStatusFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @NonNull
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A null host with the flag unset gives null, matching plain Fragment behaviour before
        // attach.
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
        // The clone uses a context wrapper tied to this fragment, so the views it inflates resolve
        // the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
