/*
 * Converts between a MobileLoginResponse and a JSON object with the keys token, expiresAt and
 * user, using Moshi. fromJson walks the object once, maps each name to an index through options,
 * and hands the value to the adapter for that type. It skips names it does not know, and all three
 * keys must be present and non-null. toJson writes the same three keys in that fixed order. The
 * only state is the final options table and the three delegate adapters fetched from Moshi at
 * construction.
 */
package `in`.zenlerex.norrora.core.data.network

import com.example.data.remote.SessionUserDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MobileLoginResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MobileLoginResponse>() {
  /**
   * The index of each name here picks the when branch in fromJson that handles it, so this order
   * and those branches must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "expiresAt", "user")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "expiresAt")

  private val sessionUserDtoAdapter: JsonAdapter<SessionUserDto> =
      moshi.adapter(SessionUserDto::class.java, emptySet(), "user")

  public override fun fromJson(reader: JsonReader): MobileLoginResponse {
    var token: String? = null
    var expiresAt: Long? = null
    var user: SessionUserDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once, and a repeated key overwrites the earlier value.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        1 -> expiresAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresAt",
            "expiresAt", reader)
        2 -> user = sessionUserDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
            "user", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MobileLoginResponse(
      token = token ?: throw Util.missingProperty("token", "token", reader),
      expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expiresAt", reader),
      user = user ?: throw Util.missingProperty("user", "user", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value: MobileLoginResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("expiresAt")
    longAdapter.toJson(writer, value.expiresAt)
    writer.name("user")
    sessionUserDtoAdapter.toJson(writer, value.user)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MobileLoginResponse)"
}
