/*
 * Holds reactivation results: required first-due and coverage-end date strings, plus ok, aligned,
 * stubDays and stubAmount, which default to false, false, 0 and null.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReactivateTenantResponse(
    val ok: Boolean = false,
    val aligned: Boolean = false,
    val firstDueDate: String,
    val coverageEndDate: String,
    val stubDays: Int = 0,
    val stubAmount: Double? = null,
)
