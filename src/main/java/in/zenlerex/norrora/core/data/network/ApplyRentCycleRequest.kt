/*
 * Request body carrying one integer weekday, converted to and from JSON by its Moshi adapter.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplyRentCycleRequest(
    val targetWeekday: Int,
)
