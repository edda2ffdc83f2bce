/*
 * Sets out the client contract: three asynchronous verification operations that report through a
 * callback instead of returning, plus cancel. Results arrive as the sealed NetworkResponse, so a
 * callback handles either Success holding the parsed body or Failure holding an Error, and a when
 * over it needs no else branch.
 */
package sqip.internal.verification.server

import sqip.BuyerVerificationResult.Error
import sqip.VerificationParameters
import sqip.internal.verification.models.ChallengeUpdate
import sqip.internal.verification.models.SdkInfo

internal interface SquareThreeDsClient {
  sealed class NetworkResponse<T : ResponseWithErrors> {
    data class Success<T : ResponseWithErrors>(
      val response: T
    ) : NetworkResponse<T>()

    data class Failure<T : ResponseWithErrors>(
      val error: Error
    ) : NetworkResponse<T>()
  }

  fun createVerification(
    params: VerificationParameters,
    callback: NetworkResponseCallback<VerificationResponse>
  )

  fun updateVerification(
    token: String,
    challengeUpdates: List<ChallengeUpdate>,
    callback: NetworkResponseCallback<VerificationResponse>
  )

  fun authenticate(
    token: String,
    sdkInfo: SdkInfo,
    protocolVersion: String,
    callback: NetworkResponseCallback<ThreeDsAuthenticateResponse>
  )

  fun cancel()
}
