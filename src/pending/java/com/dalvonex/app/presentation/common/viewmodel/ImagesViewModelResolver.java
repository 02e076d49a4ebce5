package com.dalvonex.app.presentation.common.viewmodel;

import registry.ViewModelRegistry;

import keys.ViewModelKeyHolder;

public abstract class ImagesViewModelResolver implements ViewModelKeyHolder {
  public static String resolveImagesViewModel() {
    // The name is passed through a non-null check before returning.
    return (String) ViewModelRegistry.checkNotNull(ImagesViewModelName.getImagesViewModelName());
  }
}
