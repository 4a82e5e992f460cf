/*
 * Declares the Retrofit HTTP endpoints the app uses for auth, tenants, payments, lease settings,
 * receipt upload with OCR, and tenant PIN or login-id changes. Each method is a suspend function,
 * so it must be called from a coroutine, and its decoded body is returned directly. Payment
 * creation returns RecordPaymentResponse, which RecordPaymentResponseJsonAdapter decodes. Relative
 * paths such as "api/tenants" are resolved against the base URL of the Retrofit instance that
 * creates this interface.
 */
package `in`.zenlerex.norrora.core.data.network

import com.example.data.remote.SessionUserDto
import com.example.data.remote.SetupRequest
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

interface RentApi {

    // Auth

    @POST("api/auth/setup")
    suspend fun setup(@Body body: SetupRequest): SessionUserDto

    /**
     * The logout call takes the Authorization header value from its caller, so the caller supplies
     * the full header text.
     */
    @POST("api/auth/mobile-login")
    suspend fun mobileLogin(@Body body: MobileLoginRequest): MobileLoginResponse

    @POST("api/auth/mobile-logout")
    suspend fun mobileLogout(@Header("Authorization") authorization: String): OkResponse

    /**
     * Takes no arguments, so any credential must come from outside this call.
     */
    @GET("api/auth/check")
    suspend fun authCheck(): AuthCheckResponse

    // Tenants

    @GET("api/tenants")
    suspend fun getTenants(@Query("includeArchived") includeArchived: Int): List<TenantDto>

    /**
     * Returns a creation-specific response type rather than TenantDto, unlike updateTenant.
     */
    @POST("api/tenants")
    suspend fun createTenant(@Body body: CreateTenantRequest): CreatedTenantResponse

    /**
     * The id is put into the URL path; the body carries the changed fields.
     */
    @PUT("api/tenants/{id}")
    suspend fun updateTenant(
        @Path("id") id: String,
        @Body body: UpdateTenantRequest,
    ): TenantDto

    /**
     * Both delete calls return OkResponse rather than the deleted item.
     */
    @DELETE("api/tenants/{id}")
    suspend fun deleteTenant(@Path("id") id: String): OkResponse

    // Payments

    @GET("api/payments")
    suspend fun getPayments(
        @Query("tenantId") tenantId: String,
        @Query("limit") limit: Int?,
    ): List<PaymentDto>

    /**
     * Creating a payment returns the record with its coverage period, while updating one returns a
     * PaymentDto.
     */
    @POST("api/payments")
    suspend fun createPayment(@Body body: CreatePaymentRequest): RecordPaymentResponse

    @PUT("api/payments/{id}")
    suspend fun updatePayment(
        @Path("id") id: String,
        @Body body: UpdatePaymentRequest,
    ): PaymentDto

    /**
     * The id names the payment in the path.
     */
    @DELETE("api/payments/{id}")
    suspend fun deletePayment(@Path("id") id: String): OkResponse

    // Lease settings

    @GET("api/lease-settings")
    suspend fun getLeaseSettings(): LeaseSettingsDto

    /**
     * A GET and a PUT share this path, and both return the settings object.
     */
    @PUT("api/lease-settings")
    suspend fun updateLeaseSettings(@Body body: UpdateLeaseSettingsRequest): LeaseSettingsDto

    // OCR + Upload

    @Multipart
    @POST("api/upload")
    suspend fun uploadReceipt(@Part file: MultipartBody.Part): UploadResponse

    /**
     * Uploading a receipt is a multipart POST with one file part.
     */
    @POST("api/ocr")
    suspend fun ocr(@Body body: OcrRequest): OcrResponse

    // PIN / loginId — routed through register-tenant

    @POST("api/auth/register-tenant")
    suspend fun resetTenantPin(@Body body: ResetPinRequest): ResetPinResponse

    /**
     * Shares its path with resetTenantPin, so the server can tell the two apart only by the
     * request body.
     */
    @POST("api/auth/register-tenant")
    suspend fun updateTenantLoginId(@Body body: UpdateLoginIdRequest): ResetPinResponse
}
