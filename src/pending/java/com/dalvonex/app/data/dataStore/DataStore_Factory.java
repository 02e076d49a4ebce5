package com.dalvonex.app.data.dataStore;

import android.content.Context;

import ka.a_2;

/**
 * Builds a new DataStore on every get(); the provider must yield a Context or the cast fails.
 */
public final class DataStore_Factory implements a_2 {
  private final a_2 contextProvider;

  public DataStore_Factory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    return newInstance((Context) contextProvider.get());
  }

  public static DataStore_Factory create(a_2 contextProvider) {
    return new DataStore_Factory(contextProvider);
  }

  public static DataStore newInstance(Context context) {
    return new DataStore(context);
  }
}
