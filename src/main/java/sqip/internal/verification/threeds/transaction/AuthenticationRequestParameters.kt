/*
 * Immutable string bundle of device data, SDK identifiers, ephemeral public key and message
 * version.
 */
package sqip.internal.verification.threeds.transaction

data class AuthenticationRequestParameters(
  val deviceData: String,
  val messageVersion: String,
  val sdkAppId: String,
  val sdkEphemeralPublicKey: String,
  val sdkReferenceNumber: String,
  val sdkTransactionID: String
)
