/*
 * Supplies the fully qualified images view model class name as a fixed string.
 */
package com.dalvonex.app.presentation.common.viewmodel;

public abstract class ImagesViewModelName {
  public static String getImagesViewModelName() {
    return "com.dalvonex.app.presentation.common.viewmodel.ImagesViewModel";
  }
}
