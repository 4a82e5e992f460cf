/*
 * Converts TenantDto to and from JSON by streaming, with one Moshi delegate adapter per field type
 * fetched once in the constructor and reused on every call. fromJson reads keys in any order and
 * matches them by position in options. It keeps each value in a local and clears a bit in mask0
 * for every parameter that has a default. Once the object closes, required values are checked, and
 * the result is built either by the direct constructor or by Kotlin's synthetic defaults
 * constructor, which is found by reflection and cached in constructorRef. toJson writes all
 * fifteen keys in declaration order.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "ReplaceJavaStaticMethodWithKotlinAnalog",
  "LocalVariableName")
public class TenantDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TenantDto>() {
  /**
   * selectName returns the index of a key in this list. The order must match the when branches in
   * fromJson and, for the mask bits, the parameter order of TenantDto.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "rentRate",
      "rateType", "nextDueAmount", "nextDueNote", "leaseStartDate", "nextDueDate",
      "coverageEndDate", "baselineCoverageEnd", "archived", "createdAt", "updatedAt", "user",
      "credentials")

  /**
   * Shared by every non-null String field; fromJson rejects null results with unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "rentRate")

  /**
   * javaObjectType asks for the boxed Double adapter, since a nullable parameter cannot hold a
   * primitive double.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "nextDueAmount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nextDueNote")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "archived")

  private val nullableTenantUserDtoAdapter: JsonAdapter<TenantUserDto?> =
      moshi.adapter(TenantUserDto::class.java, emptySet(), "user")

  private val nullableCredentialsDtoAdapter: JsonAdapter<CredentialsDto?> =
      moshi.adapter(CredentialsDto::class.java, emptySet(), "credentials")

  /**
   * Cached reflective constructor. Volatile so a value stored by one thread is seen by the others;
   * a race only means the lookup runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<TenantDto>? = null

  /**
   * The capacity of 31 is the exact length of GeneratedJsonAdapter(TenantDto): 21 + 9 + 1
   * characters.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("TenantDto").append(')') }

  public override fun fromJson(reader: JsonReader): TenantDto {
    // Locals start as null so that a missing required key can be detected after the loop, while a
    // key present with a null value fails at once.
    var id: String? = null
    var name: String? = null
    var rentRate: Double? = null
    var rateType: String? = null
    var nextDueAmount: Double? = null
    var nextDueNote: String? = null
    var leaseStartDate: String? = null
    var nextDueDate: String? = null
    var coverageEndDate: String? = null
    var baselineCoverageEnd: String? = null
    // Starts as false rather than null, so the reflective call at the end never passes null for
    // the primitive boolean parameter when the key is absent.
    var archived: Boolean? = false
    var createdAt: String? = null
    var updatedAt: String? = null
    var user: TenantUserDto? = null
    var credentials: CredentialsDto? = null
    // Holds one bit per constructor parameter, bit i for parameter i. All bits start set, meaning
    // use the default, and each parameter with a default clears its bit when it is read. For
    // example, a body lacking rateType and archived leaves bits 3 and 10 set, so the defaults
    // constructor fills in fixed and false.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id was declared non-null, so fail
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        1 -> {
          // name was declared non-null, so fail
          name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        }
        2 -> {
          // rentRate was declared non-null, so fail
          rentRate = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("rentRate",
              "rentRate", reader)
        }
        3 -> {
          // rateType was declared non-null, so fail
          rateType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("rateType",
              "rateType", reader)
          // Clears bit 3, since rateType is parameter 3, marking its default as overridden.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          nextDueAmount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          nextDueNote = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // leaseStartDate was declared non-null, so fail
          leaseStartDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("leaseStartDate",
              "leaseStartDate", reader)
        }
        7 -> {
          // nextDueDate was declared non-null, so fail
          nextDueDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("nextDueDate",
              "nextDueDate", reader)
        }
        8 -> {
          // coverageEndDate was declared non-null, so fail
          coverageEndDate = stringAdapter.fromJson(reader) ?: throw
              unexpectedNull("coverageEndDate", "coverageEndDate", reader)
        }
        9 -> {
          baselineCoverageEnd = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // archived was declared non-null, so fail
          archived = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("archived",
              "archived", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          user = nullableTenantUserDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          credentials = nullableCredentialsDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well, or the next hasNext would land inside it.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; the checks for missing required fields run after this.
    reader.endObject()
    // The rateType!! and archived!! below hold only because this pattern has bits 3 and 10
    // cleared, so both values were read and null-checked.
    if (mask0 == 0xffffc107.toInt()) {
      // All parameters with defaults were present, we can take the fast path.
      return TenantDto(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        rentRate = rentRate ?: throw missingProperty("rentRate", "rentRate", reader),
        rateType = rateType!!,
        nextDueAmount = nextDueAmount,
        nextDueNote = nextDueNote,
        leaseStartDate = leaseStartDate ?: throw missingProperty("leaseStartDate",
            "leaseStartDate", reader),
        nextDueDate = nextDueDate ?: throw missingProperty("nextDueDate", "nextDueDate", reader),
        coverageEndDate = coverageEndDate ?: throw missingProperty("coverageEndDate",
            "coverageEndDate", reader),
        baselineCoverageEnd = baselineCoverageEnd,
        archived = archived!!,
        createdAt = createdAt,
        updatedAt = updatedAt,
        user = user,
        credentials = credentials
      )
    } else {
      // Some parameters with defaults were absent, so the synthetic defaults constructor
      // fills them in according to the mask.
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor = this.constructorRef ?:
          TenantDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Double::class.java, String::class.java, Double::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.java, String::class.java, String::class.java,
          TenantUserDto::class.java, CredentialsDto::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stored after the first lookup, so later calls with absent defaults skip the reflection.
        this.constructorRef = it
      }
      // Arguments follow the constructor parameters, then mask0 and a null
      // DefaultConstructorMarker. A null in a defaulted slot such as rateType is ignored when its
      // mask bit is set.
      return localConstructor.newInstance(
              id ?: throw missingProperty("id", "id", reader),
              name ?: throw missingProperty("name", "name", reader),
              rentRate ?: throw missingProperty("rentRate", "rentRate", reader),
              rateType,
              nextDueAmount,
              nextDueNote,
              leaseStartDate ?: throw missingProperty("leaseStartDate", "leaseStartDate", reader),
              nextDueDate ?: throw missingProperty("nextDueDate", "nextDueDate", reader),
              coverageEndDate ?: throw missingProperty("coverageEndDate", "coverageEndDate",
              reader),
              baselineCoverageEnd,
              archived,
              createdAt,
              updatedAt,
              user,
              credentials,
              mask0,
              null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: TenantDto?) {
      // Nullable values must go through nullSafe(), which handles null before it reaches this
      // adapter.
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Writes the keys in declaration order, each name followed by its value through the matching
      // delegate.
      writer.beginObject()
      writer.name("id")
      stringAdapter.toJson(writer, value_.id)
      writer.name("name")
      stringAdapter.toJson(writer, value_.name)
      writer.name("rentRate")
      doubleAdapter.toJson(writer, value_.rentRate)
      writer.name("rateType")
      stringAdapter.toJson(writer, value_.rateType)
      writer.name("nextDueAmount")
      nullableDoubleAdapter.toJson(writer, value_.nextDueAmount)
      writer.name("nextDueNote")
      nullableStringAdapter.toJson(writer, value_.nextDueNote)
      writer.name("leaseStartDate")
      stringAdapter.toJson(writer, value_.leaseStartDate)
      writer.name("nextDueDate")
      stringAdapter.toJson(writer, value_.nextDueDate)
      writer.name("coverageEndDate")
      stringAdapter.toJson(writer, value_.coverageEndDate)
      writer.name("baselineCoverageEnd")
      nullableStringAdapter.toJson(writer, value_.baselineCoverageEnd)
      writer.name("archived")
      booleanAdapter.toJson(writer, value_.archived)
      writer.name("createdAt")
      nullableStringAdapter.toJson(writer, value_.createdAt)
      writer.name("updatedAt")
      nullableStringAdapter.toJson(writer, value_.updatedAt)
      writer.name("user")
      nullableTenantUserDtoAdapter.toJson(writer, value_.user)
      writer.name("credentials")
      nullableCredentialsDtoAdapter.toJson(writer, value_.credentials)
      writer.endObject()
  }
}
