package com.dalvonex.app.presentation.features.editprofile.story.ui;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import story.MyStoryComponent;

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

/**
 * Base for MyStoryFragment. It builds the Hilt component lazily, injects the subclass once on
 * first attach, and gives out a context wrapper tied to this fragment.
 */
public abstract class HiltMyStoryFragment extends Fragment implements GeneratedComponentManagerHolder {
  // Generated component manager for accessing the Hilt component.
  private volatile FragmentComponentManager componentManager;

  // Lock used to guard the componentManager.
  private final Object componentManagerLock = new Object();

  // ContextWrapper around the fragment's context, created once.
  private ContextWrapper componentContext;

  // Whether returning null from getContext() before attach is disabled.
  private boolean disableGetContextFix;

  // A boolean to track the first onAttach event and ensure all events after are safely ignored.
  private boolean injected = false;

  @Override
  public void onAttach(@NonNull Context context) {
    // Super runs first so that super.getContext() already returns the new host when the wrapper is
    // built from it.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Check if Fragment is being attached to a new Activity, and if so, throw an exception.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    // Both overloads can run for one attach; the wrapper setup and injection below take effect
    // only on the first call.
    initializeComponentContext();
    inject();
  }

  /**
   * Package-private, so only classes in this package can extend it.
   */
  HiltMyStoryFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, from the first host context, and never updated on later attaches.
      disableGetContextFix =
          FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @NonNull
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The volatile field and the second null check under the lock ensure one manager per
          // fragment, even with concurrent callers.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden by wrappers of this class to
   * customize the component.
   */
  @NonNull
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Injects the Fragment if it has not already been injected. */
  protected void inject() {
    if (!injected) {
      // Set before the injection call, so an injection that throws or re-enters is never retried.
      injected = true;
      ((MyStoryComponent) generatedComponent()).injectMyStoryFragment(
              (MyStoryFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @NonNull
  public final Object generatedComponent() {
    // Use the component manager to get the component.
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Without a host context, return null unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // When the fix is disabled, this runs even with no host context. Once built, the first wrapper
    // is returned even after detach.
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
    // Cloning leaves the host inflater as it is; only views inflated by this fragment get the
    // wrapper context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
