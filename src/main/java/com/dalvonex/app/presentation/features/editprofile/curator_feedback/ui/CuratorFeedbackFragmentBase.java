/*
 * Adds Hilt injection to a fragment. Either onAttach overload wraps the host context once and then
 * calls inject. inject casts the generated component of a lazily created FragmentComponentManager
 * to CuratorFeedbackDetailFragmentComponent and injects the CuratorFeedbackDetailFragment
 * subclass. getContext and onGetLayoutInflater expose contexts wrapped for this fragment, and the
 * default view model factory is routed through Hilt, so injected view models resolve through the
 * same component chain.
 */
package com.dalvonex.app.presentation.features.editprofile.curator_feedback.ui;

import curatorfeedbackinjection.CuratorFeedbackDetailFragmentComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class CuratorFeedbackFragmentBase extends Fragment implements GeneratedComponentManager {
  /**
   * Wrapper around the host context, created on the first attach and reused after that; it is what
   * getContext returns.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContext;

  // Lazily created component manager.
  private volatile FragmentComponentManager componentManager;

  // Lock used in the (unlikely) event of two threads needing the FragmentComponentManager
  // at the same time.
  private final Object componentManagerLock = new Object();

  /**
   * Becomes true on the first inject call, after which both onAttach paths skip injection.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrappedContext = componentContext;

    // Fails when an existing wrapper points to a different activity, because that wrapper was made
    // for the earlier host.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
    inject();
  }

  CuratorFeedbackFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    // The null check makes wrapper creation and the fix-flag read happen once per instance.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the component manager for this CuratorFeedbackDetailFragment, creating it on first use. */

  public final FragmentComponentManager getComponentManager() {
    // The volatile read skips the lock once the manager exists, and the second check under the
    // lock keeps two threads from each creating one.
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
   * Creates the component manager. Subclasses may override this to return a different manager than
   * the default one.
   */

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Hilt injects the CuratorFeedbackDetailFragment. */
  protected void inject() {
    if (!injected) {
      // Set before the injection call, so a re-entrant call is ignored.
      injected = true;
      ((CuratorFeedbackDetailFragmentComponent) generatedComponent()).injectCuratorFeedbackDetailFragment((CuratorFeedbackDetailFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null while detached, as Fragment does, unless the fix flag is on and the existing
    // wrapper is kept.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Gives Hilt the framework default factory when building the fragment's view model factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Each cloned inflater gets a wrapper around its own context bound to this fragment.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
