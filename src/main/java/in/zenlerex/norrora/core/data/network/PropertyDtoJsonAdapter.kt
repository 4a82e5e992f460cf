/*
 * Converts PropertyDto to and from a JSON object with the keys id, name, address, tenantCount and
 * adminCount. It uses a String adapter for the first three and an Int adapter for the two counts.
 * fromJson requires id and name, and tracks in a mask which of the three optional fields arrived.
 * Only when all three arrived does it call the primary constructor; otherwise it goes through
 * Kotlin's default-argument constructor, cached in constructorRef. toJson always emits all five
 * keys.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated-style Moshi adapter for [PropertyDto].
 */
class PropertyDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PropertyDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options
            .of("id", "name", "address", "tenantCount", "adminCount")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "tenantCount")

    @Volatile
    private var constructorRef: Constructor<PropertyDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PropertyDto)"

    override fun fromJson(reader: JsonReader): PropertyDto {
        var id: String? = null
        var name: String? = null
        var address: String? = null
        // The counts start at 0 only so the locals have a value; whether the object keeps a read
        // value or the declared default is decided by mask bits 3 and 4.
        var tenantCount: Int = 0
        var adminCount: Int = 0
        // Set bits mark parameters that should take their defaults; bits 2, 3 and 4 map to
        // address, tenantCount and adminCount, matching their parameter indices.
        var mask: kotlin.Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, and a duplicated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    address =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("address", "address", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    tenantCount =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tenantCount", "tenantCount", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    adminCount =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("adminCount", "adminCount", reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        when (mask) {
            // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared, meaning all three optional keys were
            // present.
            0xffffffe3.toInt() -> {
                val localId: String = id ?: throw Util.missingProperty("id", "id", reader)
                val localName: String = name ?: throw Util.missingProperty("name", "name", reader)
                @Suppress("UNCHECKED_CAST")
                return PropertyDto(
                    id = localId,
                    name = localName,
                    address = address as kotlin.String,
                    tenantCount = tenantCount as kotlin.Int,
                    adminCount = adminCount as kotlin.Int,
                )
            }
        }
        // Example: {"id":"p1","name":"A","tenantCount":5} leaves the mask at 0xfffffff7, so this
        // path runs; bits 2 and 4 stay set, so the object gets address "" and adminCount 0 while
        // tenantCount is 5.
        val localConstructor =
            this.constructorRef
                ?: PropertyDto::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        kotlin.Int::class.javaPrimitiveType,
                        kotlin.Int::class.javaPrimitiveType,
                        kotlin.Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // id and name have no defaults, so a missing one throws missingProperty here as in the
        // fast path; the trailing null fills Kotlin's marker parameter.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            address,
            tenantCount,
            adminCount,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PropertyDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("tenantCount")
        intAdapter.toJson(writer, value.tenantCount)
        writer.name("adminCount")
        intAdapter.toJson(writer, value.adminCount)
        writer.endObject()
    }
}
