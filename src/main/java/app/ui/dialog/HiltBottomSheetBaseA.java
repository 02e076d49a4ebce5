/*
 * Base bottom-sheet dialog fragment that joins a Hilt fragment component when it is attached. On
 * attach it builds a context wrapper bound to this fragment, creates the component manager lazily,
 * and passes this fragment to the component's EventReceiver.onEvent at most once per instance.
 * getContext, the layout inflater and the default view model factory all go through that wrapper
 * and component, so subclasses can rely on injected values from onAttach onward.
 */
package app.ui.dialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBottomSheetBaseA extends BottomSheetDialogFragment implements GeneratedComponentManager {
  /**
   * Built lazily by getComponentManager; volatile so the double-checked lock publishes a fully
   * built manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private ContextWrapper componentContext;
  /**
   * Read at the same moment as componentContext; when true, getContext keeps returning the cached
   * wrapper even after the base context becomes null.
   */
  private boolean disableGetContext;
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initInjectedContext();
    injectOnce();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reattaching must use the activity the cached wrapper came from; a different one fails this
    // check, because the wrapper and the injection are never rebuilt.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initInjectedContext();
    injectOnce();
  }

  /**
   * Package-private, so only classes in app.ui.dialog can extend this base.
   */
  HiltBottomSheetBaseA() {}

  private void initInjectedContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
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

  protected void injectOnce() {
    if (!injected) {
      // Set before injecting, so a second onAttach, including both overloads running for one
      // attach, skips the call; a failed injection is not retried.
      injected = true;
      ((EventReceiver) generatedComponent()).onEvent(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initInjectedContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
    return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
