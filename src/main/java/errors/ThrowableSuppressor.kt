/*
 * Calls Throwable.addSuppressed through reflection and hands out a random generator; the
 * reflective lookups run once, when ReflectionCache is first used, and are reused by every later
 * call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package errors

import java.lang.reflect.Method
import kotlin.random.FallbackThreadLocalRandom
import kotlin.random.Random

open class ThrowableSuppressor {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val method: Method? = ReflectionCache.addSuppressedMethod
        // When no matching method was found, the call does nothing and the exception is not
        // attached.
        if (method != null) {
            method.invoke(cause, exception)
        }
    }

    open fun random(): Random {
        return FallbackThreadLocalRandom()
    }

    // Throwable's suppression methods, looked up reflectively; null where absent.
    private object ReflectionCache {
        @JvmField
        val addSuppressedMethod: Method?

        @JvmField
        val getSuppressedMethod: Method?

        init {
            // Only public methods are scanned; addSuppressed must take exactly one parameter of
            // type Throwable, while getSuppressed is matched on its name alone.
            val methods: Array<Method> = Throwable::class.java.getMethods()
            var method: Method? = null
            var i = 0
            val _len: Int = methods.size
            while (i < _len) {
                val candidate: Method = methods[i]
                if (candidate.getName() == "addSuppressed") {
                    val parameterTypes: Array<Class<*>> = candidate.getParameterTypes()
                    if (parameterTypes.singleOrNull() == Throwable::class.java) {
                        method = candidate
                        break
                    }
                }
                i++
            }
            addSuppressedMethod = method
            // Reset so that a missing getSuppressed leaves null rather than the addSuppressed
            // result.
            method = null
            for (i2 in 0 until methods.size) {
                val it = methods[i2]
                if (it.getName() == "getSuppressed") {
                    method = it
                    break
                }
            }
            getSuppressedMethod = method
        }
    }
}
