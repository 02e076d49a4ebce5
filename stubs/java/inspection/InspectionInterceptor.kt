package inspection

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

// Stands in for the local HTTP inspector (a Chucker-like debug tool, not served): it records
// nothing and passes each call through.
class InspectionCollector(context: Context)

class InspectionInterceptor private constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())

    class Builder(context: Context) {
        fun collector(collector: InspectionCollector) = this
        fun maxContentLength(length: Long) = this
        fun redactHeaders(headers: Set<String>) = this
        fun alwaysReadResponseBody(enable: Boolean) = this
        fun build() = InspectionInterceptor()
    }
}
