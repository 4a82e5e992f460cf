package com.example.data.remote

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.TreeSet
import java.util.concurrent.TimeUnit
import unnamed.SessionManager
import unnamed.aj1
import unnamed.ar1
import unnamed.d35
import unnamed.do3
import unnamed.ey
import unnamed.fy
import unnamed.ig3
import unnamed.il3
import unnamed.l74
import unnamed.m30
import unnamed.ub4
import unnamed.vi1
import unnamed.vs2
import unnamed.wj2
import unnamed.ws2

/**
 * One instance per process, built through get(); api and foodApi share its single client and
 * interceptors.
 */
class ApiClient private constructor(private val session: SessionManager) {

    val baseUrl: String
        get() = "https://api.example/"

    private val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    private val authInterceptor: ar1 = ar1 { chain ->
        val realChain = chain as ig3
        val original = realChain.e
        // The token is read on every call, so a sign-in or sign-out applies to the next request
        // without rebuilding the client.
        val token = session.store.current.value?.token

        // The bearer token goes in only when one is stored and the request has no "Authorization"
        // of its own, so an explicit value on the call is kept.
        val req = if (token != null && original.c.c("Authorization") == null) {
            val builder = original.b()
            builder.r("Authorization", "Bearer $token")
            il3(builder)
        } else original

        val response = realChain.b(req)

        // A 401 on an authenticated call means the saved session is no longer
        // valid, so it is cleared. The mobile-login call itself is left out.
        if (response.n == 401 && token != null &&
            !l74.C0(original.a.b(), "mobile-login", false)) {
            session.store.clear()
        }
        // The 401 response is still passed back unchanged; clearing the session does not retry the
        // call.
        response
    }

    val client: ws2 = run {
        val builder = vs2()
        builder.c.add(authInterceptor)
        val logging = aj1()
        // Copy the interceptor's header set into a case-insensitive one and add Authorization.
        val headers = TreeSet<String>(String.CASE_INSENSITIVE_ORDER)
        m30.s0(headers, logging.a)
        // The set ignores case, so "authorization" in any casing is one entry and a second add is
        // a no-op.
        headers.add("Authorization")
        logging.a = headers
        builder.c.add(logging)
        builder.w = d35.b(30L, TimeUnit.SECONDS)
        builder.x = d35.b(30L, TimeUnit.SECONDS)
        builder.y = d35.b(30L, TimeUnit.SECONDS)
        // Certificate pins for the API host.
        val pins = ArrayList<ey>()
        pins.add(ey("sha256/kIdp6NNEd8wsugYyyIYFsi1ylMCED3hZbSR8ZFsa/A4="))
        pins.add(ey("sha256/mEflZT5enoR1FuXLgYYGqnVEoZvmf9c2bVBpiOjYQ0c="))
        val pinner = fy(m30.i1(pins), null)
        if (pinner != builder.u) {
            builder.B = null
        }
        builder.u = pinner
        ws2(builder)
    }

    private val retrofit: do3 = run {
        val builder = ub4(16)
        builder.q()
        builder.l = client
        val factories = builder.n as ArrayList<Any>
        factories.add(wj2(moshi))
        builder.w()
    }

    /**
     * Both service interfaces come from the same instance, so they share the client, converter and
     * interceptors.
     */
    val api: RentApi = retrofit.b(RentApi::class.java)

    /** Food endpoints, same host / client / interceptor as [api]. */
    val foodApi: FoodApi = retrofit.b(FoodApi::class.java)

    companion object {
        @Volatile private var INSTANCE: ApiClient? = null

        fun get(context: Context): ApiClient =
            INSTANCE ?: synchronized(this) {
                // Double-checked: @Volatile makes the built instance visible to other threads.
                // Only the first call's context is used; later calls ignore theirs.
                INSTANCE ?: ApiClient(SessionManager.getInstance(context)).also { INSTANCE = it }
            }

        /**
         * Map any network/HTTP failure to a short, user-facing sentence.
         */
        fun errorMessage(t: Throwable): String = when (t) {
            // HTTP error: the server's "error" field if the body has one,
            // else the status code.
            is vi1 -> {
                // Reading the body can throw; any failure gives null and falls through to the
                // status-code message. A body of {"error": "Expired"} gives "Expired", and {}
                // gives "Request failed (" plus t.k plus ")".
                val raw = runCatching { t.l?.c?.n() }.getOrNull()
                raw?.let { Regex("\"error\"\\s*:\\s*\"(.*?)\"")
                    .find(it)?.groupValues?.getOrNull(1) }
                    ?: "Request failed (${t.k})"
            }
            is UnknownHostException, is ConnectException ->
                "Can't reach the server. Check your connection."
            is SocketTimeoutException -> "The server timed out. Try again."
            else -> t.message ?: "Something went wrong"
        }
    }
}
