/*
 * Abstract base that injects WorkEducationFragment through Hilt on attach. onAttach wraps the host
 * context once. Then inject() casts the lazily built component to WorkEducationComponent and
 * injects this instance as a WorkEducationFragment, guarded so that it happens once. getContext()
 * returns the stored wrapper, and inflation clones the inflater onto a fresh wrapper.
 */
package com.dalvonex.app.presentation.features.editprofile.work.ui;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import work.WorkEducationComponent;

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

public abstract class HiltWorkEducationFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Lazily created by componentManager() and read outside the lock on the fast path, hence
   * volatile.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Tied to the first host; a reattach to another activity fails the check in onAttach(Activity).
   */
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
    // Guards against retained fragments: the wrapper from the first attach must resolve to the
    // same activity as the one attaching now.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  HiltWorkEducationFragment(@LayoutRes int contentLayoutId) {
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
      synchronized (componentManagerLock) {
        // Rechecked inside the lock because another thread may have created the manager after the
        // first test.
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
      // One injection per instance: the flag is set first and never cleared, so a reattach leaves
      // the already injected fields as they are.
      injected = true;
      ((WorkEducationComponent) generatedComponent()).injectWorkEducationFragment(
              (WorkEducationFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @NonNull
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null before attach unless the host's flag disabled this behaviour, in which case the
    // wrapper is returned regardless.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the default factory through DefaultViewModelFactories so that this fragment's
    // ViewModels can be created by Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
