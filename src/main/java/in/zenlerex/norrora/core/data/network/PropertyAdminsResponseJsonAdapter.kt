/*
 * Converts PropertyAdminsResponse to and from a JSON object with a single admins key. Each list is
 * handed to whatever adapter Moshi supplies for a List of PropertyAdminDto. fromJson records in
 * bit 0 of a mask whether admins was seen. If it was, the primary constructor is used; otherwise
 * the cached default-argument constructor fills in the empty list.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated-style Moshi adapter for [PropertyAdminsResponse].
 */
class PropertyAdminsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PropertyAdminsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("admins")

    private val listOfPropertyAdminDtoAdapter: JsonAdapter<List<PropertyAdminDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PropertyAdminDto::class.java),
            emptySet(),
            "admins",
        )

    @Volatile
    private var constructorRef: Constructor<PropertyAdminsResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PropertyAdminsResponse)"

    override fun fromJson(reader: JsonReader): PropertyAdminsResponse {
        var admins: List<PropertyAdminDto>? = null
        var mask: kotlin.Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    admins =
                        listOfPropertyAdminDtoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("admins", "admins", reader)
                    // Clears bit 0, which is the admins parameter's index; a JSON null here throws
                    // instead of falling back to the empty list.
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // A mask of -2 means only bit 0 is cleared, so admins was read and is non-null.
        when (mask) {
            -2 -> {
                @Suppress("UNCHECKED_CAST")
                return PropertyAdminsResponse(
                    admins = admins as kotlin.collections.List<PropertyAdminDto>,
                )
            }
        }
        val localConstructor =
            this.constructorRef
                ?: PropertyAdminsResponse::class.java
                    .getDeclaredConstructor(
                        List::class.java,
                        kotlin.Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // Reached when admins was absent: admins is null and the mask is still -1, so the set bit
        // 0 makes the constructor use emptyList().
        return localConstructor.newInstance(
            admins,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PropertyAdminsResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("admins")
        // The admins key is always written, even when the list is empty.
        listOfPropertyAdminDtoAdapter.toJson(writer, value.admins)
        writer.endObject()
    }
}
