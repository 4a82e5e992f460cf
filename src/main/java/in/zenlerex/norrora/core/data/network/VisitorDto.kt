/*
 * Visitor record read from JSON through a generated Moshi adapter; absent keys fall back to an
 * empty id and to null for every other field.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VisitorDto(
    val id: String = "",
    val ip: String? = null,
    val userAgent: String? = null,
    val path: String? = null,
    val createdAt: String? = null,
    val country: String? = null,
    val city: String? = null,
    val isp: String? = null,
    val org: String? = null,
    val asn: String? = null,
    val proxy: Boolean? = null,
    val hosting: Boolean? = null,
    val network: String? = null,
)
