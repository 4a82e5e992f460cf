/*
 * Converts between a JSON object and EndLeasePreviewDto using Moshi. fromJson matches each name
 * against the options table, reads its value through a per-type adapter and records in mask0 which
 * of the three defaultable properties appeared. From that record it builds the result either with
 * the primary constructor or, through reflection, with the constructor that fills in defaults.
 * toJson writes all ten properties in the same order. The only state kept between calls is the
 * cached reflective constructor.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EndLeasePreviewDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EndLeasePreviewDto>() {
    /**
     * The index of each name here is what selectName returns, so branch 0 in fromJson is tenantId
     * and branch 9 is tenants; reordering this list without the branches would send values into
     * the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tenantId",
        "tenantName",
        "exitDate",
        "currentTotal",
        "suggestedTotal",
        "newTotal",
        "rentEffectiveDate",
        "exitingStubDays",
        "exitingStubAmount",
        "tenants",
    )

    /**
     * One adapter per JSON type serves every property of that type; the trailing name only labels
     * the first property using it, so tenantName, exitDate and rentEffectiveDate also read through
     * this one.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "tenantId",
    )

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "currentTotal",
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!,
        emptySet(),
        "suggestedTotal",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "exitingStubDays",
    )

    private val listOfEndLeasePreviewTenantDtoAdapter:
        JsonAdapter<List<EndLeasePreviewTenantDto>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            EndLeasePreviewTenantDto::class.java,
        ),
        emptySet(),
        "tenants",
    )

    @Volatile
    private var constructorRef: Constructor<EndLeasePreviewDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(EndLeasePreviewDto)"

    /**
     * Properties may arrive in any order, and a repeated name overwrites the value read earlier.
     */
    override fun fromJson(reader: JsonReader): EndLeasePreviewDto {
        reader.beginObject()
        // mask0 starts with every bit set; bits 3, 7 and 9 match the parameter positions of
        // currentTotal, exitingStubDays and tenants and are cleared once those names are read,
        // while a bit left set tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        var tenantId: String? = null
        var tenantName: String? = null
        var exitDate: String? = null
        var currentTotal: Double? = null
        var suggestedTotal: Double? = null
        var newTotal: Double? = null
        var rentEffectiveDate: String? = null
        var exitingStubDays: Int? = 0
        var exitingStubAmount: Double? = null
        var tenants: List<EndLeasePreviewTenantDto>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required string fails at once with the property name and JSON
                // path, rather than later as a missing property.
                0 -> tenantId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tenantId", "tenantId", reader)
                1 -> tenantName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tenantName", "tenantName", reader)
                2 -> exitDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("exitDate", "exitDate", reader)
                3 -> {
                    // The result is stored without a null check, so an explicit JSON null gives a
                    // null currentTotal and still clears the bit, overriding the default.
                    currentTotal = nullableDoubleAdapter.fromJson(reader)
                    // `currentTotal` was present, so its default is not used.
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> suggestedTotal = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("suggestedTotal", "suggestedTotal", reader)
                5 -> newTotal = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("newTotal", "newTotal", reader)
                6 -> rentEffectiveDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "rentEffectiveDate",
                        "rentEffectiveDate",
                        reader,
                    )
                7 -> {
                    exitingStubDays = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("exitingStubDays", "exitingStubDays", reader)
                    // `exitingStubDays` was present, so its default is not used.
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> exitingStubAmount = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "exitingStubAmount",
                        "exitingStubAmount",
                        reader,
                    )
                9 -> {
                    tenants = listOfEndLeasePreviewTenantDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tenants", "tenants", reader)
                    // `tenants` was present, so its default is not used.
                    mask0 = mask0 and 0x200.inv()
                }
            }
        }
        reader.endObject()

        // -649 is -1 with 0x8, 0x80 and 0x200 cleared (-1 - 8 - 128 - 512), so all three
        // defaultable properties were present; required ones still absent throw a missing-property
        // error, and the !! on exitingStubDays and tenants cannot fail because their bits are
        // cleared only after a non-null read.
        if (mask0 == -649) {
            // Every defaulted property was read, so the primary constructor is used.
            return EndLeasePreviewDto(
                tenantId ?: throw Util.missingProperty("tenantId", "tenantId", reader),
                tenantName ?: throw Util.missingProperty("tenantName", "tenantName", reader),
                exitDate ?: throw Util.missingProperty("exitDate", "exitDate", reader),
                currentTotal,
                suggestedTotal ?: throw Util.missingProperty(
                    "suggestedTotal",
                    "suggestedTotal",
                    reader,
                ),
                newTotal ?: throw Util.missingProperty("newTotal", "newTotal", reader),
                rentEffectiveDate ?: throw Util.missingProperty(
                    "rentEffectiveDate",
                    "rentEffectiveDate",
                    reader,
                ),
                exitingStubDays!!,
                exitingStubAmount ?: throw Util.missingProperty(
                    "exitingStubAmount",
                    "exitingStubAmount",
                    reader,
                ),
                tenants!!,
            )
        }
        // Some defaulted properties were absent: use the synthetic defaults constructor.
        val localConstructor: Constructor<EndLeasePreviewDto> = this.constructorRef
            ?: EndLeasePreviewDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Example: an object lacking only tenants ends with mask0 = -1 - 8 - 128 = -137, leaving
        // bit 9 set so the constructor takes the tenants default; the trailing Int and marker in
        // the lookup above receive mask0 and null.
        return localConstructor.newInstance(
            tenantId ?: throw Util.missingProperty("tenantId", "tenantId", reader),
            tenantName ?: throw Util.missingProperty("tenantName", "tenantName", reader),
            exitDate ?: throw Util.missingProperty("exitDate", "exitDate", reader),
            currentTotal,
            suggestedTotal ?: throw Util.missingProperty(
                "suggestedTotal",
                "suggestedTotal",
                reader,
            ),
            newTotal ?: throw Util.missingProperty("newTotal", "newTotal", reader),
            rentEffectiveDate ?: throw Util.missingProperty(
                "rentEffectiveDate",
                "rentEffectiveDate",
                reader,
            ),
            exitingStubDays,
            exitingStubAmount ?: throw Util.missingProperty(
                "exitingStubAmount",
                "exitingStubAmount",
                reader,
            ),
            tenants,
            mask0,
            /* DefaultConstructorMarker */ null,
        )
    }

    /**
     * Writes every property in a fixed order matching options, omitting none; currentTotal goes
     * through the nullable adapter so a null value is written as JSON null, while the other
     * adapters are given non-null values.
     */
    override fun toJson(writer: JsonWriter, value_: EndLeasePreviewDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tenantId")
        stringAdapter.toJson(writer, value_.tenantId)
        writer.name("tenantName")
        stringAdapter.toJson(writer, value_.tenantName)
        writer.name("exitDate")
        stringAdapter.toJson(writer, value_.exitDate)
        writer.name("currentTotal")
        nullableDoubleAdapter.toJson(writer, value_.currentTotal)
        writer.name("suggestedTotal")
        doubleAdapter.toJson(writer, value_.suggestedTotal)
        writer.name("newTotal")
        doubleAdapter.toJson(writer, value_.newTotal)
        writer.name("rentEffectiveDate")
        stringAdapter.toJson(writer, value_.rentEffectiveDate)
        writer.name("exitingStubDays")
        intAdapter.toJson(writer, value_.exitingStubDays)
        writer.name("exitingStubAmount")
        doubleAdapter.toJson(writer, value_.exitingStubAmount)
        writer.name("tenants")
        listOfEndLeasePreviewTenantDtoAdapter.toJson(writer, value_.tenants)
        writer.endObject()
    }
}
