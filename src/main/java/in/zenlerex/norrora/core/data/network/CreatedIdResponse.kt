package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

/** Generic `{id}` envelope. */
@JsonClass(generateAdapter = true)
data class CreatedIdResponse(
    val id: String,
)
