/*
 * Shift days, tenant count and cents total, each defaulting to zero when absent.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CycleShiftResultDto(
    val shiftDays: Int = 0,
    val tenantCount: Int = 0,
    val totalTransitionCents: Long = 0L
)
