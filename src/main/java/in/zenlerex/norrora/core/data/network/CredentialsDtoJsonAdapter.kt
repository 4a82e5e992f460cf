/*
 * Converts CredentialsDto to and from a JSON object with four optional string keys, all read and
 * written through one shared nullable String adapter. fromJson records in a bit mask which keys
 * appeared. If every key appeared it calls the primary constructor; otherwise it calls a cached
 * reflective defaults constructor that fills in the missing ones. toJson writes the four keys in a
 * fixed order and throws on a null object.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CredentialsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CredentialsDto>() {
  /**
   * The index order here must match the when branches in fromJson: loginId 0, email 1, pin 2,
   * password 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("loginId", "email", "pin",
      "password")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "loginId")

  @Volatile
  private var constructorRef: Constructor<CredentialsDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"CredentialsDto"})"

  override fun fromJson(reader: JsonReader): CredentialsDto {
    var loginId: String? = null
    var email: String? = null
    var pin: String? = null
    var password: String? = null
    // Starts with every bit set, and each key that is read clears its own bit (loginId is bit 0,
    // password is bit 3), so a bit still set means that argument takes its default. An explicit
    // JSON null still clears the bit and passes null. A repeated key overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // loginId
          loginId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // email
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // pin
          pin = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // password
          password = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This branch is reached only when all four keys appeared, leaving the mask at 0xfffffff0.
    // Example: input with only email gives 0xfffffffd, which falls through, so loginId, pin and
    // password get their defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      return CredentialsDto(
        loginId = loginId,
        email = email,
        pin = pin,
        password = password
      )
    }
    // The constructor is looked up once and cached in the volatile field; concurrent first calls
    // may each look it up, but every lookup finds the same constructor.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<CredentialsDto> = this.constructorRef ?:
        CredentialsDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      loginId,
      email,
      pin,
      password,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, `value`: CredentialsDto?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("loginId")
    nullableStringAdapter.toJson(writer, `value`.loginId)
    writer.name("email")
    nullableStringAdapter.toJson(writer, `value`.email)
    writer.name("pin")
    nullableStringAdapter.toJson(writer, `value`.pin)
    writer.name("password")
    nullableStringAdapter.toJson(writer, `value`.password)
    writer.endObject()
  }
}
