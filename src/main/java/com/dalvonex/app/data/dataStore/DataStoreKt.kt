/*
 * Declares one shared constant, which Java code sees through the DataStoreKt class.
 */
@file:JvmName("DataStoreKt")

package com.dalvonex.app.data.dataStore

const val DATASTORE_NAME = "aisle_local"
