/*
 * Declares Retrofit suspend calls for the food ledger. They list, create, update and delete
 * subscribers and payments, list weeks, and patch a week through WeekStatusRequest. The relative
 * paths resolve against the client's base URL.
 */
package `in`.zenlerex.norrora.core.data.network

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Food-ledger API (`/api/food/...`). */
interface FoodApi {

  @GET("api/food/subscribers")
  suspend fun getSubscribers(): List<SubscriberDto>

  @POST("api/food/subscribers")
  suspend fun createSubscriber(@Body body: CreateSubscriberRequest): SubscriberDto

  @PUT("api/food/subscribers/{id}")
  suspend fun updateSubscriber(
    @Path("id") id: String,
    @Body body: UpdateSubscriberRequest,
  ): SubscriberDto

  @DELETE("api/food/subscribers/{id}")
  suspend fun deleteSubscriber(@Path("id") id: String): OkResponse

  /**
   * Retrofit leaves out a null query parameter, so passing null sends the request with no
   * subscriberId parameter.
   */
  @GET("api/food/weeks")
  suspend fun getWeeks(@Query("subscriberId") subscriberId: String?): List<DeliveryWeekDto>

  @PATCH("api/food/weeks/{id}")
  suspend fun patchWeek(
    @Path("id") id: String,
    @Body body: WeekStatusRequest,
  ): DeliveryWeekDto

  @GET("api/food/payments")
  suspend fun getPayments(
    @Query("subscriberId") subscriberId: String?,
  ): List<FoodPaymentDto>

  /**
   * Creating and updating a payment both return RecordFoodPaymentResponse rather than a bare
   * payment, while both deletes return OkResponse.
   */
  @POST("api/food/payments")
  suspend fun createPayment(@Body body: CreateFoodPaymentRequest): RecordFoodPaymentResponse

  @PUT("api/food/payments/{id}")
  suspend fun updatePayment(
    @Path("id") id: String,
    @Body body: UpdateFoodPaymentRequest,
  ): RecordFoodPaymentResponse

  @DELETE("api/food/payments/{id}")
  suspend fun deletePayment(@Path("id") id: String): OkResponse
}
