/*
 * Records crash reports in one process-wide object. Once enable has run, reportCrash adds the key
 * to a weakly held set and passes the throwable on when g_2.p() is true. It then calls
 * rethrowOnMainThread, which posts a rethrowing runnable only when isActive returns true.
 * isShielded lets callers check whether a key was recorded.
 */
package crash

import H5.b_2
import H5.c_2
import android.os.Handler
import android.os.Looper
import com.facebook.g_2
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {
    private var enabled = false
    /**
     * Backed by a WeakHashMap, so a recorded key does not keep its object alive and drops out once
     * it is collected.
     */
    private val shieldedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>()) as MutableSet<Any>
    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun isActive(): Boolean {
        return false
    }

    @JvmStatic
    fun isShielded(key: Any): Boolean {
        return shieldedObjects.contains(key)
    }

    @JvmStatic
    fun reportCrash(t: Throwable?, key: Any) {
        if (!enabled) {
            return
        }

        shieldedObjects.add(key)
        if (g_2.p()) {
            b_2.c(t)
            c_2
                .a_2
                .b(t, c_2.c_3.CrashShield)
                .g()
        }
        rethrowOnMainThread(t)
    }

    @JvmStatic
    fun rethrowOnMainThread(throwable: Throwable?) {
        if (!isActive()) {
            return
        }
        Handler(Looper.getMainLooper())
            .post(
                object : Runnable {
                    override fun run() {
                        // The runnable passes itself as the key to reportCrash, so once recorded
                        // it returns here without throwing again.
                        if (CrashShield.isShielded(this)) {
                            return
                        }
                        try {
                            throw RuntimeException(throwable)
                        } catch (t: Throwable) {
                            CrashShield.reportCrash( t, this)
                        }

                    }
                }
            );
    }
}
