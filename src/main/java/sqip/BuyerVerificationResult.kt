/*
 * Outcome a verification hands back: a token on success, or a coded error with user and debug
 * messages.
 */
package sqip

import com.squareup.moshi.JsonClass

/** The outcome of a buyer verification. */
sealed class BuyerVerificationResult {
  /**
   * Lets Moshi find this class's JSON adapter through the annotation.
   */
  @JsonClass(generateAdapter = true)
  data class Success(
    val hasChallengedUser: Boolean,
    val verificationToken: String
  ) : BuyerVerificationResult()

  @JsonClass(generateAdapter = true)
  data class Error(
    val code: Code,
    val message: String,
    val debugCode: String,
    val debugMessage: String
  ) : BuyerVerificationResult() {
    enum class Code { CANCELED, USAGE_ERROR, NO_NETWORK, UNSUPPORTED_SDK_VERSION, FAILED }
  }
}
