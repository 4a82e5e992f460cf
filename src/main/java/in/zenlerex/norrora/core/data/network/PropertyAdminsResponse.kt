/*
 * Holds a list of PropertyAdminDto rows, empty by default.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PropertyAdminsResponse(
    val admins: List<PropertyAdminDto> = emptyList(),
)
