/*
 * Gives the your-likes fragment its dependency injection: attaching wraps the host context and, on
 * the first attach, injects the fragment through the component of a lazily built
 * FragmentComponentManager. The wrapped context is then handed out by getContext() and by the
 * fragment's layout inflater, and view models come from a Hilt factory. Each attach wraps before
 * it injects, and injection happens once.
 */
package com.dalvonex.app.presentation.features.settings.your_likes.ui;

import likes.YourLikesComponent;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
public abstract class HiltYourLikesFragment extends Fragment implements GeneratedComponentManager {
  // Holds a reference to the FragmentComponentManager that is used by this framework internally.
  private volatile FragmentComponentManager componentManager;

  /**
   * Held while creating componentManager; the volatile field lets the unlocked first check in
   * getComponentManager() see a finished manager.
   */
  private final Object componentLock = new Object();

  // This is the reference to the context used in the implementing subclass.
  private ContextWrapper componentContext;

  // When set, getContext() keeps returning the wrapped context even without a host context.
  private boolean contextReady;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Checks that a reattach targets the same activity as the saved wrapper; the first attach
    // passes because no wrapper exists yet.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectFragment();
  }

  /**
   * Injection runs once per instance: one attach can reach both onAttach overloads, and reattaches
   * call injectFragment() again.
   */
  private boolean injected = false;

  HiltYourLikesFragment(int layoutId) {
    super(layoutId);
  }

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Fixed when the wrapper is made; getContext() later uses it to decide what to return once
      // detached.
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the {@link FragmentComponentManager}, creating it on first use.
   */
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

  /**
   * Creates the component manager; called once from {@link #getComponentManager()}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Hilt plumbing: this is called manually within onAttach.
  protected void injectFragment() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the generated component is not a YourLikesComponent.
      YourLikesComponent component = (YourLikesComponent) generatedComponent();
      // This assignment throws ClassCastException unless this instance is a YourLikesFragment;
      // unsafeCast does no check.
      YourLikesFragment unsafeFragment = UnsafeCasts.unsafeCast(this);

      component.inject(unsafeFragment);
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null when detached and contextReady is false; when contextReady is true, the saved wrapper
    // is returned even with no host.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory handles its own view models and uses the default factory for the rest.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the wrapper, so inflated views see the same context as
    // getContext().
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
