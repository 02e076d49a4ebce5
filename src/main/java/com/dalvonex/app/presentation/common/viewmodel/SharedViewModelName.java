/*
 * Supplies the fully qualified shared view model class name as a fixed string.
 */
package com.dalvonex.app.presentation.common.viewmodel;

public abstract class SharedViewModelName {
  public static String getSharedViewModelName() {
    return "com.dalvonex.app.presentation.common.viewmodel.SharedViewModel";
  }
}
