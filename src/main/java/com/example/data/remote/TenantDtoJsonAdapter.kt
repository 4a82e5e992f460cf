/*
 * Converts TenantDto to and from JSON objects with Moshi. Each property's value is handed to an
 * adapter taken from the supplied Moshi instance when this adapter is built. fromJson accepts
 * names in any order and matches them against a fixed name table. It records in a bitmask which
 * constructor parameters that have defaults were present. It then builds the object with the plain
 * constructor, or, when any of those keys was missing, with a defaults constructor found by
 * reflection and cached in constructorRef; toJson writes every property back in the table's order.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated adapter for [TenantDto]
 *
 * @see TenantDto
 */
public class TenantDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TenantDto>() {
  /**
   * Index order here is the contract for the when branches in fromJson. selectName returns the
   * position of a matched name (id is 0, credentials is 16) or -1 for any other name. Reordering
   * this list without renumbering the branches would read values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
      "rentRate", "rateType", "nextDueAmount", "nextDueProration", "nextDueNote", "leaseStartDate",
      "nextDueDate", "coverageEndDate", "baselineCoverageEnd", "archived", "createdAt", "updatedAt",
      "payments", "user", "credentials")

  /**
   * Shared by every non-null String property: id, name, rateType, leaseStartDate, nextDueDate and
   * coverageEndDate.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Requested for the primitive double type and used only for rentRate.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "rentRate")

  /**
   * Requested for the object type rather than the primitive, so nextDueAmount can be read and
   * written as JSON null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "nextDueAmount")

  private val nullableProrationDtoAdapter: JsonAdapter<ProrationDto?> =
      moshi.adapter(ProrationDto::class.java, emptySet(), "nextDueProration")

  /**
   * Shared by the nullable strings nextDueNote, baselineCoverageEnd, createdAt and updatedAt.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nextDueNote")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "archived")

  /**
   * Built from a parameterized List<PaymentDto> type, so the adapter Moshi returns decodes each
   * element as a PaymentDto.
   */
  private val nullableListOfPaymentDtoAdapter: JsonAdapter<List<PaymentDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaymentDto::class.java), emptySet(),
      "payments")

  private val nullableTenantUserDtoAdapter: JsonAdapter<TenantUserDto?> =
      moshi.adapter(TenantUserDto::class.java, emptySet(), "user")

  private val nullableCredentialsDtoAdapter: JsonAdapter<CredentialsDto?> =
      moshi.adapter(CredentialsDto::class.java, emptySet(), "credentials")

  /**
   * Caches the defaults constructor found on the first read that needs it. It is volatile so a
   * reference stored by one thread is seen by others; a race at most repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TenantDto>? = null

  public override fun fromJson(reader: JsonReader): TenantDto? {
    var id: String? = null
    var name: String? = null
    var rentRate: Double? = null
    var rateType: String? = null
    var nextDueAmount: Double? = null
    var nextDueProration: ProrationDto? = null
    var nextDueNote: String? = null
    var leaseStartDate: String? = null
    var nextDueDate: String? = null
    var coverageEndDate: String? = null
    var baselineCoverageEnd: String? = null
    // Starts as false, not null, because the reflective path passes it to a primitive boolean
    // parameter even when the key is absent. The still-set mask bit then makes that constructor
    // use its own default instead.
    var archived: Boolean? = false
    var createdAt: String? = null
    var updatedAt: String? = null
    var payments: List<PaymentDto>? = null
    var user: TenantUserDto? = null
    var credentials: CredentialsDto? = null
    reader.beginObject()
    // Bit i stands for constructor parameter i, and all bits start set, meaning absent. Each
    // branch for a parameter with a default clears its bit once the key is read; rateType is
    // parameter 3, so it ANDs with ~0x8.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For a required non-null field, an explicit JSON null fails at once. A missing key is
        // only caught later, when the object is built.
        0 -> id = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("name", "name", reader)
        2 -> rentRate = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("rentRate", "rentRate", reader)
        3 -> {
          rateType = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("rateType", "rateType", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          nextDueAmount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          nextDueProration = nullableProrationDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          nextDueNote = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> leaseStartDate = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("leaseStartDate", "leaseStartDate", reader)
        8 -> nextDueDate = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("nextDueDate", "nextDueDate", reader)
        9 -> coverageEndDate = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("coverageEndDate", "coverageEndDate", reader)
        10 -> {
          baselineCoverageEnd = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // archived is non-null but has a default, so this branch both rejects null and clears
          // bit 11.
          archived = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("archived", "archived", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          payments = nullableListOfPaymentDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          user = nullableTenantUserDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          credentials = nullableCredentialsDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before any constructor call, so missing-property errors are
    // raised only after the whole object has been read.
    reader.endObject()
    // 0xfffe0387 is the mask with bits 3–6 and 10–16 cleared, meaning all 11 defaulted parameters
    // were present. Bits 0–2 and 7–9 stay set because id, name, rentRate and the three required
    // dates never touch the mask. Input lacking only archived leaves bit 11 set, giving
    // 0xfffe0b87, so the reflective branch runs. Inside this branch rateType and archived cannot
    // be null, since their bits clear only after a non-null read.
    if (mask0 == 0xfffe0387.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TenantDto(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          rentRate = rentRate ?: throw Util.missingProperty("rentRate", "rentRate", reader),
          rateType = rateType!!,
          nextDueAmount = nextDueAmount,
          nextDueProration = nextDueProration,
          nextDueNote = nextDueNote,
          leaseStartDate = leaseStartDate ?: throw
              Util.missingProperty("leaseStartDate", "leaseStartDate", reader),
          nextDueDate = nextDueDate ?: throw Util.missingProperty("nextDueDate", "nextDueDate",
              reader),
          coverageEndDate = coverageEndDate ?: throw
              Util.missingProperty("coverageEndDate", "coverageEndDate", reader),
          baselineCoverageEnd = baselineCoverageEnd,
          archived = archived!!,
          createdAt = createdAt,
          updatedAt = updatedAt,
          payments = payments,
          user = user,
          credentials = credentials
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, passing a mask and a null
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TenantDto> = this.constructorRef ?:
          TenantDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Double::class.javaPrimitiveType, String::class.java, Double::class.javaObjectType,
          ProrationDto::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, String::class.java, List::class.java, TenantUserDto::class.java,
          CredentialsDto::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Arguments follow the 17 declared parameters, then the mask telling the constructor which
      // parameters get their defaults, then null for the marker parameter. Required fields are
      // still checked here, so a missing id throws before the call.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          rentRate ?: throw Util.missingProperty("rentRate", "rentRate", reader),
          rateType,
          nextDueAmount,
          nextDueProration,
          nextDueNote,
          leaseStartDate ?: throw Util.missingProperty("leaseStartDate", "leaseStartDate", reader),
          nextDueDate ?: throw Util.missingProperty("nextDueDate", "nextDueDate", reader),
          coverageEndDate ?: throw Util.missingProperty("coverageEndDate", "coverageEndDate",
              reader),
          baselineCoverageEnd,
          archived,
          createdAt,
          updatedAt,
          payments,
          user,
          credentials,
          mask0,
          null
      )
    }
  }

  /**
   * Emits all 17 names in the same order as the name table. Nullable properties go through their
   * nullable adapters, and the writer's serializeNulls setting decides whether a name with a null
   * value is kept.
   */
  public override fun toJson(writer: JsonWriter, value: TenantDto?) {
    // A null top-level value is rejected rather than written as JSON null. Wrapping the adapter
    // with nullSafe handles null before this method is reached.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("rentRate")
    doubleAdapter.toJson(writer, value.rentRate)
    writer.name("rateType")
    stringAdapter.toJson(writer, value.rateType)
    writer.name("nextDueAmount")
    nullableDoubleAdapter.toJson(writer, value.nextDueAmount)
    writer.name("nextDueProration")
    nullableProrationDtoAdapter.toJson(writer, value.nextDueProration)
    writer.name("nextDueNote")
    nullableStringAdapter.toJson(writer, value.nextDueNote)
    writer.name("leaseStartDate")
    stringAdapter.toJson(writer, value.leaseStartDate)
    writer.name("nextDueDate")
    stringAdapter.toJson(writer, value.nextDueDate)
    writer.name("coverageEndDate")
    stringAdapter.toJson(writer, value.coverageEndDate)
    writer.name("baselineCoverageEnd")
    nullableStringAdapter.toJson(writer, value.baselineCoverageEnd)
    writer.name("archived")
    booleanAdapter.toJson(writer, value.archived)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value.createdAt)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value.updatedAt)
    writer.name("payments")
    nullableListOfPaymentDtoAdapter.toJson(writer, value.payments)
    writer.name("user")
    nullableTenantUserDtoAdapter.toJson(writer, value.user)
    writer.name("credentials")
    nullableCredentialsDtoAdapter.toJson(writer, value.credentials)
    writer.endObject()
  }

  /**
   * Capacity 31 is the exact length of the result: 21 characters of GeneratedJsonAdapter(, 9 of
   * TenantDto and the closing parenthesis.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("TenantDto").append(')') }
}
