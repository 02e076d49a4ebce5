/*
 * Carries the full generic HashMap<String, Any> type that Gson needs to rebuild
 * updateSettingHashMap.
 */
package com.dalvonex.app.presentation.common.viewmodel

import com.google.gson.reflect.TypeToken
import java.util.HashMap

internal class HashMapTypeToken : TypeToken<HashMap<String, Any>>()
