/*
 * Holds one subscriber record for Moshi's generated JSON adapter: id, name, weeklyRate and
 * startDate are required, active defaults to true, and every other property is nullable with a
 * null default.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriberDto(
    val id: String,
    val name: String,
    val weeklyRate: Double,
    val startDate: String,
    val active: Boolean = true,
    val tenantId: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val user: TenantUserDto? = null,
    val credentials: CredentialsDto? = null,
    val weeks: List<DeliveryWeekDto>? = null,
    val payments: List<FoodPaymentDto>? = null,
    val linkedToTenant: Boolean? = null,
)
