/*
 * Verification states, each paired with a status string equal to its constant name.
 */
package sqip.internal.verification.models

internal enum class VerificationStatus(val status: String) {
  UNKNOWN_VERIFICATION_STATUS("UNKNOWN_VERIFICATION_STATUS"),
  PENDING("PENDING"),
  CANCELED("CANCELED"),
  COMPLETED("COMPLETED")
}
