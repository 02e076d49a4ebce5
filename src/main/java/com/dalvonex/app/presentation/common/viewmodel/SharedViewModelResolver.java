/*
 * Hands out the name from SharedViewModelName, passed through checkNotNull so that a null value
 * fails at once.
 */
package com.dalvonex.app.presentation.common.viewmodel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class SharedViewModelResolver implements Factory<String> {
  public static String resolveSharedViewModel() {
    return Preconditions.checkNotNull(SharedViewModelName.getSharedViewModelName());
  }
}
