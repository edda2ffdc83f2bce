/*
 * The outcome handed to the verify callback: either a verification status or a buyer verification
 * error.
 */
package sqip.internal.verification.vendor

import sqip.BuyerVerificationResult
import sqip.internal.verification.models.ThreeDsVerificationStatus

sealed class ThreeDsVerificationResponse {
  data class Success(val response: ThreeDsVerificationStatus) : ThreeDsVerificationResponse()
  data class Failure(val error: BuyerVerificationResult.Error) : ThreeDsVerificationResponse()
}
