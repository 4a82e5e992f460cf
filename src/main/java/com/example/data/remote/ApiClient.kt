package com.example.data.remote

import android.content.Context
import com.example.data.SessionManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * One instance per process, built through get(); api and foodApi share its single client and
 * interceptors.
 */
class ApiClient private constructor(private val session: SessionManager) {

    val baseUrl: String
        get() = session.settings.baseUrl ?: "https://api.example/"

    private val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    private val authInterceptor: Interceptor = Interceptor { chain ->
        val original = chain.request()
        // The token is read on every call, so a sign-in or sign-out applies to the next request
        // without rebuilding the client.
        val token = session.store.current.value?.token

        // The bearer token goes in only when one is stored and the request has no "Authorization"
        // of its own, so an explicit value on the call is kept.
        val req = if (token != null && original.header("Authorization") == null) {
            original.newBuilder().header("Authorization", "Bearer $token").build()
        } else original

        val response = chain.proceed(req)

        // A 401 on an authenticated call means the saved session is no longer
        // valid, so it is cleared. The mobile-login call itself is left out.
        if (response.code == 401 && token != null &&
            !original.url.toString().contains("mobile-login", false)) {
            session.store.clear()
        }
        // The 401 response is still passed back unchanged; clearing the session does not retry the
        // call.
        response
    }

    val client: OkHttpClient = run {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(authInterceptor)
        val logging = HttpLoggingInterceptor()
        // Authorization is redacted from the log, in any casing.
        logging.redactHeader("Authorization")
        builder.addInterceptor(logging)
        builder.connectTimeout(30L, TimeUnit.SECONDS)
        builder.readTimeout(30L, TimeUnit.SECONDS)
        builder.writeTimeout(30L, TimeUnit.SECONDS)
        // Certificate pins for the API host.
        val pinner = CertificatePinner.Builder()
            .add("api.example", "sha256/kIdp6NNEd8wsugYyyIYFsi1ylMCED3hZbSR8ZFsa/A4=")
            .add("api.example", "sha256/mEflZT5enoR1FuXLgYYGqnVEoZvmf9c2bVBpiOjYQ0c=")
            .build()
        builder.certificatePinner(pinner)
        builder.build()
    }

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * Both service interfaces come from the same instance, so they share the client, converter and
     * interceptors.
     */
    val api: RentApi = retrofit.create(RentApi::class.java)

    /** Food endpoints, same host / client / interceptor as [api]. */
    val foodApi: FoodApi = retrofit.create(FoodApi::class.java)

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
            is HttpException -> {
                // Reading the body can throw; any failure gives null and falls through to the
                // status-code message. A body of {"error": "Expired"} gives "Expired", and {}
                // gives "Request failed (" plus the status code plus ")".
                val raw = runCatching { t.response()?.errorBody()?.string() }.getOrNull()
                raw?.let { Regex("\"error\"\\s*:\\s*\"(.*?)\"")
                    .find(it)?.groupValues?.getOrNull(1) }
                    ?: "Request failed (${t.code()})"
            }
            is UnknownHostException, is ConnectException ->
                "Can't reach the server. Check your connection."
            is SocketTimeoutException -> "The server timed out. Try again."
            else -> t.message ?: "Something went wrong"
        }
    }
}
