/*
 * Reads and writes AppVersionDto JSON for Moshi. fromJson walks the object key by key and stores
 * each of the seven known values. It clears one bit of a mask for each key it reads. Then it
 * either calls the primary constructor, when every key appeared, or the cached default-filling
 * constructor, which gets the mask so absent keys take their data class defaults. toJson writes
 * the seven names in declaration order.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [AppVersionDto]. Keys missing from the JSON fall back to
 * the data class defaults through its synthetic default constructor.
 */
class AppVersionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AppVersionDto>() {

    /**
     * fromJson fills this on first use and reuses it afterwards. If two threads both find it
     * empty, each looks up the same constructor and stores it.
     */
    @Volatile
    private var constructorRef: Constructor<AppVersionDto>? = null

    /**
     * selectName returns a key's position in this list, so the order must match the when branches
     * in fromJson: "url" gives 3, and a name not listed gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "versionCode",
        "versionName",
        "notes",
        "url",
        "sha256",
        "sizeBytes",
        "minSupported",
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "versionCode")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "versionName")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "sizeBytes")
    /**
     * minSupported is nullable, so it uses the boxed Int adapter, while versionCode above uses the
     * primitive int one.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "minSupported")

    override fun fromJson(reader: JsonReader): AppVersionDto {
        // Starts at 0 rather than null, so the reflective call below still gets a value for its
        // primitive int parameter when the key is absent.
        var versionCode: Int? = 0
        var versionName: String? = null
        var notes: String? = null
        var url: String? = null
        var sha256: String? = null
        var sizeBytes: Long? = null
        var minSupported: Int? = null
        // One bit per property, cleared once its key has been read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; its mask bit is simply cleared again.
            when (reader.selectName(options)) {
                0 -> {
                    versionCode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("versionCode", "versionCode", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    versionName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    notes = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    sha256 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    sizeBytes = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    minSupported = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    // Both the name and its value are consumed, so the reader stays in step for
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All seven keys were present, so no defaults are needed.
        if (mask == -128) {
            // -1 with bits 0x1 through 0x40 cleared is -128. versionCode!! holds because it starts
            // at 0 and a JSON null for it throws above.
            return AppVersionDto(
                versionCode = versionCode!!,
                versionName = versionName,
                notes = notes,
                url = url,
                sha256 = sha256,
                sizeBytes = sizeBytes,
                minSupported = minSupported,
            )
        }
        // The synthetic constructor takes the seven properties, then an int whose set bits choose
        // defaults, then the marker. For example, with only versionCode and url read, mask is -1
        // and not 0x9, which is -10. The other five properties therefore take their defaults.
        val localConstructor = this.constructorRef
            ?: AppVersionDto::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            versionCode,
            versionName,
            notes,
            url,
            sha256,
            sizeBytes,
            minSupported,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppVersionDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still passed to their nullable adapters, so the writer's own null
        // settings decide how they appear.
        writer.beginObject()
        writer.name("versionCode"); intAdapter.toJson(writer, value_.versionCode)
        writer.name("versionName"); nullableStringAdapter.toJson(writer, value_.versionName)
        writer.name("notes"); nullableStringAdapter.toJson(writer, value_.notes)
        writer.name("url"); nullableStringAdapter.toJson(writer, value_.url)
        writer.name("sha256"); nullableStringAdapter.toJson(writer, value_.sha256)
        writer.name("sizeBytes"); nullableLongAdapter.toJson(writer, value_.sizeBytes)
        writer.name("minSupported"); nullableIntAdapter.toJson(writer, value_.minSupported)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AppVersionDto)"
}
