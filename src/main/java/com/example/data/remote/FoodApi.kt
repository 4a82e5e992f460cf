/*
 * Declares the HTTP calls for subscribers, delivery weeks and payments as suspend functions that
 * Retrofit turns into requests, with JSON bodies mapped through the DTO types. Create and update
 * calls return the record the server sends back, and deletes return an OkResponse. List calls for
 * weeks and payments can be narrowed to one subscriber.
 */
package com.example.data.remote

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** Retrofit contract for the food endpoints. */
interface FoodApi {
    // ---- subscribers ----
    @GET("api/food/subscribers") suspend fun getSubscribers(): List<SubscriberDto>
    @POST("api/food/subscribers") suspend fun createSubscriber(@Body body: CreateSubscriberRequest): SubscriberDto
    @PUT("api/food/subscribers/{id}") suspend fun updateSubscriber(
        @Path("id") id: String, @Body body: UpdateSubscriberRequest,
    ): SubscriberDto
    @DELETE("api/food/subscribers/{id}") suspend fun deleteSubscriber(@Path("id") id: String): OkResponse

    /**
     * Resets a subscriber PIN by posting to the auth registration path rather than to a path under
     * api/food.
     */
    @POST("api/auth/register-subscriber") suspend fun resetSubscriberPin(
        @Body body: ResetSubscriberPinRequest,
    ): ResetPinResponse

    // ---- weeks ----
    @GET("api/food/weeks") suspend fun getWeeks(
        @Query("subscriberId") subscriberId: String?,
    ): List<DeliveryWeekDto>
    /**
     * Sends the WeekStatusRequest body for one week by id and returns the week as the server
     * reports it.
     */
    @PATCH("api/food/weeks/{id}") suspend fun patchWeek(
        @Path("id") id: String, @Body body: WeekStatusRequest,
    ): DeliveryWeekDto

    // ---- payments ----
    @POST("api/food/payments") suspend fun createPayment(@Body body: CreateFoodPaymentRequest): FoodPaymentDto
    /**
     * A null subscriberId, which is the default, leaves the query parameter out, so the request
     * carries no subscriber filter.
     */
    @GET("api/food/payments") suspend fun getPayments(
        @Query("subscriberId") subscriberId: String? = null,
    ): List<FoodPaymentDto>
    @PUT("api/food/payments/{id}") suspend fun updatePayment(
        @Path("id") id: String, @Body body: UpdateFoodPaymentRequest,
    ): FoodPaymentDto
    @DELETE("api/food/payments/{id}") suspend fun deletePayment(@Path("id") id: String): OkResponse
}
