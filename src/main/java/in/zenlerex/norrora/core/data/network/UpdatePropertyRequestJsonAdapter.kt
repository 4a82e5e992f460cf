/*
 * Converts UpdatePropertyRequest to and from JSON, treating both keys as optional and nullable and
 * skipping unknown keys. fromJson records in a bit mask which keys appeared, so an absent key gets
 * the class default while an explicit null stays null.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdatePropertyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdatePropertyRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "address")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<UpdatePropertyRequest>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("UpdatePropertyRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): UpdatePropertyRequest {
        var name: String? = null
        var address: String? = null
        // Bit 0 stands for name and bit 1 for address; a bit still set at the end means that key
        // was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so the mask records
                    // presence of the key rather than its value.
                    mask0 = mask0 and -2
                }
                1 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        // Both keys present clears bits 0 and 1 of -1, giving -4; only name present leaves -2 and
        // an empty object leaves -1, and both of those go to the default constructor.
        if (mask0 == -4) {
            return UpdatePropertyRequest(
                name = name,
                address = address
            )
        } else {
            // Looked up once and cached; the extra Int and marker parameters match the signature
            // Kotlin gives default-argument constructors.
            val localConstructor: Constructor<UpdatePropertyRequest> = this.constructorRef ?:
                    UpdatePropertyRequest::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                name,
                address,
                mask0,
                null
            )
        }
    }

    /**
     * Both keys are always named, with null values handed to the nullable adapter.
     */
    override fun toJson(writer: JsonWriter, value_: UpdatePropertyRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.endObject()
    }
}
