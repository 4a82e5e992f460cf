/*
 * Holds the auth-check reply; its hasAdmin flag reads false when the JSON leaves it out.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthCheckResponse(
    val hasAdmin: Boolean = false,
)
