package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

/** A building/property. */
@JsonClass(generateAdapter = true)
data class PropertyDto(
    val id: String,
    val name: String,
    val address: String = "",
    val tenantCount: Int = 0,
    /** How many admins serve this property. */
    val adminCount: Int = 0,
)
