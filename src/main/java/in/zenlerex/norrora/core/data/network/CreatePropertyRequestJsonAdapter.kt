/*
 * Converts CreatePropertyRequest to and from a JSON object with the string fields name and
 * address, where address may be left out and then takes its Kotlin default. fromJson records which
 * defaulted fields it has read in a bit mask. When all of them were read, it calls the normal
 * constructor. Otherwise it calls Kotlin's default-argument constructor, which is looked up by
 * reflection once and kept in constructorRef.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreatePropertyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreatePropertyRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "address")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "name")

    @Volatile private var constructorRef: Constructor<CreatePropertyRequest>? = null

    override fun fromJson(reader: JsonReader): CreatePropertyRequest {
        reader.beginObject()
        var name: String? = null
        var address: String? = null
        // All bits start set, meaning every defaulted parameter should take its default; bit 1
        // stands for address.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> {
                    address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                    // Clears bit 1: -1 and 0xfffffffd gives 0xfffffffd (-3), which marks address
                    // as supplied.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // This is equal only when address was read, so {"name":"A","address":"B"} is built
        // directly, while {"name":"A"} leaves the mask at -1 and takes the reflective path.
        if (mask0 == 0xfffffffd.toInt()) {
            return CreatePropertyRequest(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                address = address as String,
            )
        }
        @Suppress("UNCHECKED_CAST")
        val localConstructor = constructorRef ?: CreatePropertyRequest::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // Set bit 1 makes the constructor use the default address, so the null address passed here
        // is ignored. The trailing null fills the DefaultConstructorMarker slot, and name is still
        // required.
        return localConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            address,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CreatePropertyRequest?,
    ) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreatePropertyRequest)"
}
