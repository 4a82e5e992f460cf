/*
 * Declares the rent server's HTTP endpoints for Retrofit as suspend functions, so each call runs
 * as a coroutine and throws on failure instead of returning a callback. Paths are relative to the
 * base URL the Retrofit instance is built with. Request bodies and responses are converted by
 * whatever converter that instance has. getTenants sends includeArchived=1 unless the caller
 * passes another value, and getPayments omits tenantId and limit when they are null.
 */
package com.example.data.remote

import okhttp3.ResponseBody
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit interface for the rent server endpoints. All routes use the
 * `/api/...` prefix.
 */
interface RentApi {
    // ---- Lifecycle / auth -------------------------------------------------
    @GET("api/auth/check")
    suspend fun authCheck(): AuthCheckResponse
    /**
     * Returns the created session user rather than a plain acknowledgement.
     */
    @POST("api/auth/setup")
    suspend fun setup(@Body body: SetupRequest): SessionUserDto

    @POST("api/auth/mobile-login")
    suspend fun mobileLogin(@Body body: MobileLoginRequest): MobileLoginResponse

    @PUT("api/auth/change-password")
    suspend fun changePassword(@Body body: ChangePasswordRequest): OkResponse

    /**
     * Retrofit leaves out a null query value, so the default call sends no failedOnly parameter at
     * all.
     */
    @GET("api/security/login-attempts")
    suspend fun getLoginAttempts(@Query("failedOnly") failedOnly: String? = null): List<LoginAttemptDto>

    // ---- Settings ---------------------------------------------------------
    @GET("api/lease-settings")
    suspend fun getLeaseSettings(): LeaseSettingsDto
    @PUT("api/lease-settings")
    suspend fun updateLeaseSettings(@Body body: UpdateLeaseSettingsRequest): LeaseSettingsDto

    // ---- Tenants ----------------------------------------------------------
    @GET("api/tenants")
    suspend fun getTenants(@Query("includeArchived") includeArchived: Int = 1): List<TenantDto>
    @POST("api/tenants")
    suspend fun createTenant(@Body body: CreateTenantRequest): TenantDto
    /**
     * The id is placed into the path, where Retrofit URL-encodes it.
     */
    @PUT("api/tenants/{id}")
    suspend fun updateTenant(@Path("id") id: String, @Body body: UpdateTenantRequest): TenantDto
    @DELETE("api/tenants/{id}")
    suspend fun deleteTenant(@Path("id") id: String): OkResponse

    // ---- Payments ---------------------------------------------------------
    @GET("api/payments")
    suspend fun getPayments(
        @Query("tenantId") tenantId: String? = null,
        @Query("limit") limit: Int? = null,
    ): List<PaymentDto>
    @POST("api/payments")
    suspend fun createPayment(@Body body: CreatePaymentRequest): PaymentDto
    @PUT("api/payments/{id}")
    suspend fun updatePayment(@Path("id") id: String, @Body body: UpdatePaymentRequest): PaymentDto
    @DELETE("api/payments/{id}")
    suspend fun deletePayment(@Path("id") id: String): OkResponse

    // ---- Receipt upload + OCR --------------------------------------------
    @Multipart
    @POST("api/upload")
    suspend fun uploadReceipt(@Part file: MultipartBody.Part): UploadResponse

    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): ResponseBody

    /**
     * Takes an OcrRequest body and returns the server's OcrResponse.
     */
    @POST("api/ocr")
    suspend fun ocr(@Body body: OcrRequest): OcrResponse

    // ---- Tenant login endpoints -------------------------------------------
    @POST("api/auth/register-tenant")
    suspend fun resetTenantPin(@Body body: ResetPinRequest): ResetPinResponse
    /**
     * Posts to the same route as resetTenantPin; only the request body type differs.
     */
    @POST("api/auth/register-tenant")
    suspend fun updateTenantLoginId(@Body body: UpdateLoginIdRequest): ResetPinResponse

    /**
     * Takes no parameters and returns the server's AppVersionDto.
     */
    @GET("api/app/version")
    suspend fun appVersion(): AppVersionDto

    // ---- Session logout ---------------------------------------------------
    /**
     * Remote session logout. The variant with an explicit Authorization
     * header logs out the session of that token; the no-arg variant sends
     * no extra header.
     */
    @POST("api/auth/mobile-logout")
    suspend fun mobileLogout(@Header("Authorization") authorization: String): OkResponse

    @POST("api/auth/mobile-logout")
    suspend fun mobileLogout(): OkResponse
}
