/*
 * Runs a 3-D Secure buyer verification: it initializes the 3DS service, checks its security
 * warnings, creates a transaction, shows a progress view and sends the transaction's
 * authentication parameters to the server. The server's transaction status is then mapped to a
 * verification status, or a challenge is started on the current activity. Results reach the caller
 * through a VerificationCallbackAdapter that is given a lambda closing the shared transaction. The
 * transaction, progress view and show time are instance state set in verify and read later by the
 * network callback, the challenge and the close lambda.
 */
package sqip.internal.verification.vendor

import android.app.Activity
import android.content.res.Resources
import javax.inject.Inject
import javax.inject.Provider
import sqip.internal.DelayedExecutor
import sqip.internal.NetworkMode
import sqip.internal.verification.toError
import sqip.internal.verification.models.SdkInfo
import sqip.internal.verification.models.ThreeDsTransactionStatus
import sqip.internal.verification.models.ThreeDsVerification
import sqip.internal.verification.models.ThreeDsVerificationStatus
import sqip.internal.verification.models.ThreeDsVerificationStatus.AUTHENTICATED
import sqip.internal.verification.models.ThreeDsVerificationStatus.CANCELED
import sqip.internal.verification.models.ThreeDsVerificationStatus.REJECTED
import sqip.internal.verification.server.SquareThreeDsClient
import sqip.internal.verification.server.ThreeDsAuthenticateResponse
import sqip.internal.verification.threeds.ThreeDS2Service
import sqip.internal.verification.threeds.exceptions.SdkAlreadyInitializedException
import sqip.internal.verification.threeds.exceptions.SdkNotInitializedException
import sqip.internal.verification.threeds.exceptions.SdkRuntimeException
import sqip.internal.verification.threeds.security.Severity
import sqip.internal.verification.threeds.transaction.AuthenticationRequestParameters
import sqip.internal.verification.threeds.transaction.Transaction
import sqip.internal.verification.threeds.transaction.challenge.ChallengeParameters
import sqip.internal.verification.threeds.ui.ProgressView
import sqip.internal.verification.threeds.ui.UiCustomization
import sqip.internal.verification.vendor.VerificationCallbackAdapter.Companion.asError
import sqip.internal.verification.vendor.VerifierEventLogger.Companion.logResponse

internal class SquareThreeDsVerifier @Inject internal constructor(
  private val threeDs2Service: ThreeDS2Service,
  private val eventLogger: VerifierEventLogger,
  private val networkClient: SquareThreeDsClient,
  private val delayedExecutor: DelayedExecutor
) : Verifier {
  /**
   * Null until createTransaction succeeds; doChallenge and the adapter's close lambda read it
   * later, after verify has returned.
   */
  private var transaction: Transaction? = null
  private var progressView: ProgressView? = null
  /**
   * Milliseconds from System.currentTimeMillis, taken right after the progress view is shown, and
   * used to schedule when it may be hidden.
   */
  private var progressShownStartTime = 0L

  override fun verify(
    activityProvider: Provider<Activity?>,
    verification: ThreeDsVerification,
    uiCustomization: UiCustomization,
    verificationToken: String,
    callback: (ThreeDsVerificationResponse) -> Unit
  ) {
    // The adapter is built before initialization so that initialization failures can be reported
    // through it; resources are null when the provider has no activity.
    val callbackAdapter = toCallbackAdapter(callback, activityProvider.get()?.resources)
    eventLogger.verificationToken = verificationToken

    try {
      // If the provider returns null, the !! throws a NullPointerException, which the Exception
      // catch below sends to cleanupAndFinish.
      threeDs2Service.initialize(activityProvider.get()!!.applicationContext, uiCustomization)
    } catch (e: SdkAlreadyInitializedException) {
      //already initialized
    } catch (e: Exception) {
      return cleanupAndFinish(e, activityProvider, callbackAdapter)
    }

    try {
      val warnings = threeDs2Service.getWarnings()
      eventLogger.logSecurityWarnings(warnings)

      // Only HIGH severity warnings can stop the flow; every warning has already been logged
      // above.
      val actionableWarnings = warnings.filter { it.severity == Severity.HIGH }
      // On non-production endpoints, HIGH warnings are logged but verification continues.
      if (NetworkMode.endpoint === NetworkMode.Endpoint.PRODUCTION && actionableWarnings.isNotEmpty()) {
        callbackAdapter.onFailure(
          actionableWarnings.asError(activityProvider.get()?.resources)
        )
        return
      }

      transaction = threeDs2Service.createTransaction(
        verification.directory_server_id,
        verification.message_version
      )
    } catch (e: RuntimeException) {
      // Only runtime exceptions are turned into a failure callback here; any other exception
      // propagates to the caller.
      return cleanupAndFinish(e, activityProvider, callbackAdapter)
    }

    // With no activity, no progress view is created, so hideProgressViewAndExecute later runs the
    // callback at once.
    activityProvider.get()?.let { activity ->
      progressView = transaction?.getProgressView(activity)?.apply { showProgress() }
    }
    // The time is recorded even when no view was shown.
    progressShownStartTime = System.currentTimeMillis()

    val authenticationRequestParameters =
      checkNotNull(transaction).authenticationRequestParameters
    callAuthenticationEndpoint(
      verificationToken,
      authenticationRequestParameters
    ) { networkResponse ->
      networkResponse.logResponse("ThreeDsAuthenticate")
      when (networkResponse) {
        is SquareThreeDsClient.NetworkResponse.Success -> {
          val response = networkResponse.response
          eventLogger.run {
            serverTransactionId = response.three_ds_server_trans_id
            logAuthenticationResponse(response)
          }
          when (response.three_ds_trans_status) {
            ThreeDsTransactionStatus.CHALLENGE_REQUIRED -> {
              // If the activity is gone by the time the response arrives, the verification is
              // reported as CANCELED rather than as a failure.
              activityProvider.get()?.let { activity ->
                doChallenge(activity, response, callbackAdapter)
              }
                ?: callbackAdapter.onSuccess(CANCELED)
            }

            // An attempted authentication is reported the same as a successful one.
            ThreeDsTransactionStatus.AUTHENTICATED, ThreeDsTransactionStatus.AUTHENTICATION_ATTEMPTED -> callbackAdapter.onSuccess(
              AUTHENTICATED
            )

            ThreeDsTransactionStatus.AUTHENTICATION_ATTEMPT_REJECTED -> callbackAdapter.onSuccess(REJECTED)

            // These statuses mean the flow ended without authentication, and they are reported as
            // COMPLETED.
            ThreeDsTransactionStatus.NOT_AUTHENTICATED, ThreeDsTransactionStatus.UNABLE_TO_PERFORM_AUTHENTICATION, ThreeDsTransactionStatus.DECOUPLED_AUTHENTICATION_REQUIRED -> callbackAdapter.onSuccess(
              ThreeDsVerificationStatus.COMPLETED
            )

            else -> {
              /* no-op */
            }
          }
        }

        is SquareThreeDsClient.NetworkResponse.Failure -> {
          // The error is logged before the caller is notified.
          eventLogger.logAuthenticationError(networkResponse.error)
          callbackAdapter.onFailure(networkResponse.error)
        }
      }
    }
  }

  private fun cleanupAndFinish(
    exception: Exception,
    activityProvider: Provider<Activity?>,
    callbackAdapter: VerificationCallbackAdapter
  ) {
    // The exception is logged first, so it is recorded even if cleanup throws.
    eventLogger.logException(exception)

    try {
      // Cleanup runs only when an activity is available; SdkNotInitializedException is ignored, so
      // the failure is still reported.
      activityProvider.get()?.let { activity ->
        threeDs2Service.cleanup(activity.applicationContext)
      }
    } catch (e: SdkNotInitializedException) {
      // no-op
    }
    callbackAdapter.onFailure(exception.toError(activityProvider.get()?.resources))
  }

  private fun hideProgressViewAndExecute(actionAfter: () -> Unit) {
    // When no view exists or it is already hidden, actionAfter runs synchronously on the calling
    // thread.
    if (progressView?.isProgressShown() == true) {
      // The hide is scheduled for the show time plus the minimum duration.
      delayedExecutor.execute(progressShownStartTime + MINIMUM_PROGRESS_SHOW_DURATION) {
        // The view is hidden before actionAfter, so it is gone before the result is delivered or a
        // challenge starts. For example, if it was shown at 10000 ms, this runs at 12000 ms.
        checkNotNull(progressView).hideProgress()
        actionAfter()
      }
    } else {
      actionAfter()
    }
  }

  private fun callAuthenticationEndpoint(
    verificationToken: String,
    authenticationRequestParameters: AuthenticationRequestParameters,
    authenticationNetworkCallback: (SquareThreeDsClient.NetworkResponse<ThreeDsAuthenticateResponse>) -> Unit
  ) {
    // The request is built from the transaction's authentication parameters plus the five-minute
    // timeout.
    networkClient.authenticate(
      verificationToken,
      SdkInfo(
        authenticationRequestParameters.deviceData,
        authenticationRequestParameters.sdkTransactionID,
        authenticationRequestParameters.sdkAppId,
        authenticationRequestParameters.sdkReferenceNumber,
        authenticationRequestParameters.sdkEphemeralPublicKey,
        SDK_MAX_TIMEOUT_MINUTES,
      ),
      authenticationRequestParameters.messageVersion
    ) { networkResponse ->
      hideProgressViewAndExecute {
        // Runs only after the progress view has been hidden, or at once if none was shown.
        authenticationNetworkCallback(networkResponse)
      }
    }
  }

  private fun doChallenge(
    activity: Activity,
    authenticateResponse: ThreeDsAuthenticateResponse,
    callbackAdapter: VerificationCallbackAdapter
  ) {
    // When no transaction exists, nothing runs and the callback is never invoked.
    transaction?.apply {
      // Inside apply, this resolves to the Transaction's own doChallenge, not to this private
      // method.
      doChallenge(
        activity,
        ChallengeParameters(
          authenticateResponse.three_ds_server_trans_id,
          authenticateResponse.acs_ref_number,
          // fall back to an empty string when no signed content is present
          authenticateResponse.acs_signed_content ?: "",
          authenticateResponse.acs_trans_id,
        ),
        CompositeChallengeStatusReceiver(
          null, // the transaction is closed through the callback adapter
          eventLogger.asChallengeStatusReceiver(),
          callbackAdapter.asChallengeStatusReceiver()
        ),
        SDK_MAX_TIMEOUT_MINUTES
      )
    }
  }

  private fun toCallbackAdapter(
    callback: (ThreeDsVerificationResponse) -> Unit,
    resources: Resources?
  ): VerificationCallbackAdapter {
    return VerificationCallbackAdapter(callback, resources) {
      // closes the transaction
      try {
        // An SdkRuntimeException from close is swallowed, so closing never interrupts delivery of
        // the result.
        transaction?.close()
      } catch (e: SdkRuntimeException) {/* no-op*/
      }
    }
  }

  companion object {
    /**
     * This is the maximum amount of time in minutes that the authenticate and doChallenge calls
     * are allowed to take.
     */
    private const val SDK_MAX_TIMEOUT_MINUTES = 5

    /**
     * Timeout of progress view. ProgressView will be shown at least this much of time.
     */
    private const val MINIMUM_PROGRESS_SHOW_DURATION = 2000L
  }
}
