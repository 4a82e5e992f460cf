package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

/**
 * Wire form of the cycle-shift plan.
 */
@JsonClass(generateAdapter = true)
data class CycleShiftPlanDto(
    val currentDueWeekday: Int? = null,
    val currentDueLabel: String? = null,
    val targetWeekday: Int = 0,
    val targetLabel: String = "",
    val shiftDays: Int = 0,
    val tenantCount: Int = 0,
    val totalTransitionCents: Long = 0,
    val perTenant: List<CycleShiftLineDto> = emptyList(),
    val shiftsLandlord: Boolean = false,
    val landlordOldDue: String? = null,
    val landlordNewDue: String? = null,
)
