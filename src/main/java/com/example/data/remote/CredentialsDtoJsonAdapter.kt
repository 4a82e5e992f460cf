/*
 * Converts CredentialsDto to and from JSON objects keyed loginId, email, pin and password, all
 * through one nullable string adapter. Reading records in a bitmask which of the four keys
 * appeared. With all four present it uses the plain constructor; otherwise it uses a cached
 * reflective constructor that fills the absent ones with their null defaults. No field is
 * required, so an empty object yields an instance with every field null.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CredentialsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CredentialsDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("loginId", "email", "pin", "password")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "loginId"
    )

    @Volatile
    private var constructorRef: Constructor<CredentialsDto>? = null

    override fun fromJson(reader: JsonReader): CredentialsDto {
        var loginId: String? = null
        var email: String? = null
        var pin: String? = null
        var password: String? = null
        // Bits 0 through 3 follow the options order; a cleared bit means the key was read, even if
        // its value was null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    loginId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    pin = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    password = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 is -1 with the low four bits cleared. Example: only email and password
        // present gives 0xFFFFFFF5, leaving loginId and pin to their defaults in the else branch.
        if (mask == 0xFFFFFFF0.toInt()) {
            return CredentialsDto(loginId, email, pin, password)
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            // Looked up once and stored in the volatile field for later calls.
            if (localConstructor == null) {
                localConstructor = CredentialsDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            return localConstructor.newInstance(loginId, email, pin, password, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CredentialsDto?) {
        // Null input throws; callers wanting JSON null must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("loginId")
        nullableStringAdapter.toJson(writer, value_.loginId)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("pin")
        nullableStringAdapter.toJson(writer, value_.pin)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CredentialsDto)"
}
