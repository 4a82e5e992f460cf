/*
 * A request body whose four fields are each nullable and default to null, so a caller can set any
 * subset of them.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateSubscriberRequest(
    val name: String? = null,
    val weeklyRate: Double? = null,
    val startDate: String? = null,
    val active: Boolean? = null,
)
