/*
 * Lets a fragment subclass receive Hilt injection. Whichever onAttach overload runs builds the
 * component ContextWrapper from the host context, then casts the component to its injector and
 * injects the subclass, with a flag limiting this to one injection. The FragmentComponentManager
 * is made lazily under a lock and shared by generatedComponent(). getContext(), the layout
 * inflater and the default ViewModel factory are routed through Hilt wrappers, so inflated views
 * and created ViewModels see the same component.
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

import app.di.injectors.RelationshipGoalInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_RelationshipGoalFragment extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  /**
   * Volatile so the unsynchronized first null check in componentManager() sees a fully published
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean disableGetContext;

  /**
   * Guards against injecting twice when both attach overloads run.
   */
  private boolean injected = false;

  Hilt_RelationshipGoalFragment(@LayoutRes int contentLayoutId) {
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
    // A reattach with a different activity throws IllegalStateException instead of keeping a
    // wrapper for the old host.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupComponentContext();
    injectIfNeeded();
  }

  private void setupComponentContext() {
    // Setup runs once: the wrapper, and the flag read alongside it, stay fixed for this instance.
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
    // First check avoids the lock once the manager exists; second check, under the lock, keeps it
    // to one instance.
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
    // Called only from componentManager(), under its lock.
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Flag first, then inject, so any nested call during injection does nothing.
      injected = true;
      ((RelationshipGoalInjector) generatedComponent()).injectRelationshipGoalFragment(UnsafeCasts.<com.dalvonex.app.presentation.features.onBoarding.ui.RelationshipGoalFragment>unsafeCast(this));
    }
  }

  @Nullable
  @Override
  public Context getContext() {
    // After detach this returns null, matching the framework, unless the fix is disabled.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    setupComponentContext();
    return componentContext;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory with Hilt's, so ViewModels can have their dependencies provided.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context that can find this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
