/*
 * Base fragment that performs Hilt injection for its subclass during attach. The host context is
 * wrapped once into a component ContextWrapper, and the fragment component, created lazily and
 * cached, is cast to its injector, which injects the subclass once, guarded by a flag. All later
 * lookups through generatedComponent() reuse the same manager. The overridden getContext(),
 * inflater and default ViewModel factory expose that component to views and ViewModels.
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

import app.di.injectors.PhotoInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PhotoFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Built on first attach and kept after detach; getContext() decides whether to return it.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Read once at setup; true keeps getContext() returning the wrapper after detach.
   */
  private boolean disableGetContext;

  private boolean injected = false;

  Hilt_PhotoFragment(@LayoutRes int contentLayoutId) {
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
    // On first attach the wrapper is null and the check passes; a second attach must use the same
    // activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupComponentContext();
    injectIfNeeded();
  }

  private void setupComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured together with the wrapper, so it reflects the first host context.
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Only the first caller, while the field is null, enters the synchronized block; later callers
   * read the volatile field directly.
   */
  public final FragmentComponentManager componentManager() {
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
    // Subclasses may override to supply another manager; it is used once per instance.
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Skipped on later attaches, so fields injected earlier are not replaced.
      injected = true;
      ((PhotoInjector) generatedComponent()).injectPhotoFragment(UnsafeCasts.<com.dalvonex.app.presentation.features.onBoarding.ui.PhotoFragment>unsafeCast(this));
    }
  }

  @Nullable
  @Override
  public Context getContext() {
    // Detached fragments return null here unless the fix flag is disabled.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    setupComponentContext();
    return componentContext;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps super's factory so Hilt-provided ViewModels get their dependencies.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Replaces the inflater's context with a wrapper bound to this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
