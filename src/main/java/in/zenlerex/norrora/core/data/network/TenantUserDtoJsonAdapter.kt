/*
 * Converts TenantUserDto to and from JSON with Moshi. fromJson accepts keys in any order and skips
 * unknown ones. It records in a bit mask which optional keys it saw, and that mask chooses between
 * the plain constructor and a cached constructor that fills in defaults. toJson writes all six
 * keys in a fixed order.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class TenantUserDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TenantUserDto>() {
    /**
     * This key order fixes the indexes that selectName returns: 0 is id and 5 is pinResetAt.
     * Reordering it breaks the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "email", "pin", "role",
            "loginId", "pinResetAt")

    /**
     * Returns null for a JSON null, which fromJson then turns into an error for id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * All five optional string fields share this one adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "email")

    /**
     * Holds the reflected constructor after its first lookup, so later reads skip reflection.
     */
    @Volatile
    private var constructorRef: Constructor<TenantUserDto>? = null

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("TenantUserDto").append(')') }

    override fun fromJson(reader: JsonReader): TenantUserDto {
        var id: String? = null
        var email: String? = null
        var pin: String? = null
        var role: String? = null
        var loginId: String? = null
        var pinResetAt: String? = null
        // A set bit means the parameter takes its default, so -1 starts with every parameter
        // defaulted. Bit 0 is id, and bits 1 to 5 are email through pinResetAt.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skips the unknown key together with its value, so extra fields never fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for id fails here, and a missing id key fails after the
                    // loop.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1 so email keeps the parsed value, even when that value is null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    pin = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    role = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    loginId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    pinResetAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // This holds only when bits 1 to 5 are all cleared, meaning every optional key was
        // present. Example: -1 with those bits cleared is 0xffffffc1.
        if (mask0 == 0xffffffc1.toInt()) {
            return TenantUserDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                email = email,
                pin = pin,
                role = role,
                loginId = loginId,
                pinResetAt = pinResetAt
            )
        } else {
            // Example: if only id and email are present, the mask is 0xfffffffd, so pin through
            // pinResetAt take their defaults.
            val localConstructor: Constructor<TenantUserDto> = this.constructorRef ?:
                    TenantUserDto::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                email,
                pin,
                role,
                loginId,
                pinResetAt,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TenantUserDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether null values appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("pin")
        nullableStringAdapter.toJson(writer, value_.pin)
        writer.name("role")
        nullableStringAdapter.toJson(writer, value_.role)
        writer.name("loginId")
        nullableStringAdapter.toJson(writer, value_.loginId)
        writer.name("pinResetAt")
        nullableStringAdapter.toJson(writer, value_.pinResetAt)
        writer.endObject()
    }
}
