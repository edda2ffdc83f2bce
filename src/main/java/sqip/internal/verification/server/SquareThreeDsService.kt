/*
 * Declares the Retrofit endpoints: a POST that creates a verification, then PUTs addressed by a
 * token in the path to update it or run 3DS authentication.
 */
package sqip.internal.verification.server

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Service interface for Square 3DS REST API
 */
internal interface SquareThreeDsService {
  @POST("/v2/analytics/verifications")
  fun createVerifyBuyerToken(
    @Body createVerificationRequest: CreateVerificationRequest,
    @Header("X-Speleo-Trace-Id") speleoId: String
  ): Call<VerificationResponse>

  @PUT("/v2/analytics/verifications/{token}")
  fun updateVerifyBuyerToken(
    @Path("token") token: String,
    @Body updateVerificationRequest: UpdateVerificationRequest,
    @Header("X-Speleo-Trace-Id") speleoId: String
  ): Call<VerificationResponse>

  /**
   * Like the two endpoints above, this one sends speleoId as the X-Speleo-Trace-Id header;
   * RealSquareThreeDsClient passes the same injected value to all three.
   */
  @PUT("/v2/analytics/verifications/{token}/three-ds-authentication")
  fun authenticate(
    @Path("token") token: String,
    @Body authenticateRequest: ThreeDsAuthenticateRequest,
    @Header("X-Speleo-Trace-Id") speleoId: String
  ): Call<ThreeDsAuthenticateResponse>
}
