/*
 * The interceptor the RPC client is built with; requests pass through unchanged.
 */
package app.arena.wallet

import okhttp3.Interceptor
import okhttp3.Response

class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
