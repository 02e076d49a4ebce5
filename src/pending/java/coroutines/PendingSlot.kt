/*
 * Keeps one pending signal and at most one suspended waiter in a single AtomicReference, changed
 * through compare-and-set retries. a claims a free slot and b frees it. awaitPending suspends
 * until signal, and takePending consumes a signal without suspending.
 */
package coroutines

import kotlinx.coroutines.CancellableContinuationImpl
import Ka.D_2
import Ka.E_2
import La.d_2
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class PendingSlot : d_2<D_2<*>>() {

    // null when free; otherwise E_2.b() (idle), E_2.c() (signal pending) or a suspended waiter
    private val state: AtomicReference<Any?> = AtomicReference(null)

    override fun a(flow: D_2<*>): Boolean {
        if (Ma.c_2.a(state) != null) {
            return false
        }
        Ma.c_2.b(state, E_2.b())
        return true
    }

    override fun b(flow: D_2<*>): Array<Continuation<Unit>?> {
        Ma.c_2.b(state, null)
        return La.c_2.a
    }

    suspend fun awaitPending(): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->
        val cancellable = CancellableContinuationImpl<Unit>(continuation.intercepted(), 1)
        cancellable.E()
        // Stores the waiter only when the slot is idle; if a signal is already pending, the waiter
        // is resumed at once instead.
        if (!state.compareAndSet(E_2.b(), cancellable)) {
            cancellable.resumeWith(Result.success(Unit))
        }
        cancellable.y()
    }

    fun signal() {
        while (true) {
            val current = Ma.c_2.a(state)
            if (current == null || current === E_2.c()) {
                return
            }
            // A stored waiter is swapped back to idle before it is resumed, so each signal reaches
            // either the waiter or the pending mark, never both.
            if (current !== E_2.b()) {
                if (state.compareAndSet(current, E_2.b())) {
                    (current as CancellableContinuationImpl<Unit>).resumeWith(Result.success(Unit))
                    return
                }
                continue
            }
            if (state.compareAndSet(current, E_2.c())) {
                break
            }
        }
    }

    fun takePending(): Boolean {
        // Resets the slot to idle and reports whether a signal was pending; the not-null assertion
        // throws if the slot is free.
        return state.getAndSet(E_2.b())!! === E_2.c()
    }
}
