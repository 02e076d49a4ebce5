/*
 * Supplies one fully qualified view model class name as a fixed string.
 */
package com.dalvonex.app.presentation.common.viewmodel;

public abstract class FreeBiesViewModelName {
  public static String getFreeBiesViewModelName() {
    return "com.dalvonex.app.presentation.common.viewmodel.FreeBiesViewModel";
  }
}
