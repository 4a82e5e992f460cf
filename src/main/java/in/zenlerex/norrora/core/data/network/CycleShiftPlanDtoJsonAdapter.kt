/*
 * Converts CycleShiftPlanDto to and from a JSON object with eleven keys. fromJson reads each known
 * key into a local and skips unknown keys. Each key read clears one bit of an int mask whose bit
 * number matches the key's index and its constructor position. When all eleven keys are present it
 * calls the primary constructor. Otherwise it passes the mask to the Kotlin default-argument
 * constructor, found by reflection and cached, so that the data class defaults fill in the absent
 * keys. toJson writes all eleven keys in that same order.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CycleShiftPlanDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CycleShiftPlanDto>() {
    /**
     * selectName returns the index into this list. That index picks the when branch, matches the
     * parameter order of CycleShiftPlanDto, and is the mask bit cleared for the key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "currentDueWeekday",
            "currentDueLabel",
            "targetWeekday",
            "targetLabel",
            "shiftDays",
            "tenantCount",
            "totalTransitionCents",
            "perTenant",
            "shiftsLandlord",
            "landlordOldDue",
            "landlordNewDue",
        )

    /**
     * Uses the boxed Integer type, matching the nullable currentDueWeekday parameter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "currentDueWeekday")

    /**
     * Serves currentDueLabel, landlordOldDue and landlordNewDue, all of which keep a JSON null as
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currentDueLabel")

    /**
     * Serves targetWeekday, shiftDays and tenantCount. fromJson turns a null from it into an
     * error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "targetWeekday")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "targetLabel")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "totalTransitionCents")

    /**
     * The parameterized List type makes each element of perTenant go through the CycleShiftLineDto
     * adapter.
     */
    private val listOfCycleShiftLineDtoAdapter: JsonAdapter<List<CycleShiftLineDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CycleShiftLineDto::class.java),
            emptySet(),
            "perTenant",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "shiftsLandlord")

    @Volatile
    private var constructorRef: Constructor<CycleShiftPlanDto>? = null

    override fun fromJson(reader: JsonReader): CycleShiftPlanDto {
        var currentDueWeekday: Int? = null
        var currentDueLabel: String? = null
        var targetWeekday = 0
        var targetLabel: String? = null
        var shiftDays = 0
        var tenantCount = 0
        var totalTransitionCents: Long = 0
        var perTenant: List<CycleShiftLineDto>? = null
        var shiftsLandlord = false
        var landlordOldDue: String? = null
        var landlordNewDue: String? = null
        // All bits start set. Bits 0 to 10 are cleared as keys 0 to 10 are read, and any bit left
        // set makes the constructor use that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null still clears bit 0, so the given null is passed on instead
                    // of the default, which is also null.
                    currentDueWeekday = nullableIntAdapter.fromJson(reader)

                    // null is fine
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    currentDueLabel = nullableStringAdapter.fromJson(reader)

                    // null is fine
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    // A JSON null throws here. Only an absent key falls back to the default 0.
                    targetWeekday =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "targetWeekday",
                            "targetWeekday",
                            reader
                        )
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    // targetLabel must be a non-null string when present.
                    targetLabel = stringAdapter.fromJson(reader)
                    if (targetLabel == null) throw Util.unexpectedNull(
                        "targetLabel",
                        "targetLabel",
                        reader
                    )
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    shiftDays =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "shiftDays",
                            "shiftDays",
                            reader
                        )
                    mask = mask and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    tenantCount =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "tenantCount",
                            "tenantCount",
                            reader
                        )
                    mask = mask and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    totalTransitionCents =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "totalTransitionCents",
                            "totalTransitionCents",
                            reader
                        )
                    mask = mask and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    // An explicit null list fails. An absent perTenant gets the emptyList default
                    // through the reflective branch.
                    perTenant = listOfCycleShiftLineDtoAdapter.fromJson(reader)
                    if (perTenant == null) throw Util.unexpectedNull(
                        "perTenant",
                        "perTenant",
                        reader
                    )
                    mask = mask and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    shiftsLandlord =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "shiftsLandlord",
                            "shiftsLandlord",
                            reader
                        )
                    mask = mask and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    // As with the other nullable keys, a JSON null counts as present and clears
                    // bit 9.
                    landlordOldDue = nullableStringAdapter.fromJson(reader)

                    // null is fine
                    mask = mask and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    landlordNewDue = nullableStringAdapter.fromJson(reader)

                    // null is fine
                    mask = mask and 0xFFFFFBFF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFF800 has bits 0 to 10 all clear, so every key was seen. The !! on targetLabel and
        // perTenant hold because their bits are cleared only after non-null reads.
        if (mask == 0xFFFFF800.toInt()) {
            return CycleShiftPlanDto(
                currentDueWeekday,
                currentDueLabel,
                targetWeekday,
                targetLabel!!,
                shiftDays,
                tenantCount,
                totalTransitionCents,
                perTenant!!,
                shiftsLandlord,
                landlordOldDue,
                landlordNewDue,
            )
        } else {
            // Example: JSON holding only targetWeekday and perTenant clears bits 2 and 7, which
            // leaves mask 0xFFFFFF7B. The nine other bits stay set, so shiftDays gets 0,
            // shiftsLandlord gets false, and so on. The parameter types must match the constructor
            // exactly: a boxed Integer first, primitives for the non-null numbers and the Boolean,
            // then the Int mask and the marker.
            val localConstructor = constructorRef ?: CycleShiftPlanDto::class.java
                .getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                .also { constructorRef = it }
            // Locals for absent keys still hold their starting 0, false or null. The set mask bits
            // make the constructor ignore them, which is why a null targetLabel or perTenant can
            // be passed here.
            return localConstructor.newInstance(
                currentDueWeekday,
                currentDueLabel,
                targetWeekday,
                targetLabel,
                shiftDays,
                tenantCount,
                totalTransitionCents,
                perTenant,
                shiftsLandlord,
                landlordOldDue,
                landlordNewDue,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CycleShiftPlanDto?) {
        // Only non-null plans are written; nullSafe() would wrap this adapter for null values.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys go out in the same order as in options, each through the adapter that reads it.
        writer.beginObject()
        writer.name("currentDueWeekday")
        // A null weekday goes to the nullable adapter. The writer's serializeNulls setting decides
        // whether the key is written with null or dropped.
        nullableIntAdapter.toJson(writer, value.currentDueWeekday)
        writer.name("currentDueLabel")
        nullableStringAdapter.toJson(writer, value.currentDueLabel)
        writer.name("targetWeekday")
        intAdapter.toJson(writer, value.targetWeekday)
        writer.name("targetLabel")
        stringAdapter.toJson(writer, value.targetLabel)
        writer.name("shiftDays")
        intAdapter.toJson(writer, value.shiftDays)
        writer.name("tenantCount")
        intAdapter.toJson(writer, value.tenantCount)
        writer.name("totalTransitionCents")
        longAdapter.toJson(writer, value.totalTransitionCents)
        writer.name("perTenant")
        // Each list element is written through the CycleShiftLineDto adapter obtained from moshi.
        listOfCycleShiftLineDtoAdapter.toJson(writer, value.perTenant)
        writer.name("shiftsLandlord")
        booleanAdapter.toJson(writer, value.shiftsLandlord)
        writer.name("landlordOldDue")
        nullableStringAdapter.toJson(writer, value.landlordOldDue)
        writer.name("landlordNewDue")
        nullableStringAdapter.toJson(writer, value.landlordNewDue)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CycleShiftPlanDto)"
}
