/*
 * Reads and writes PropertiesResponse JSON with Moshi using the same mask scheme as
 * LoginAttemptDtoJsonAdapter. Each key that is read clears its bit, and any missing key sends
 * construction through Kotlin's defaults constructor, which is looked up once and cached.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PropertiesResponseJsonAdapter(moshi: Moshi): JsonAdapter<PropertiesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("properties", "defaultPropertyId")

    /**
     * Built for the full List<PropertyDto> type, so Moshi supplies the element adapter for
     * PropertyDto.
     */
    private val listOfPropertyDtoAdapter: JsonAdapter<List<PropertyDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PropertyDto::class.java),
            emptySet(), "properties")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "defaultPropertyId")

    @Volatile
    private var constructorRef: Constructor<PropertiesResponse>? = null

    override fun fromJson(reader: JsonReader): PropertiesResponse {
        var properties: List<PropertyDto>? = null
        var defaultPropertyId: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null list is an error, but an absent key falls back to emptyList()
                    // through the defaults constructor.
                    properties = listOfPropertyDtoAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("properties", "properties", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    defaultPropertyId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 were both cleared. For example, {"properties":[]} leaves
        // the mask at 0xfffffffe, so defaultPropertyId takes its null default through the
        // reflective path.
        if (mask == 0xfffffffc.toInt()) {
            return PropertiesResponse(
                properties = properties!!,
                defaultPropertyId = defaultPropertyId,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameters are the two property types, then the int mask and the defaults
                // marker, matching the constructor Kotlin generates for default arguments.
                localConstructor = PropertiesResponse::class.java.getDeclaredConstructor(List::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Bit 0 set makes properties default to emptyList(), and bit 1 set makes
            // defaultPropertyId default to null.
            return localConstructor.newInstance(properties, defaultPropertyId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PropertiesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("properties")
        listOfPropertyDtoAdapter.toJson(writer, value_.properties)
        writer.name("defaultPropertyId")
        nullableStringAdapter.toJson(writer, value_.defaultPropertyId)
        writer.endObject()
    }

    /**
     * Capacity 40 is the exact output length: 21 for the prefix, 18 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("PropertiesResponse").append(')')
        }
}
