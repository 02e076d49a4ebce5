/*
 * Keeps the app's local key-value settings in one Jetpack DataStore Preferences file, with typed
 * keys declared in the companion and generic helpers to read, write, delete and count. setValue,
 * deleteValue and clearAllValues each launch a new coroutine on Dispatchers.IO and return before
 * the edit is committed, so a getValue issued straight afterwards may still see the earlier value.
 * Reads either suspend for one snapshot through getValue or stream every snapshot through
 * observeValue. checkAndUpdateIntValue is the only helper that reads and then writes, and it
 * suspends until its write is done.
 */
package com.dalvonex.app.data.dataStore

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DataStore(val context: Context) {
    /**
     * Each key carries its value type, so setValue and getValue only accept values of that type
     * for it; the string passed to the key builder, not the property name, is what is persisted.
     */
    companion object {

        val AUTH_TOKEN = stringPreferencesKey("AUTH_TOKEN")

        val CUSTOM_UNIQUE_ID = stringPreferencesKey("CUSTOM_UNIQUE_ID")
        /**
         * Persisted under the name MINOR_AGE_CHECK, so reads and writes through USER_AGE_CHECK use
         * that stored name.
         */
        val USER_AGE_CHECK = intPreferencesKey("MINOR_AGE_CHECK")

        val COUNT_FOR_LOVE_STORIES = intPreferencesKey("COUNT_FOR_LOVE_STORIES")

        val HOME_ACTIVITY_VISIT_COUNT = intPreferencesKey("HOME_ACTIVITY_VISIT_COUNT")

        val USER_PROFILE = stringPreferencesKey("USER_PROFILE")

        val APPLICATION_STAGE = stringPreferencesKey("APPLICATION_STAGE")

        val MOVE_IMAGE_TO_LAST_PAGE = booleanPreferencesKey("MOVE_IMAGE_TO_LAST_PAGE")

        val IS_ONBOARDING_PHASE_2 = booleanPreferencesKey("IS_ONBOARDING_PHASE_2")

        val USER_ID = stringPreferencesKey("USER_ID")

        /**
         * Persisted under the name OWN_REF_ID, not REF_ID.
         */
        val REF_ID = stringPreferencesKey("OWN_REF_ID")
        val OWN_AGE = intPreferencesKey("OWN_AGE")
        val OWN_GENDER = stringPreferencesKey("OWN_GENDER")
        val OWN_FAITH = stringPreferencesKey("OWN_FAITH")

        val GCM_TOKEN = stringPreferencesKey("GCM_TOKEN")

        val SUPPORT_URL = stringPreferencesKey("SUPPORT_URL")

        val NUMBER_OF_LIKES_SENT = intPreferencesKey("NUMBER_OF_LIKES_SENT")

        val HAS_SENT_LIKE = booleanPreferencesKey("HAS_SENT_LIKE")

        val HAS_SENT_PASS = booleanPreferencesKey("HAS_SENT_PASS")

        val SELFIE_VERIFICATION_ALLOWED = booleanPreferencesKey("SELFIE_VERIFICATION_ALLOWED")

        val SELFIE_VERIFICATION_MESSAGE = stringPreferencesKey("SELFIE_VERIFICATION_MESSAGE")

        val FIREBASE_MEMBER_EVENT_LOGGED = booleanPreferencesKey("FIREBASE_MEMBER_EVENT_LOGGED")
        val FIREBASE_CONNECTION_EVENT_LOGGED =
            booleanPreferencesKey("FIREBASE_CONNECTION_EVENT_LOGGED")

        val PROFILE_STATE = stringPreferencesKey("PROFILE_STATE")

        val ACHIEVEMENT_UNLOCK_EVENT_SENT =
            booleanPreferencesKey("ACHIEVEMENT_UNLOCK_EVENT_SENT")

        val SHOW_LIKED_LOCK = booleanPreferencesKey("SHOW_LIKED_LOCK")

        val HAS_ACCEPT_NOTE = booleanPreferencesKey("HAS_ACCEPT_NOTE")

        val HAS_VIEW_SENT_PASS = booleanPreferencesKey("HAS_VIEW_SENT_PASS")

        val SHOW_MATCH_EXCLUSIVITY_POPUP = booleanPreferencesKey("SHOW_MATCH_EXCLUSIVITY_POPUP")

        val SHOW_FOR_YOU_TOOLTIP_POPUP = booleanPreferencesKey("SHOW_FOR_YOU_TOOLTIP_POPUP")

        val CHECK_PREVIOUS_DAY = stringPreferencesKey("CHECK_PREVIOUS_DAY")
        val APP_LAUNCH_COUNT_FOR_YOU = intPreferencesKey("APP_LAUNCH_COUNT_FOR_YOU")

        val APP_LAUNCH_COUNT_CURATOR_FEEDBACK = intPreferencesKey("APP_LAUNCH_COUNT_CURATOR_FEEDBACK")

        val SHOW_FOR_YOU_LEARNMORE = booleanPreferencesKey("SHOW_FOR_YOU_LEARNMORE")
        val SHOW_FOR_YOU_GRADIENT = booleanPreferencesKey("SHOW_FOR_YOU_GRADIENT")

        val HAS_CURATOR_FEEDBACK_TOOLTIP_SHOWN = booleanPreferencesKey("HAS_CURATOR_FEEDBACK_TOOLTIP_SHOWN")

        val IS_PROFILE_SHARING_TOGGLE_CLICKED = booleanPreferencesKey("IS_PROFILE_SHARING_TOGGLE_CLICKED")

        val HAS_PROFILE_SHARING_DIALOG_SHOWN = booleanPreferencesKey("HAS_PROFILE_SHARING_DIALOG_SHOWN")

        val HAS_LIKES_FILTERING_TOOLTIP_SHOWN = booleanPreferencesKey("HAS_LIKES_FILTERING_TOOLTIP_SHOWN")

        val HAS_PRIVATE_MODE_DIALOG_SHOWN = booleanPreferencesKey("HAS_PRIVATE_MODE_DIALOG_SHOWN")
        val PRIVATE_MODE_LAUNCH_COUNT = intPreferencesKey("PRIVATE_MODE_LAUNCH_COUNT")

        val DPP_ACTION_COUNT = intPreferencesKey("DPP_ACTION_COUNT")

        val HAS_SHOWN_PREFERENCE_SCREEN = booleanPreferencesKey("HAS_SHOWN_PREFERENCE_SCREEN")

        val USER_NAME = stringPreferencesKey("USER_NAME")
        /**
         * Stored as a string and kept separate from the Int key OWN_AGE, because the two keys have
         * different names.
         */
        val USER_AGE = stringPreferencesKey("USER_AGE")
        val USER_GENDER = stringPreferencesKey("USER_GENDER")
        val SERVICE_UNAVAILABLE = stringPreferencesKey("SERVICE_UNAVAILABLE")
    }

    // Preferences file "aisle_local"; a corrupted file is replaced with empty preferences
    private val Context.dataStore: androidx.datastore.core.DataStore<Preferences> by preferencesDataStore(
        name = "aisle_local",
        corruptionHandler = ReplaceFileCorruptionHandler(
            produceNewData = { emptyPreferences() }
        )
    )

    /**
     * adds value in preference for specific key
     */
    fun <T> setValue(key: Preferences.Key<T>, value: T) {
        // A fresh scope is created on every call and is not tied to any lifecycle, so the caller
        // can neither await nor cancel the write, and this function does not catch exceptions
        // thrown by edit.
        CoroutineScope(Dispatchers.IO).launch {
            context.dataStore.edit { preferences ->
                preferences[key] = value
            }
        }
    }

    /**
     * Observes the stored preferences as LiveData
     */
    fun observeValue(): LiveData<Preferences> {
        // asLiveData collects the data flow while the LiveData has active observers. It emits the
        // whole Preferences snapshot, so observers pick out the keys they need.
        return context.dataStore.data.asLiveData()
    }


    /**
     * get's a value from preference for the specific key
     */

    suspend fun <T> getValue(key: Preferences.Key<T>, defaultValue: T): T {
        // The outer catch covers a failure to read the first snapshot, and the inner catch covers
        // the key lookup. Both fall back to defaultValue, as does a missing key. For example,
        // getValue(HOME_ACTIVITY_VISIT_COUNT, 0) gives 0 before anything has been written.
        return try {
            val preferences = context.dataStore.data.first()
            // This inner return exits getValue directly with the lookup result.
            return try {
                preferences[key] ?: defaultValue
            } catch (e: Exception) {
                e.printStackTrace()
                defaultValue
            }
        } catch (e: Exception) {
            e.printStackTrace()
            defaultValue
        }
    }


    /**
     * Deletes a specific key
     */
    fun <T> deleteValue(key: Preferences.Key<T>) {
        CoroutineScope(Dispatchers.IO).launch {
            // Removing a key that is not stored leaves the file unchanged.
            context.dataStore.edit { it.remove(key) }
        }
    }

    /**
     * Delete All key's
     */
    fun clearAllValues() {
        CoroutineScope(Dispatchers.IO).launch {
            context.dataStore.edit {
                // This removes every key in the file, including AUTH_TOKEN and USER_ID, not only
                // the counters and flags.
                it.clear()
            }
        }
    }

    /**
     * Treats a missing key as 0 and stores the value plus one: absent becomes 1, and a stored 4
     * becomes 5. If the read throws, counting restarts and 1 is written.
     */
    suspend fun checkAndUpdateIntValue(key: Preferences.Key<Int>) {
        // Retrieve the current value for the key
        val value = try {
            withContext(Dispatchers.IO) {
                context.dataStore.data.first()[key] ?: 0 // Default value 0 if the preference is not set
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0 // Default value in case of an exception
        }

        // Increment the value
        val newValue = value + 1

        // Update the value in DataStore
        withContext(Dispatchers.IO) {
            // Unlike setValue, this edit runs inside the caller's coroutine, so the function
            // returns only after the new value is committed, and any exception from edit reaches
            // the caller.
            context.dataStore.edit { preferences ->
                preferences[key] = newValue
            }
        }
    }
}
