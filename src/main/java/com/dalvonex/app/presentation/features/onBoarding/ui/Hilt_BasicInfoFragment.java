/*
 * Base fragment that wires Hilt dependency injection into a subclass. On attach it wraps the host
 * context in a component-aware ContextWrapper, then casts the fragment component to its injector
 * and injects the subclass only once. The component manager is built lazily and shared by every
 * later generatedComponent() call, so injection relies on onAttach having run first. getContext(),
 * the layout inflater and the default ViewModel factory all go through the same wrapper and Hilt
 * factories, so views and ViewModels can reach the fragment's bindings.
 */
package com.dalvonex.app.presentation.features.onBoarding.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.di.injectors.BasicInfoInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_BasicInfoFragment extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean disableGetContext;

  /**
   * Guards injection, so calling both onAttach overloads or reattaching does not inject twice.
   */
  private boolean injected = false;

  Hilt_BasicInfoFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    setupComponentContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A retained fragment reattached to a different activity would keep a wrapper around the old
    // activity; this check fails fast instead.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupComponentContext();
    injectIfNeeded();
  }

  private void setupComponentContext() {
    // The wrapper and flag are fixed on the first call, and later calls keep the original wrapper.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the fast path skip the lock, and the second
    // null check inside the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant call during injection returns early
      // instead of injecting again.
      injected = true;
      ((BasicInfoInjector) generatedComponent()).injectBasicInfoFragment(UnsafeCasts.<com.dalvonex.app.presentation.features.onBoarding.ui.BasicInfoFragment>unsafeCast(this));
    }
  }

  @Nullable
  @Override
  public Context getContext() {
    // After detach super.getContext() is null; unless the fix is disabled, this returns null
    // rather than the stale wrapper.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    setupComponentContext();
    return componentContext;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a component wrapper, so views inflated through it can resolve the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
