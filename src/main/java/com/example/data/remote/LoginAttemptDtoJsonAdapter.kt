/*
 * Converts LoginAttemptDto to and from JSON objects for Moshi. fromJson walks the object's keys in
 * any order, matches each against options, decodes the value with one of four per-type adapters
 * built once from the Moshi instance, and clears that property's bit in a mask. If all fourteen
 * properties appeared, it calls the primary constructor; otherwise it passes the mask to Kotlin's
 * defaults constructor, which is found by reflection once and cached in constructorRef. toJson
 * writes every property under its key in a fixed order.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LoginAttemptDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LoginAttemptDto>() {
  /**
   * Positions here are the branch numbers in fromJson, so reordering names means renumbering the
   * branches and mask bits too: "id" is branch 0 and bit 1, and "hosting" is branch 13 and bit
   * 8192.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "identifier",
      "method", "ip", "userAgent", "success", "createdAt", "country", "city", "isp", "org", "asn",
      "proxy", "hosting")

  /**
   * Only id uses this non-null adapter; the trailing name argument labels its error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "identifier")

  /**
   * The primitive type serves success, which may not be null, while proxy and hosting below use
   * the boxed type so a JSON null passes through.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "success")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "proxy")

  /**
   * Volatile makes a constructor cached by one thread visible to others; if two threads miss at
   * once, both look it up, which only repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<LoginAttemptDto>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LoginAttemptDto").append(')') }

  override fun fromJson(reader: JsonReader): LoginAttemptDto {
    var id_: String? = null
    var identifier: String? = null
    var method: String? = null
    var ip: String? = null
    var userAgent: String? = null
    var success: Boolean? = false
    var createdAt: String? = null
    var country: String? = null
    var city: String? = null
    var isp: String? = null
    var org: String? = null
    var asn: String? = null
    var proxy: Boolean? = null
    var hosting: Boolean? = null
    // Starts with all bits set, and reading property n clears bit n, so a payload holding only id
    // and success ends with just bits 0 and 5 clear.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values, so the reader lands on the next
          // name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for id throws a JsonDataException naming the property and the reader path
          // instead of storing null.
          id_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          identifier = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          method = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          ip = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          userAgent = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
              "success", reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          country = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          isp = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          org = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          asn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          proxy = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 4096.inv()
        }
        13 -> {
          hosting = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 8192.inv()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // 0xffffc000 has exactly the low fourteen bits clear, so the test holds only when every key in
    // options appeared; a repeated key just overwrites the earlier value.
    if (mask0 == 0xffffc000.toInt()) {
      // Every property was read, so the primary constructor can be called directly
      return LoginAttemptDto(
        id = id_!!,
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
    }
    else {
      // Missing properties take their defaults through the synthetic defaults constructor
      val constructorRef: Constructor<LoginAttemptDto> =
          this.constructorRef
              ?: LoginAttemptDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java,
              Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The defaults constructor treats a set mask bit as a signal to use the default, so for
      // {"id":"a"} every argument but id_ is ignored and replaced by its declared default; the
      // trailing null fills the marker parameter.
      return constructorRef.newInstance(id_, identifier, method, ip, userAgent, success, createdAt,
          country, city, isp, org, asn, proxy, hosting, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: LoginAttemptDto?) {
    // A null DTO is rejected, so callers must wrap this adapter with nullSafe to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in declaration order, and nullable properties are handed to the writer even when
    // they are null.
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
}
