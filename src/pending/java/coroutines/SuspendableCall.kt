/*
 * Runs a subclass's runBody with the collector wrapped together with the caller's coroutine
 * context. releaseIntercepted is called on that wrapper even when runBody throws.
 */
package coroutines

import Ka.e_2
import Ka.f_2
import La.s_2
import kotlin.coroutines.coroutineContext

abstract class SuspendableCall<T> : e_2<T> {
    final override suspend fun a(collector: f_2<T>) {
        val sCollector = s_2(collector, coroutineContext)
        try {
            runBody(sCollector)
        } finally {
            sCollector.releaseIntercepted()
        }
    }

    abstract suspend fun runBody(collector: f_2<T>)
}
