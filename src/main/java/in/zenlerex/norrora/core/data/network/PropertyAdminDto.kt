package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

/** An admin row for one building. */
@JsonClass(generateAdapter = true)
data class PropertyAdminDto(
    val id: String,
    val name: String,
    val email: String,
    val propertyId: String = "",
    val propertyName: String = "",
)
