package `in`.zenlerex.norrora.core.data.sync

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// PowerSync token together with the PowerSync service URL, both read from the response body.
@JsonClass(generateAdapter = true)
internal data class PowerSyncTokenResponse(
  val token: String,
  @Json(name = "powersync_url") val powersyncUrl: String,
)
