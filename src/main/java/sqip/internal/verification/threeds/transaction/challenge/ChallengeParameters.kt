/*
 * Immutable string bundle of server and ACS transaction IDs, reference number and signed content.
 */
package sqip.internal.verification.threeds.transaction.challenge

data class ChallengeParameters(
  val threeDsServerTransactionID: String,
  val acsRefNumber: String,
  val acsSignedContent: String,
  val acsTransactionID: String
)
