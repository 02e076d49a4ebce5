/*
 * Provides a new DataStore on each get call, built from the Context that the wrapped provider
 * returns.
 */
package com.dalvonex.app.data.dataStore;

import android.content.Context;

import javax.inject.Provider;

public final class DataStore_Factory implements Provider {
  private final Provider contextProvider;

  public DataStore_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    // The untyped provider's result is cast to Context, so any other type fails here with a
    // ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static DataStore_Factory create(Provider contextProvider) {
    return new DataStore_Factory(contextProvider);
  }

  public static DataStore newInstance(Context context) {
    return new DataStore(context);
  }
}
