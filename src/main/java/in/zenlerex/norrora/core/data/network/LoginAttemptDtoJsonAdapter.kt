/*
 * Converts LoginAttemptDto to and from JSON objects with Moshi, field by field. Reading stores
 * each known key's value in a local variable and clears that key's bit in a mask, and skips
 * unknown keys. When the object ends, a mask showing all fourteen keys calls the normal
 * constructor. If any key is missing, the code uses Kotlin's defaults constructor instead, which
 * is looked up by reflection once and then cached. Writing emits every property in one fixed
 * order.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginAttemptDtoJsonAdapter(moshi: Moshi): JsonAdapter<LoginAttemptDto>() {
    /**
     * The order of keys here fixes the index that selectName returns, and index i is the mask bit
     * cleared for that key, so this list, the when branches and the constructor arguments must
     * stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "identifier",
    "method", "ip", "userAgent", "success", "createdAt", "country", "city", "isp", "org", "asn",
    "proxy", "hosting")

    /**
     * One adapter per value type is shared by all fields of that type. The last argument names the
     * first field that uses it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "identifier")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "success")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "proxy")

    /**
     * Caches the defaults constructor after the first read that lacks a key. Volatile makes a
     * stored value visible to other threads, and concurrent first reads may each look it up and
     * store it.
     */
    @Volatile
    private var constructorRef: Constructor<LoginAttemptDto>? = null

    override fun fromJson(reader: JsonReader): LoginAttemptDto {
        var id: String? = null
        var identifier: String? = null
        var method: String? = null
        var ip: String? = null
        var userAgent: String? = null
        // Starts as false rather than null because, when the key is absent, this value still goes
        // through newInstance to the primitive boolean parameter, which cannot take null. The set
        // mask bit then makes the constructor use its own default.
        var success: Boolean? = false
        var createdAt: String? = null
        var country: String? = null
        var city: String? = null
        var isp: String? = null
        var org: String? = null
        var asn: String? = null
        var proxy: Boolean? = null
        var hosting: Boolean? = null
        // All 32 bits set means every parameter takes its default. Reading key i clears bit i, so
        // reading only id and success clears bits 0 and 5, giving 0xffffffde.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for id fails with the key named in the error instead of putting
                    // null in a non-null field. A repeated key overwrites the earlier value and
                    // clears the same bit again.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit null still clears the bit, so the field is set to null rather
                    // than left to its default.
                    identifier = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    method = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    ip = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    userAgent = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "success", "success", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    isp = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    org = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    asn = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    proxy = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    hosting = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffc000 has bits 0 to 13 cleared, meaning all fourteen keys were read, so the
        // non-null assertions hold and the plain constructor applies.
        if (mask == 0xffffc000.toInt()) {
            return LoginAttemptDto(
                id = id!!,
                identifier = identifier,
                method = method,
                ip = ip,
                userAgent = userAgent,
                success = success!!,
                createdAt = createdAt,
                country = country,
                city = city,
                isp = isp,
                org = org,
                asn = asn,
                proxy = proxy,
                hosting = hosting,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter list is the fourteen property types, then the int mask and the
                // marker type Kotlin adds to a constructor with defaults. It must match the
                // declared properties in both type and order.
                localConstructor = LoginAttemptDto::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Set mask bits tell the constructor which arguments to replace with defaults. Bits 14
            // and above match no parameter, and the trailing null fills the marker slot.
            return localConstructor.newInstance(id, identifier, method, ip, userAgent, success,
                createdAt, country, city, isp, org, asn, proxy, hosting, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LoginAttemptDto?) {
        // Null input is refused here; wrapping this adapter with nullSafe() handles null before it
        // reaches this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including null ones, in the same order as the options list;
        // the JsonWriter decides whether null values appear in the output.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("identifier")
        nullableStringAdapter.toJson(writer, value_.identifier)
        writer.name("method")
        nullableStringAdapter.toJson(writer, value_.method)
        writer.name("ip")
        nullableStringAdapter.toJson(writer, value_.ip)
        writer.name("userAgent")
        nullableStringAdapter.toJson(writer, value_.userAgent)
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("isp")
        nullableStringAdapter.toJson(writer, value_.isp)
        writer.name("org")
        nullableStringAdapter.toJson(writer, value_.org)
        writer.name("asn")
        nullableStringAdapter.toJson(writer, value_.asn)
        writer.name("proxy")
        nullableBooleanAdapter.toJson(writer, value_.proxy)
        writer.name("hosting")
        nullableBooleanAdapter.toJson(writer, value_.hosting)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact output length: 21 for the prefix, 15 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("LoginAttemptDto").append(')')
        }
}
