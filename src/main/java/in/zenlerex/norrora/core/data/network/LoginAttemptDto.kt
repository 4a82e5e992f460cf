/*
 * Holds one login attempt record for JSON. Every field has a default, so any key may be absent,
 * and only id and success are non-null.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginAttemptDto(
    val id: String = "",
    val identifier: String? = null,
    val method: String? = null,
    val ip: String? = null,
    val userAgent: String? = null,
    val success: Boolean = false,
    val createdAt: String? = null,
    val country: String? = null,
    val city: String? = null,
    val isp: String? = null,
    val org: String? = null,
    val asn: String? = null,
    val proxy: Boolean? = null,
    val hosting: Boolean? = null,
)
