/*
 * Tenant-creation reply holding the new id; credentials default to null when absent.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatedTenantResponse(
    val id: String,
    val credentials: CredentialsDto? = null,
)
