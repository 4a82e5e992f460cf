/*
 * Every field is nullable with a null default, so an empty object or any subset of fields can be
 * represented.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPinResponse(
    val tenantId: String? = null,
    val userId: String? = null,
    val loginId: String? = null,
    val pin: String? = null,
    val role: String? = null
)
