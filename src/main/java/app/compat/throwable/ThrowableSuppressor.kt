/*
 * Adds a suppressed exception to a parent: through Throwable.addSuppressed itself when the
 * device's API level is 19 or higher, otherwise through the base class's own addSuppressed.
 */
package app.compat.throwable

open class ThrowableSuppressor : errors.ThrowableSuppressor() {
    private object SdkIntHolder {
        // Read by reflection so this also runs where android.os.Build is missing
        @JvmField
        val sdkInt: Int? = run {
            try {
                val value = Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
                value?.takeIf { it > 0 }
            } catch (t: Throwable) {
                null
            }
        }
    }

    private fun isApiLevelAtLeast(requiredLevel: Int): Boolean {
        // When the level cannot be read, it counts as high enough, so the native call is used.
        val level = SdkIntHolder.sdkInt ?: return true
        return level >= requiredLevel
    }

    override fun addSuppressed(parent: Throwable, suppressed: Throwable) {
        if (isApiLevelAtLeast(19)) {
            parent.addSuppressed(suppressed)
        } else {
            super.addSuppressed(parent, suppressed)
        }
    }
}
