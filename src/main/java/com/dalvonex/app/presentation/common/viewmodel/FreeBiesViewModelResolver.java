/*
 * Hands out the name from FreeBiesViewModelName, passed through checkNotNull so that a null value
 * fails at once.
 */
package com.dalvonex.app.presentation.common.viewmodel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class FreeBiesViewModelResolver implements Factory<String> {
  public static String resolveFreeBiesViewModel() {
    return Preconditions.checkNotNull(FreeBiesViewModelName.getFreeBiesViewModelName());
  }
}
