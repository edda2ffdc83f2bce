/*
 * The verification response data class: a required token and status, plus optional challenges and
 * errors; overriding errors satisfies ResponseWithErrors.
 */
package sqip.internal.verification.server

import com.squareup.moshi.JsonClass
import sqip.internal.verification.models.ConnectError
import sqip.internal.verification.models.VerificationChallenge
import sqip.internal.verification.models.VerificationStatus

@JsonClass(generateAdapter = true)
internal data class VerificationResponse(
  val token: String,
  val status: VerificationStatus,
  val challenges: List<VerificationChallenge>?,
  override val errors: List<ConnectError>?
) : ResponseWithErrors
