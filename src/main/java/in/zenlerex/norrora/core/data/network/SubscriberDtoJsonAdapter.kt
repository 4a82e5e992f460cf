/*
 * Converts SubscriberDto to and from JSON objects with Moshi. Construction sets up one delegate
 * adapter per value kind, and fromJson matches keys by their position in a fixed name table. While
 * reading, fromJson tracks in a bit mask which of the defaulted parameters were present. When all
 * of them appeared it calls the data class constructor directly; otherwise it calls the synthetic
 * defaults constructor through reflection and caches it for later calls. toJson writes every
 * property back under the same thirteen names.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SubscriberDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriberDto>() {
  /**
   * selectName returns the index of a key in this table, so this order must match the when
   * branches in fromJson; a key that is not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "weeklyRate",
      "startDate", "active", "tenantId", "createdAt", "updatedAt", "user", "credentials", "weeks",
      "payments", "linkedToTenant")

  /**
   * One adapter serves id, name and startDate; the last argument only names the property in Moshi
   * error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "weeklyRate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "active")

  /**
   * Shared by tenantId, createdAt and updatedAt; unlike stringAdapter, its null result is stored
   * as is rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "tenantId")

  private val nullableTenantUserDtoAdapter: JsonAdapter<TenantUserDto?> =
      moshi.adapter(TenantUserDto::class.java, emptySet(), "user")

  private val nullableCredentialsDtoAdapter: JsonAdapter<CredentialsDto?> =
      moshi.adapter(CredentialsDto::class.java, emptySet(), "credentials")

  private val nullableListOfDeliveryWeekDtoAdapter: JsonAdapter<List<DeliveryWeekDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DeliveryWeekDto::class.java),
      emptySet(), "weeks")

  private val nullableListOfFoodPaymentDtoAdapter: JsonAdapter<List<FoodPaymentDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FoodPaymentDto::class.java),
      emptySet(), "payments")

  /**
   * Uses the boxed Boolean type so linkedToTenant can stay null, in contrast to the primitive
   * booleanAdapter used for active.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
      emptySet(), "linkedToTenant")

  @Volatile
  private var constructorRef: Constructor<SubscriberDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"SubscriberDto"})"

  /**
   * The required id, name, weeklyRate and startDate throw unexpectedNull when sent as JSON null
   * and missingProperty when absent; every other property may be null or missing.
   */
  override fun fromJson(reader: JsonReader): SubscriberDto {
    var id: String? = null
    var name: String? = null
    var weeklyRate: Double? = null
    var startDate: String? = null
    // Placeholder only: if the key is absent, bit 0x10 stays set and the defaults constructor
    // supplies true instead of this value.
    var active: Boolean? = false
    var tenantId: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var user: TenantUserDto? = null
    var credentials: CredentialsDto? = null
    var weeks: List<DeliveryWeekDto>? = null
    var payments: List<FoodPaymentDto>? = null
    var linkedToTenant: Boolean? = null
    // All bits start set; bits 0x10 through 0x1000 stand for constructor parameters 4 to 12
    // (active to linkedToTenant), and each bit is cleared once its key is read, even when the
    // value was null. A bit still set tells the defaults constructor to use that parameter's
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          weeklyRate = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weeklyRate",
              "weeklyRate", reader)
        }
        3 -> {
          startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
              "startDate", reader)
        }
        4 -> {
          active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active",
              reader)
          // $mask = $mask and 0x10.inv()
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          tenantId = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and 0x20.inv()
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and 0x40.inv()
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and 0x80.inv()
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          user = nullableTenantUserDtoAdapter.fromJson(reader)
          // $mask = $mask and 0x100.inv()
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          credentials = nullableCredentialsDtoAdapter.fromJson(reader)
          // $mask = $mask and 0x200.inv()
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          weeks = nullableListOfDeliveryWeekDtoAdapter.fromJson(reader)
          // $mask = $mask and 0x400.inv()
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          payments = nullableListOfFoodPaymentDtoAdapter.fromJson(reader)
          // $mask = $mask and 0x800.inv()
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          linkedToTenant = nullableBooleanAdapter.fromJson(reader)
          // $mask = $mask and 0x1000.inv()
          mask0 = mask0 and 0x1000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffe00f is -1 with the nine bits 0x10 to 0x1000 (together 0x1ff0) cleared, so this holds
    // only when every defaulted key appeared. Example: JSON with just id, name, weeklyRate and
    // startDate leaves mask0 at -1, takes the reflective path and yields active = true.
    if (mask0 == 0xffffe00f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SubscriberDto(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          weeklyRate = weeklyRate ?: throw Util.missingProperty("weeklyRate", "weeklyRate", reader),
          startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
          active = active!!,
          tenantId = tenantId,
          createdAt = createdAt,
          updatedAt = updatedAt,
          user = user,
          credentials = credentials,
          weeks = weeks,
          payments = payments,
          linkedToTenant = linkedToTenant
      )
    }
    // Reflectively invoke the synthetic defaults constructor (the last parameter is a
    // kotlin.jvm.internal.DefaultConstructorMarker)
    val localConstructor: Constructor<SubscriberDto> = this.constructorRef ?:
        SubscriberDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Double::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java,
        TenantUserDto::class.java, CredentialsDto::class.java, List::class.java, List::class.java,
        Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      // Two threads may both look up the constructor before either stores it; each stores an equal
      // constructor, so the later write only repeats the first.
      this.constructorRef = it
    }
    // Arguments follow the parameter order, then mask0 so the constructor substitutes defaults for
    // the set bits, then null in the DefaultConstructorMarker slot.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        weeklyRate ?: throw Util.missingProperty("weeklyRate", "weeklyRate", reader),
        startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
        active,
        tenantId,
        createdAt,
        updatedAt,
        user,
        credentials,
        weeks,
        payments,
        linkedToTenant,
        mask0,
        null
    )
  }

  /**
   * Writes all thirteen names in the table's order. A null value_ is rejected, so nullable
   * SubscriberDto values need the nullSafe wrapper that the message names.
   */
  override fun toJson(writer: JsonWriter, value_: SubscriberDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("weeklyRate")
    doubleAdapter.toJson(writer, value_.weeklyRate)
    writer.name("startDate")
    stringAdapter.toJson(writer, value_.startDate)
    writer.name("active")
    booleanAdapter.toJson(writer, value_.active)
    writer.name("tenantId")
    nullableStringAdapter.toJson(writer, value_.tenantId)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("user")
    // Nested objects and lists go through their own adapters; how a null value shows up in the
    // output is left to those adapters and the writer.
    nullableTenantUserDtoAdapter.toJson(writer, value_.user)
    writer.name("credentials")
    nullableCredentialsDtoAdapter.toJson(writer, value_.credentials)
    writer.name("weeks")
    nullableListOfDeliveryWeekDtoAdapter.toJson(writer, value_.weeks)
    writer.name("payments")
    nullableListOfFoodPaymentDtoAdapter.toJson(writer, value_.payments)
    writer.name("linkedToTenant")
    nullableBooleanAdapter.toJson(writer, value_.linkedToTenant)
    writer.endObject()
  }
}
