/*
 * Carries a tenant id and a regenerate flag that defaults to true.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPinRequest(
    val tenantId: String,
    val regenerate: Boolean = true
)
