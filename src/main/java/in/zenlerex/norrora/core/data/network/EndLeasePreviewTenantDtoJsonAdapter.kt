/*
 * Moshi adapter that converts between JSON objects and EndLeasePreviewTenantDto, with all six
 * properties written back in declaration order. fromJson reads each key into a local and clears a
 * bit in mask0 for each defaulted property it sees. After the object ends, it calls the plain
 * constructor if all three were present, or the Kotlin defaults constructor otherwise. That
 * constructor is found once by reflection and cached in constructorRef.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for EndLeasePreviewTenantDto. id, name and nextDueAmount are required. rateType,
 * prorated and note have constructor defaults, which mask0 tracks.
 */
class EndLeasePreviewTenantDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EndLeasePreviewTenantDto>() {
  /**
   * Names are matched by index, so this order must stay in step with the when branches in
   * fromJson, from "id" at 0 to "note" at 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "rateType",
      "nextDueAmount", "prorated", "note")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "nextDueAmount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "prorated")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "note")

  @Volatile
  private var constructorRef: Constructor<EndLeasePreviewTenantDto>? = null

  override fun fromJson(reader: JsonReader): EndLeasePreviewTenantDto {
    var id: String? = null
    var name: String? = null
    var rateType: String? = null
    var nextDueAmount: Double? = null
    // Placeholder only: if prorated is absent, its mask bit stays set and the defaults constructor
    // ignores this false.
    var prorated: Boolean = false
    var note: String? = null
    // All bits start set, and each defaulted key that is read clears the bit at its parameter
    // index (rateType 2, prorated 4, note 5). A repeated key overwrites the local and clears the
    // same bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> {
          rateType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rateType",
              "rateType", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> nextDueAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextDueAmount",
            "nextDueAmount", reader)
        4 -> {
          prorated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prorated",
              "prorated", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          // An explicit JSON null is accepted and still clears the bit, so it replaces the default
          // for note.
          note = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffcb is -1 with bits 2, 4 and 5 (0x34) cleared, so this holds only when all three
    // defaulted keys appeared. If only note is missing, the mask is 0xffffffeb and the reflective
    // branch runs.
    if (mask0 == 0xffffffcb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      return EndLeasePreviewTenantDto(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          rateType = rateType as String,
          nextDueAmount = nextDueAmount ?: throw Util.missingProperty("nextDueAmount",
              "nextDueAmount", reader),
          prorated = prorated,
          note = note
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor; the mask marks which
      // parameters were absent so their defaults apply.
      @Suppress("UNCHECKED_CAST", "USELESS_CAST")
      val constructor: Constructor<EndLeasePreviewTenantDto> =
          this.constructorRef ?: EndLeasePreviewTenantDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
              Double::class.java, Boolean::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // The six values come first, then mask0 telling Kotlin which parameters take defaults, then
      // null for the marker; missing required values still throw.
      return constructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          rateType,
          nextDueAmount ?: throw Util.missingProperty("nextDueAmount", "nextDueAmount", reader),
          prorated,
          note,
          mask0,
          null
      )
    }
  }

  /**
   * A null note goes through nullValue, which the writer drops unless serializeNulls is on; a null
   * root must be handled with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: EndLeasePreviewTenantDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("rateType")
    stringAdapter.toJson(writer, value_.rateType)
    writer.name("nextDueAmount")
    doubleAdapter.toJson(writer, value_.nextDueAmount)
    writer.name("prorated")
    booleanAdapter.toJson(writer, value_.prorated)
    writer.name("note")
    nullableStringAdapter.toJson(writer, value_.note)
    writer.endObject()
  }

  /**
   * 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("EndLeasePreviewTenantDto").append(')')
    }
}
