/*
 * Exposes a prefixed logging tag and two public extensions that, despite their check-like names,
 * complete a worker-result future with failure or retry through private helpers.
 */
package app.constraints

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

private val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")

val getTag: String
    get() {
        return TAG
    }

/**
 * Returns false when the future already holds a result, which is then left unchanged.
 */
fun SettableFuture<ListenableWorker.Result>.isFailureResult(): Boolean {
    return this.isFailed()
}

fun SettableFuture<ListenableWorker.Result>.isRetryResult(): Boolean {
    return this.isRetried()
}

// Completes the future with a failure result
private fun SettableFuture<ListenableWorker.Result>.isFailed(): Boolean {
    return this.set(ListenableWorker.Result.failure())
}

// Completes the future with a retry result
private fun SettableFuture<ListenableWorker.Result>.isRetried(): Boolean {
    return this.set(ListenableWorker.Result.retry())
}
