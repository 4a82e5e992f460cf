package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

// Metadata describing an available app update.
@JsonClass(generateAdapter = true)
data class AppVersionDto(
    val versionCode: Int = 0,
    val versionName: String? = null,
    val notes: String? = null,
    val url: String? = null,
    val sha256: String? = null,
    val sizeBytes: Long? = null,
    val minSupported: Int? = null,
)
