package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

// Request body carrying a week status value.
@JsonClass(generateAdapter = true)
data class WeekStatusRequest(val status: String)
