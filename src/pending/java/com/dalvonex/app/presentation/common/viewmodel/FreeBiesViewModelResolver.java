package com.dalvonex.app.presentation.common.viewmodel;

import registry.ViewModelRegistry;

import keys.ViewModelKeyHolder;

public abstract class FreeBiesViewModelResolver implements ViewModelKeyHolder {
  public static String resolveFreeBiesViewModel() {
    // The name is passed through a non-null check before returning.
    return (String) ViewModelRegistry.checkNotNull(FreeBiesViewModelName.getFreeBiesViewModelName());
  }
}
