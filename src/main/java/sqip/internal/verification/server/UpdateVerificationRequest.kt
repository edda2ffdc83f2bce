/*
 * A request body holding a client id, a token and the challenge updates, all of which are
 * required.
 */
package sqip.internal.verification.server

import com.squareup.moshi.JsonClass
import sqip.internal.verification.models.ChallengeUpdate

@JsonClass(generateAdapter = true)
internal data class UpdateVerificationRequest(
  val client_id: String,
  val token: String,
  val challenge_updates: List<ChallengeUpdate>
)
