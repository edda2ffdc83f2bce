/*
 * Records analytics events for one 3DS verification through EventLogger: security warnings, the
 * authentication response, challenge outcomes and errors. The start time is taken when the
 * instance is built, and each error event carries the milliseconds elapsed since then.
 * verificationToken must be assigned before logging an error, an authentication response or a
 * challenge completion. serverTransactionId must be set before a challenge completes, or the
 * lateinit read throws. asChallengeStatusReceiver turns each challenge outcome into an event,
 * logging cancel and timeout as errors with fixed codes and localized descriptions.
 */
package sqip.internal.verification.vendor

import android.content.res.Resources
import javax.inject.Inject
import sqip.BuyerVerificationResult
import sqip.internal.event.EventLogger
import sqip.internal.event.IapEvent.BuyerVerification.ThreeDSAuthenticationRequestCompleted
import sqip.internal.event.IapEvent.BuyerVerification.ThreeDSChallengeCompleted
import sqip.internal.event.IapEvent.BuyerVerification.ThreeDSError
import sqip.internal.event.IapEvent.BuyerVerification.ThreeDSSecurityWarning
import sqip.internal.verification.server.ResponseWithErrors
import sqip.internal.verification.server.SquareThreeDsClient
import sqip.internal.verification.server.ThreeDsAuthenticateResponse
import sqip.internal.verification.threeds.security.Warning
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver
import sqip.verifybuyer.R

internal class VerifierEventLogger @Inject constructor(
  private val eventLogger: EventLogger,
  private val resources: Resources
) {

  /**
   * Captured once at construction; calculateDuration subtracts it from the current time, e.g.
   * created at 1000 ms and failing at 4500 ms logs 3500.
   */
  private val verificationStartTime = System.currentTimeMillis()
  lateinit var verificationToken: String
  lateinit var serverTransactionId: String

  /**
   * One event per warning, so an empty list logs nothing; severity is logged by its enum name.
   */
  fun logSecurityWarnings(warnings: List<Warning>) = warnings.forEach {
    eventLogger.log(
      ThreeDSSecurityWarning(
        warningId = it.id,
        warningMessage = it.message,
        warningSeverity = it.severity.name
      )
    )
  }

  /**
   * The transaction id comes from the response itself, not from the serverTransactionId field, but
   * verificationToken must already be set.
   */
  fun logAuthenticationResponse(response: ThreeDsAuthenticateResponse) {
    eventLogger.log(
      ThreeDSAuthenticationRequestCompleted(
        response.three_ds_trans_status.value,
        "SQUARE_THREEDS",
        verificationToken,
        response.three_ds_server_trans_id
      )
    )
  }

  /**
   * The code is logged as the enum's text, e.g. FAILED, and the buyer-facing message becomes the
   * description.
   */
  fun logAuthenticationError(error: BuyerVerificationResult.Error) =
    logError(error.code.toString(), error.message)

  fun logException(e: Exception) {
    logw("Exception in 3DS SDK", e)
    // The exception's simple class name serves as the error code, and a null message is logged as
    // an empty description.
    logError(e.javaClass.simpleName, e.message.orEmpty())
  }

  private fun logError(
    errorCode: String,
    errorDescription: String
  ) {
    logw("Verification Error [$errorCode - $errorDescription]")
    // Reads verificationToken, so this throws if the token was never assigned.
    eventLogger.log(ThreeDSError(errorCode, errorDescription, calculateDuration(), verificationToken))
  }

  // No-op: debug logging is disabled.
  @Suppress("UNUSED_PARAMETER")
  private fun logw(message: String, exception: Exception = Exception()) {
  }

  private fun calculateDuration() = System.currentTimeMillis() - verificationStartTime

  fun asChallengeStatusReceiver(): ChallengeStatusReceiver {
    return object : ChallengeStatusReceiver {
      /**
       * Unlike logAuthenticationResponse, this reads the serverTransactionId field, which must
       * have been assigned first.
       */
      override fun completed(completionEvent: ChallengeStatusReceiver.CompletionEvent) {
        eventLogger.log(
          ThreeDSChallengeCompleted(
            completionEvent.transactionStatus,
            "SQUARE_THREEDS",
            verificationToken,
            serverTransactionId
          )
        )
      }

      override fun cancelled() {
        // "Canceled" and "Timed out" are the same strings as CANCELED_CODE and TIMEDOUT_CODE in
        // VerificationCallbackAdapter, written out as literals.
        logError(
          errorCode = "Canceled",
          errorDescription = resources.getString(R.string.sqip_verify_challenge_cancelled_message)
        )
      }

      override fun timedout() {
        logError(
          errorCode = "Timed out",
          errorDescription = resources.getString(R.string.sqip_verify_challenge_timedout_message)
        )
      }

      override fun protocolError(protocolErrorEvent: ChallengeStatusReceiver.ProtocolErrorEvent) {
        logError(
          errorCode = protocolErrorEvent.errorMessage.errorCode,
          errorDescription = protocolErrorEvent.errorMessage.errorDescription
        )
      }

      override fun runtimeError(runtimeErrorEvent: ChallengeStatusReceiver.RuntimeErrorEvent) {
        // A null runtime error code is logged as an empty string.
        logError(errorCode = runtimeErrorEvent.errorCode ?: "", errorDescription = runtimeErrorEvent.errorMessage)
      }
    }
  }

  companion object {
    // No-op: response logging is disabled.
    @Suppress("UNUSED_PARAMETER")
    fun <T : ResponseWithErrors> SquareThreeDsClient.NetworkResponse<T>.logResponse(
      calledMethod: String
    ) {
    }
  }
}
