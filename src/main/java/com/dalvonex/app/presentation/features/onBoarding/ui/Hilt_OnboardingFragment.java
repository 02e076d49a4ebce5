/*
 * Fragment base that injects a subclass through Hilt when it is attached. Both onAttach overloads
 * create the component ContextWrapper and then call injectIfNeeded(), which fetches the lazily
 * created component, casts it to its injector and injects only on the first call. The wrapper, the
 * shared FragmentComponentManager and the injected flag are per-instance state that every later
 * call reuses. getContext(), onGetLayoutInflater and the default ViewModel factory hand out
 * Hilt-aware objects built from the same manager.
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

import app.di.injectors.OnboardingInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_OnboardingFragment extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  /**
   * Dedicated lock object for the lazy creation of componentManager.
   */
  private final Object componentLock = new Object();

  private boolean disableGetContext;

  /**
   * Set before the injector runs, so repeated attach callbacks do not inject again.
   */
  private boolean injected = false;

  protected Hilt_OnboardingFragment(@LayoutRes int contentLayoutId) {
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
    // Rejects reattaching to another activity, because the wrapper and component stay bound to the
    // first host.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupComponentContext();
    injectIfNeeded();
  }

  private void setupComponentContext() {
    if (componentContext == null) {
      // Needs super.getContext() to be non-null here, which holds once super.onAttach has run.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Lazy, thread-aware creation: the lock is taken only while the manager is still null.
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
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    // Order matters: injection needs the component, and the component manager is created on first
    // access here.
    if (!injected) {
      injected = true;
      ((OnboardingInjector) generatedComponent()).injectOnboardingFragment(UnsafeCasts.<com.dalvonex.app.ui.onBoarding.OnboardingFragment>unsafeCast(this));
    }
  }

  @Nullable
  @Override
  public Context getContext() {
    // Returns null when the fragment is detached, unless the fix flag recorded at attach is
    // disabled.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    setupComponentContext();
    return componentContext;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Falls back to super's factory for ViewModels that Hilt does not provide.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated with this inflater get a context that resolves the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
