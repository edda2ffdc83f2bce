/*
 * Describes a verification challenge: its type, its status, a nullable error and optional 3-D
 * Secure verification details, which default to null.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerificationChallenge(
  val type: ChallengeType,
  val status: ChallengeStatus,
  val error: ConnectError?,
  val square_three_ds_verification: ThreeDsVerification? = null
) {
  enum class ChallengeType {
    UNKNOWN_CHALLENGE_TYPE, SQUARE_THREEDS  }
  enum class ChallengeStatus {
    UNKNOWN_CHALLENGE_STATUS, PENDING, CANCELED, COMPLETED  }
}
