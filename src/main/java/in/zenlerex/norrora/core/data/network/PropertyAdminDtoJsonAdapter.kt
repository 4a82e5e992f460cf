/*
 * Reads and writes PropertyAdminDto as a JSON object with the keys id, name, email, propertyId and
 * propertyName, using one shared String adapter for every value. fromJson scans the object, keeps
 * each known value in a local, and clears a mask bit for each optional field it reads. It then
 * builds the object in one of two ways. If both optional fields arrived, it calls the primary
 * constructor. Otherwise it uses Kotlin's default-argument constructor, which it finds by
 * reflection and caches in constructorRef. toJson writes all five keys in a fixed order.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated-style Moshi adapter for [PropertyAdminDto].
 */
class PropertyAdminDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PropertyAdminDto>() {
    /**
     * The branch numbers in fromJson are indices into this list, so reordering the list means
     * renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options
            .of("id", "name", "email", "propertyId", "propertyName")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Holds Kotlin's default-argument constructor once it has been looked up, so the reflective
     * lookup is not repeated on later calls.
     */
    @Volatile
    private var constructorRef: Constructor<PropertyAdminDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PropertyAdminDto)"

    override fun fromJson(reader: JsonReader): PropertyAdminDto {
        var id: String? = null
        var name: String? = null
        var email: String? = null
        var propertyId: String? = null
        var propertyName: String? = null
        // A set bit tells that constructor to use the default for the parameter at the bit's
        // index; bits 3 and 4 belong to propertyId and propertyName.
        var mask: kotlin.Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their values, and a repeated known key
                    // overwrites the earlier value.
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
                    email =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("email", "email", reader)
                }
                3 -> {
                    propertyId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("propertyId", "propertyId", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    propertyName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("propertyName", "propertyName", reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        when (mask) {
            // 0xffffffe7 is -1 with bits 3 and 4 cleared, meaning both optional keys were read, so
            // the plain constructor can be used.
            0xffffffe7.toInt() -> {
                val localId: String = id ?: throw Util.missingProperty("id", "id", reader)
                val localName: String = name ?: throw Util.missingProperty("name", "name", reader)
                val localEmail: String =
                    email ?: throw Util.missingProperty("email", "email", reader)
                @Suppress("UNCHECKED_CAST")
                return PropertyAdminDto(
                    id = localId,
                    name = localName,
                    email = localEmail,
                    propertyId = propertyId as kotlin.String,
                    propertyName = propertyName as kotlin.String,
                )
            }
        }
        // Taken when propertyId or propertyName was absent; the signature is the five Strings, the
        // int mask and Kotlin's marker type.
        val localConstructor =
            this.constructorRef
                ?: PropertyAdminDto::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        kotlin.Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // Example: JSON with id, name, email and propertyId gives a mask of 0xfffffff7; bit 4
        // stays set, so propertyName becomes "" even though null is passed for it.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            email ?: throw Util.missingProperty("email", "email", reader),
            propertyId,
            propertyName,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PropertyAdminDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is always written, defaults included, so a propertyName that was absent when
        // read comes back out as "".
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("propertyId")
        stringAdapter.toJson(writer, value.propertyId)
        writer.name("propertyName")
        stringAdapter.toJson(writer, value.propertyName)
        writer.endObject()
    }
}
