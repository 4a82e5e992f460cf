/*
 * Converts between a JSON object and EndLeasePreviewRequest using Moshi. fromJson requires
 * exitDate, treats newTotalRent as optional and records in mask0 whether it appeared. It then
 * builds the result with the primary constructor or with the reflective defaults constructor,
 * whose lookup is cached in constructorRef. toJson writes both fields.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EndLeasePreviewRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EndLeasePreviewRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "exitDate",
        "newTotalRent",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "exitDate",
    )

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "newTotalRent",
    )

    @Volatile
    private var constructorRef: Constructor<EndLeasePreviewRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(EndLeasePreviewRequest)"

    override fun fromJson(reader: JsonReader): EndLeasePreviewRequest {
        reader.beginObject()
        // Bit 1 (0x2) is newTotalRent's parameter position; it is cleared when that name is read,
        // so mask0 ends as -3 when present and -1 when absent.
        var mask0 = -1
        var exitDate: String? = null
        var newTotalRent: Double? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> exitDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("exitDate", "exitDate", reader)
                1 -> {
                    // An explicit JSON null still clears the bit, so null reaches the primary
                    // constructor instead of the property's default.
                    newTotalRent = nullableDoubleAdapter.fromJson(reader)
                    // `newTotalRent` was present, so its default is not used.
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()

        if (mask0 == -3) {
            return EndLeasePreviewRequest(
                exitDate ?: throw Util.missingProperty("exitDate", "exitDate", reader),
                newTotalRent,
            )
        }
        // `newTotalRent` was absent: use the synthetic defaults constructor.
        val localConstructor: Constructor<EndLeasePreviewRequest> = this.constructorRef
            ?: EndLeasePreviewRequest::class.java.getDeclaredConstructor(
                String::class.java,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Example: an object holding only exitDate leaves mask0 = -1, so bit 1 makes the
        // constructor substitute newTotalRent's default; a missing exitDate throws a
        // missing-property error on either path.
        return localConstructor.newInstance(
            exitDate ?: throw Util.missingProperty("exitDate", "exitDate", reader),
            newTotalRent,
            mask0,
            /* DefaultConstructorMarker */ null,
        )
    }

    /**
     * Always emits both names, passing newTotalRent to the nullable adapter even when it is null.
     */
    override fun toJson(writer: JsonWriter, value_: EndLeasePreviewRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exitDate")
        stringAdapter.toJson(writer, value_.exitDate)
        writer.name("newTotalRent")
        nullableDoubleAdapter.toJson(writer, value_.newTotalRent)
        writer.endObject()
    }
}
