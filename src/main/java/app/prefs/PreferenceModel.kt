/*
 * Holds a preference's name, lock flag and string value together with a no-argument action
 * callback.
 */
package app.prefs

data class PreferenceModel(
    val name: String,
    val isPreferenceLocked: Boolean,
    val preferenceValue: String,
    val setPreference: () -> Unit
)
