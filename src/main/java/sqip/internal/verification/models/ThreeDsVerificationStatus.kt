/*
 * Six states a ThreeDsVerification's status field can take.
 */
package sqip.internal.verification.models

enum class ThreeDsVerificationStatus {
  PENDING, AUTHENTICATED, REJECTED, COMPLETED, CANCELED, FAILED
}
