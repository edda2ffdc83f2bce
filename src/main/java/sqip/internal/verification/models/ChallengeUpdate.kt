/*
 * Holds one challenge update: a required challenge type and an optional ThreeDsVerification that
 * defaults to null.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ChallengeUpdate(
    val type: VerificationChallenge.ChallengeType,
    val square_threeds_verification: ThreeDsVerification? = null
)
