/*
 * Converts SubscriberDto to and from JSON with Moshi. Each key is matched by its position in a
 * fixed name table, and each value is handed to a per-type adapter taken from the Moshi instance
 * at construction. fromJson gathers fields into nullable locals in whatever key order arrives and
 * checks the required ones only once the object is closed, so a missing key and an explicit null
 * fail with different errors. toJson writes all thirteen keys in declaration order, and no state
 * is kept between calls.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SubscriberDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriberDto>() {
  /**
   * selectName returns the index of the matched key in this list, and the branches in fromJson
   * rely on those indices, so inserting a key here shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "weeklyRate",
      "startDate", "active", "tenantId", "createdAt", "updatedAt", "user", "credentials", "weeks",
      "payments", "linkedToTenant")

  /**
   * Shared by id, name and startDate; if it yields null, the calling branch throws.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Primitive class types serve weeklyRate and active, which the data class declares non-null.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "weeklyRate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "active")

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
   * The boxed Boolean class is used here, unlike booleanAdapter, because linkedToTenant may be
   * null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "linkedToTenant")

  /**
   * The capacity 35 equals the length of the resulting string: 21 + 13 + 1 characters.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SubscriberDto").append(')') }

  public override fun fromJson(reader: JsonReader): SubscriberDto {
    // Each local starts null so that a key not yet seen can be detected after the loop; a repeated
    // key simply overwrites, e.g. {"id":"a","id":"b"} yields id "b".
    var id: String? = null
    var name: String? = null
    var weeklyRate: Double? = null
    var startDate: String? = null
    var active: Boolean? = null
    var tenantId: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var user: TenantUserDto? = null
    var credentials: CredentialsDto? = null
    var weeks: List<DeliveryWeekDto>? = null
    var payments: List<FoodPaymentDto>? = null
    var linkedToTenant: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null on a required key fails at once through unexpectedNull, before the rest
        // of the object is read.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> weeklyRate = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("weeklyRate", "weeklyRate", reader)
        3 -> startDate = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("startDate", "startDate", reader)
        // active may be omitted but not sent as null: {"active":null} throws here, while a missing
        // key falls back to true below.
        4 -> active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active",
            "active", reader)
        // Nullable fields accept both an absent key and a JSON null, and leave the local null
        // either way.
        5 -> tenantId = nullableStringAdapter.fromJson(reader)
        6 -> createdAt = nullableStringAdapter.fromJson(reader)
        7 -> updatedAt = nullableStringAdapter.fromJson(reader)
        8 -> user = nullableTenantUserDtoAdapter.fromJson(reader)
        9 -> credentials = nullableCredentialsDtoAdapter.fromJson(reader)
        10 -> weeks = nullableListOfDeliveryWeekDtoAdapter.fromJson(reader)
        11 -> payments = nullableListOfFoodPaymentDtoAdapter.fromJson(reader)
        12 -> linkedToTenant = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name is consumed first and then its whole value, nested objects or arrays
          // included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys are checked only after endObject, and in argument order, so the error names
    // the first missing one of id, name, weeklyRate, startDate.
    return SubscriberDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        weeklyRate = weeklyRate ?: throw Util.missingProperty("weeklyRate", "weeklyRate", reader),
        startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
        active = active ?: true,
        tenantId = tenantId,
        createdAt = createdAt,
        updatedAt = updatedAt,
        user = user,
        credentials = credentials,
        weeks = weeks,
        payments = payments,
        linkedToTenant = linkedToTenant,
    )
  }

  /**
   * A null value is rejected outright; callers that need null output must use the nullSafe wrapper
   * named in the message.
   */
  public override fun toJson(writer: JsonWriter, value_: SubscriberDto?) {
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
    // Nullable fields still write their key; whether a null value is emitted or dropped depends on
    // the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.tenantId)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("user")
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
