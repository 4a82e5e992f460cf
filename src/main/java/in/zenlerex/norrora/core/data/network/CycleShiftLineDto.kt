package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

/** One tenant line of a cycle shift, with its old and new due dates. */
@JsonClass(generateAdapter = true)
data class CycleShiftLineDto(
    val tenantId: String,
    val name: String,
    /** Charge in cents. */
    val chargeCents: Long = 0L,
    val oldDueDate: String = "",
    val newDueDate: String = "",
)
