/*
 * Wraps a value of type T as loading, success or error, with the status, optional data and
 * optional error exposed through getters.
 */
package app.util

sealed class Resource<T>(
    private val status: Status,
    private val data: T? = null,
    private val error: Throwable? = null
) {
    fun getStatus(): Status = status

    fun getData(): T? = data

    fun getError(): Throwable? = error
    enum class Status {
        ERROR,
        LOADING,
        SUCCESS
    }

    class Success<T>(data: T?) : Resource<T>(Status.SUCCESS, data)

    /**
     * Error always carries a throwable, and may also carry stale data to show alongside it.
     */
    class Error<T>(data: T? = null, throwable: Throwable) : Resource<T>(Status.ERROR, data, throwable)

    /**
     * Loading can carry earlier data to show while new data loads.
     */
    class Loading<T>(data: T? = null) : Resource<T>(Status.LOADING, data)
}
