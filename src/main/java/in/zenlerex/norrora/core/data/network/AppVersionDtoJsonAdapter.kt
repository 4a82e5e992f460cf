/*
 * Converts AppVersionDto to and from JSON with Moshi by reading each known key into a local
 * variable and then building the data class. While reading, fromJson clears one bit in a mask for
 * each of the seven keys it sees. If every key was present, it calls the ordinary constructor.
 * Otherwise it calls Kotlin's default-argument constructor, found by reflection and cached, so
 * that absent keys get their declared defaults. toJson writes all seven keys in a fixed order.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AppVersionDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppVersionDto>() {
    /**
     * Key positions in this list are the indexes that selectName returns, so they must stay in
     * step with the when branches and with the mask bits 0 to 6.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "versionCode",
            "versionName",
            "notes",
            "url",
            "sha256",
            "sizeBytes",
            "minSupported",
        )

    /**
     * Only versionCode uses this non-null adapter. A JSON null for it is rejected rather than
     * stored.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "versionCode")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "versionName")

    /**
     * The boxed Long type is used so that the adapter can yield null for sizeBytes. The same holds
     * for the boxed Int used for minSupported below.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "sizeBytes")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "minSupported")

    /**
     * Holds the reflected default-argument constructor after its first lookup. The field is
     * volatile so other threads see it once stored; two threads racing can each look it up, but
     * they store the same constructor.
     */
    @Volatile private var constructorRef: Constructor<AppVersionDto>? = null

    override fun fromJson(reader: JsonReader): AppVersionDto {
        // Starts at 0 because the constructor needs some int in this slot even when the key is
        // absent. The set mask bit then makes the class default apply instead.
        var versionCode: Int? = 0
        var versionName: String? = null
        var notes: String? = null
        var url: String? = null
        var sha256: String? = null
        var sizeBytes: Long? = null
        var minSupported: Int? = null
        // Starts with all bits set, meaning every parameter still takes its default. Each key that
        // is read clears its own bit, so a repeated key just overwrites the value, and the bit
        // stays cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, including nested objects, are discarded
                    // without error.
                    reader.skipName(); reader.skipValue()
                }

                0 -> {
                    // An explicit null for versionCode throws here, while a missing versionCode
                    // falls back to the default of 0.
                    versionCode =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "versionCode",
                            "versionCode",
                            reader,
                        )
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 ->
                    {
                        versionName = nullableStringAdapter.fromJson(reader); mask0 =
                        mask0 and 0x00000002.inv()
                    }

                2 ->
                    {
                        notes = nullableStringAdapter.fromJson(reader); mask0 =
                        mask0 and 0x00000004.inv()
                    }

                3 ->
                    {
                        url = nullableStringAdapter.fromJson(reader); mask0 =
                        mask0 and 0x00000008.inv()
                    }

                4 ->
                    {
                        sha256 = nullableStringAdapter.fromJson(reader); mask0 =
                        mask0 and 0x00000010.inv()
                    }

                5 ->
                    {
                        sizeBytes = nullableLongAdapter.fromJson(reader); mask0 =
                        mask0 and 0x00000020.inv()
                    }

                6 ->
                    {
                        minSupported = nullableIntAdapter.fromJson(reader); mask0 =
                        mask0 and 0x00000040.inv()
                    }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with the low seven bits cleared, which happens only when all seven keys
        // appeared. For example, JSON with just versionCode and url gives -1 and ~0x9 =
        // 0xfffffff6, which fails this test and takes the reflective path.
        if (mask0 == 0xffffff80.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return AppVersionDto(
                versionCode = versionCode!!,
                versionName = versionName,
                notes = notes,
                url = url,
                sha256 = sha256,
                sizeBytes = sizeBytes,
                minSupported = minSupported,
            )
        } else {
            // The synthetic constructor takes the seven parameters, then the int mask, then a
            // marker argument. That is why the lookup list ends with Int and
            // DEFAULT_CONSTRUCTOR_MARKER.
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                constructorRef
                    ?: AppVersionDto::class.java
                        .getDeclaredConstructor(
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Long::class.javaObjectType,
                            Int::class.javaObjectType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { constructorRef = it }
            // The mask tells the constructor which arguments to ignore in favor of defaults. The
            // trailing null fills the marker slot.
            return localConstructor
                .newInstance(
                    versionCode,
                    versionName,
                    notes,
                    url,
                    sha256,
                    sizeBytes,
                    minSupported,
                    mask0,
                    null,
                )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AppVersionDto?,
    ) {
        // A null DTO is rejected, so callers that need to write null must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Nullable fields are still named here. Whether null values actually appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("versionCode")
        intAdapter.toJson(writer, value_.versionCode)
        writer.name("versionName")
        nullableStringAdapter.toJson(writer, value_.versionName)
        writer.name("notes")
        nullableStringAdapter.toJson(writer, value_.notes)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("sha256")
        nullableStringAdapter.toJson(writer, value_.sha256)
        writer.name("sizeBytes")
        nullableLongAdapter.toJson(writer, value_.sizeBytes)
        writer.name("minSupported")
        nullableIntAdapter.toJson(writer, value_.minSupported)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(AppVersionDto)") }
}
