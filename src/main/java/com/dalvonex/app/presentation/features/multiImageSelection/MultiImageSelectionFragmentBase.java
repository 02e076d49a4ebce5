/*
 * Gives a fragment Hilt injection. On its first attach it wraps the host context and has the
 * component inject the concrete MultiImageSelectionFragment. The component comes from a
 * FragmentComponentManager that is created on first demand and reused afterwards. getContext, the
 * default view-model factory and the layout inflater are overridden so that callers receive this
 * fragment's context wrapper and Hilt factory. The calls must run in order: super.onAttach sets
 * the base context that initializeContext wraps, and only then can injectFragment look up the
 * component.
 */
package com.dalvonex.app.presentation.features.multiImageSelection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import selection.MultiImageSelectionComponent;
import com.dalvonex.app.ui.multiImageSelection.MultiImageSelectionFragment;

public abstract class MultiImageSelectionFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a manager published under componentLock is seen fully built by other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  private boolean contextFixable;

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    injectFragment();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach( Activity activity) {
    // androidx's onAttach(Context) can also invoke this deprecated overload, so the flags below
    // keep that second pass from wrapping or injecting again.
    super.onAttach(activity);

    ContextWrapper wrappedContext = componentContext;
    // Rejects a reattach to a different activity: an existing wrapper whose activity differs from
    // the new one throws IllegalStateException.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeContext();
    injectFragment();
  }

  /**
   * Protected because the concrete MultiImageSelectionFragment lives in another package; the
   * layout id goes to Fragment(int), which inflates it by default.
   */
  protected MultiImageSelectionFragmentBase(
      int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read once together with the wrapper and decides getContext()'s behaviour after
      // detach.
      contextFixable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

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

  /**
   * Creates the component manager. This method can be overridden to change the
   * behavior of the componentManager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectFragment() {
    if (!injected) {
      // Set before injecting, so a repeated or re-entrant call does nothing.
      injected = true;
      ((MultiImageSelectionComponent) generatedComponent())
          .injectMultiImageSelectionFragment(UnsafeCasts.<MultiImageSelectionFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no base context and the flag is false; otherwise it returns
    // the cached wrapper, creating it first if necessary.
    if (super.getContext() == null && !contextFixable) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Inflated views get a context wrapper bound to this fragment rather than the activity's plain
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
