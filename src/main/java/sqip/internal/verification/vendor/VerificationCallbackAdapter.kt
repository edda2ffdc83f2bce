/*
 * Turns 3DS challenge outcomes and buyer-verification errors into one ThreeDsVerificationResponse
 * and hands it to the callback, always running the cleanup action first. asChallengeStatusReceiver
 * exposes the adapter as a ChallengeStatusReceiver. Completion and cancellation both become
 * Success, with COMPLETED or CANCELED status. Timeout, protocol and runtime errors become Failure
 * carrying a FAILED error. The companion helpers build errors for timeouts and security-check
 * warnings, using string resources when Resources is present and literal text when it is null.
 */
package sqip.internal.verification.vendor

import android.content.res.Resources
import sqip.BuyerVerificationResult
import sqip.BuyerVerificationResult.Error.Code.FAILED
import sqip.internal.verification.models.ThreeDsVerificationStatus
import sqip.internal.verification.models.ThreeDsVerificationStatus.CANCELED
import sqip.internal.verification.models.ThreeDsVerificationStatus.COMPLETED
import sqip.internal.verification.threeds.security.Warning
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.CompletionEvent
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.ProtocolErrorEvent
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.RuntimeErrorEvent
import sqip.verifybuyer.R

/**
 * resources may be null; every error builder then falls back to a hard-coded message instead of a
 * localized one.
 */
internal class VerificationCallbackAdapter(
  private val verificationCallback: (ThreeDsVerificationResponse) -> Unit,
  private val resources: Resources?,
  private val cleanupAction: () -> Unit
) {
  /**
   * Cancellation also arrives here, so a canceled challenge reaches the caller as Success with
   * CANCELED rather than as a Failure.
   */
  fun onSuccess(status: ThreeDsVerificationStatus) = finishVerification(status.asResponse())

  fun onFailure(error: BuyerVerificationResult.Error) = finishVerification(error.asResponse())

  private fun finishVerification(response: ThreeDsVerificationResponse) {
    // Cleanup runs before the callback, so any state it resets is already reset when the caller
    // receives the response.
    cleanupAction.invoke()

    verificationCallback.invoke(response)
  }

  fun asChallengeStatusReceiver(): ChallengeStatusReceiver {
    return object : ChallengeStatusReceiver {
      override fun completed(completionEvent: CompletionEvent) {
        onSuccess(COMPLETED)
      }

      override fun cancelled() {
        onSuccess(CANCELED)
      }

      override fun timedout() {
        onFailure(createTimedoutError(resources))
      }

      override fun protocolError(protocolErrorEvent: ProtocolErrorEvent) {
        onFailure(asError(protocolErrorEvent))
      }

      override fun runtimeError(runtimeErrorEvent: RuntimeErrorEvent) {
        onFailure(asError(runtimeErrorEvent))
      }
    }
  }

  companion object {
    const val CANCELED_CODE = "Canceled"
    const val TIMEDOUT_CODE = "Timed out"
    const val SECURITY_CHECKS_FAILED = "Security Checks Failed"

    /**
     * With res present the message is localized, otherwise it is "Timed out"; debugCode is always
     * TIMEDOUT_CODE and debugMessage repeats message.
     */
    fun createTimedoutError(res: Resources?): BuyerVerificationResult.Error {
      val message = res?.getString(R.string.sqip_verify_challenge_timedout_message) ?: TIMEDOUT_CODE

      return BuyerVerificationResult.Error(
        code = BuyerVerificationResult.Error.Code.FAILED,
        message = message,
        debugCode = TIMEDOUT_CODE,
        debugMessage = message
      )
    }

    /**
     * The warning list is rendered with toString, so two warnings show as "[a, b]". That text only
     * reaches debugMessage, through the format string or raw when res is null; the buyer-facing
     * message stays generic, or "FAILED" without resources.
     */
    fun List<Warning>.asError(
      res: Resources?
    ): BuyerVerificationResult.Error {
      val warningDescription = this.toString()

      val defaultDebugMessage = res?.getString(R.string.sqip_verify_buyer_debug_failure_message) ?: "FAILED"
      val squareDebugMessage = res?.getString(
          R.string.sqip_verify_challenge_security_check_failed_message,
          warningDescription
      ) ?: warningDescription

      return BuyerVerificationResult.Error(
        code = FAILED,
        message = defaultDebugMessage,
        debugCode = SECURITY_CHECKS_FAILED,
        debugMessage = squareDebugMessage
      )
    }
  }

  /**
   * debugCode prefixes the event's error code, e.g. code "101" gives "buyer_verification_101"; a
   * null code becomes the text "null" through string interpolation.
   */
  private fun asError(event: RuntimeErrorEvent): BuyerVerificationResult.Error {
    return BuyerVerificationResult.Error(
      code = FAILED,
      message = event.errorMessage,
      debugCode = "buyer_verification_${event.errorCode}",
      debugMessage = event.errorMessage
    )
  }

  /**
   * A missing errorDetails yields an empty debugMessage, while message always takes
   * errorDescription.
   */
  private fun asError(event: ProtocolErrorEvent): BuyerVerificationResult.Error {
    return BuyerVerificationResult.Error(
      code = FAILED,
      message = event.errorMessage.errorDescription,
      debugCode = "buyer_verification_${event.errorMessage.errorCode}",
      debugMessage = event.errorMessage.errorDetails ?: ""
    )
  }
}
