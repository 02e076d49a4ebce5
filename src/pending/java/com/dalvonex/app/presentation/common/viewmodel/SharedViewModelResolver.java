package com.dalvonex.app.presentation.common.viewmodel;

import registry.ViewModelRegistry;

import keys.ViewModelKeyHolder;

public abstract class SharedViewModelResolver implements ViewModelKeyHolder {
  public static String resolveSharedViewModel() {
    // The name is passed through a non-null check before returning.
    return (String) ViewModelRegistry.checkNotNull(SharedViewModelName.getSharedViewModelName());
  }
}
