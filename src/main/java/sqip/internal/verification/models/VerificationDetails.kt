/*
 * Data for a verification: a required billing contact and intent string, and an optional total.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class VerificationDetails(
  val billing_contact: InternalContact,
  val total: InternalMoney?,
  val intent: String
) {
  /**
   * The intent field is a plain String; each constant's string equals its name.
   */
  internal enum class Intent(val intent: String) {
    STORE("STORE"),
    CHARGE("CHARGE"),
    CHARGE_AND_STORE("CHARGE_AND_STORE")
  }
}
