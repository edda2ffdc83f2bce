/*
 * Runs one buyer verification and publishes its single outcome as LiveData. When the host activity
 * is created, the controller logs the parameters and asks SquareThreeDsClient to create a
 * verification. Every network reply goes through onResponse: a pending reply with an incomplete
 * 3DS challenge is handed to a Verifier, whose result is sent back as an update, and this repeats
 * until the server reports completed or canceled, or a failure occurs. State moves INITIAL,
 * IN_PROGRESS, FINISHED, and sendResult is the only exit, so later results are dropped. The
 * activity must be set by onActivityCreated before a challenge starts, because the challenge UI
 * takes its colors from it.
 */
package sqip.internal.verification

import android.app.Activity
import android.content.res.Resources
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import sqip.BuyerAction.Charge
import sqip.BuyerAction.ChargeAndStore
import sqip.BuyerAction.Store
import sqip.BuyerVerificationResult
import sqip.BuyerVerificationResult.Error
import sqip.BuyerVerificationResult.Error.Code.CANCELED
import sqip.BuyerVerificationResult.Error.Code.USAGE_ERROR
import sqip.SquareIdentifier.LocationToken
import sqip.VerificationParameters
import sqip.internal.R
import sqip.internal.event.EventLogger
import sqip.internal.event.IapEvent.BuyerVerification.BuyerVerificationCancel
import sqip.internal.event.IapEvent.BuyerVerification.BuyerVerificationChallengePending
import sqip.internal.event.IapEvent.BuyerVerification.BuyerVerificationError
import sqip.internal.event.IapEvent.BuyerVerification.BuyerVerificationStarted
import sqip.internal.event.IapEvent.BuyerVerification.BuyerVerificationSuccess
import sqip.internal.verification.BuyerVerificationController.BuyerVerificationState.FINISHED
import sqip.internal.verification.BuyerVerificationController.BuyerVerificationState.INITIAL
import sqip.internal.verification.BuyerVerificationController.BuyerVerificationState.IN_PROGRESS
import sqip.internal.verification.models.ChallengeUpdate
import sqip.internal.verification.models.ThreeDsVerification
import sqip.internal.verification.models.ThreeDsVerificationStatus.FAILED
import sqip.internal.verification.models.VerificationChallenge.ChallengeType.SQUARE_THREEDS
import sqip.internal.verification.models.VerificationChallenge.ChallengeType.UNKNOWN_CHALLENGE_TYPE
import sqip.internal.verification.models.VerificationStatus
import sqip.internal.verification.models.VerificationStatus.COMPLETED
import sqip.internal.verification.models.VerificationStatus.PENDING
import sqip.internal.verification.server.SquareThreeDsClient
import sqip.internal.verification.server.SquareThreeDsClient.NetworkResponse
import sqip.internal.verification.server.VerificationResponse
import sqip.internal.verification.threeds.ui.Customization.ButtonCustomization
import sqip.internal.verification.threeds.ui.Customization.ButtonType.CANCEL
import sqip.internal.verification.threeds.ui.Customization.ButtonType.CONTINUE
import sqip.internal.verification.threeds.ui.Customization.ButtonType.NEXT
import sqip.internal.verification.threeds.ui.Customization.ButtonType.RESEND
import sqip.internal.verification.threeds.ui.Customization.ButtonType.SUBMIT
import sqip.internal.verification.threeds.ui.Customization.LabelCustomization
import sqip.internal.verification.threeds.ui.Customization.ToolbarCustomization
import sqip.internal.verification.threeds.ui.UiCustomization
import sqip.internal.verification.vendor.ThreeDsVerificationResponse
import sqip.internal.verification.vendor.Verifier
import sqip.internal.verification.vendor.VerifierEventLogger.Companion.logResponse

/**
 * Manages state & the verification process for Buyer Verification.
 */
@Singleton
internal class BuyerVerificationController @Inject constructor(
  private val squareThreeDsClient: SquareThreeDsClient,
  private val verifierProvider: Provider<Verifier>,
  private val eventLogger: EventLogger,
  private val resources: Resources
) : ViewModel() {

  companion object {
    /**
     * Prepended to debug codes, so the cancel path produces "buyer_verification_canceled".
     */
    const val PREFIX = "buyer_verification_"
    const val USAGE_CODE = "${PREFIX}unexpected_buyer_verification_failure"

    /**
     * Sent as the update when the server reports PENDING with no incomplete challenge, or an
     * unknown status. It reports a FAILED 3DS status with empty identifiers, and the server's
     * reply to it goes back through onResponse like any other.
     */
    private val FAILED_UNKNOWN_STATUS = ChallengeUpdate(
        type = UNKNOWN_CHALLENGE_TYPE,
        square_threeds_verification = ThreeDsVerification(status = FAILED,
            three_ds_server_transaction_id = "",
            directory_server_id = "",
            message_version = ""))
  }

  /**
   * Set on every onActivityCreated; reading it before the first call throws
   * UninitializedPropertyAccessException. Holding it weakly lets a destroyed activity be
   * collected, so every read must cope with null.
   */
  private lateinit var activity: WeakReference<Activity>
  private var state = INITIAL
  /**
   * Becomes true once a challenge is started, and is reported both in the Success result and in
   * the success log event.
   */
  private var didChallengeUser = false
  /**
   * Captured when the controller is constructed, not when the flow starts, so every logged
   * duration is measured from construction.
   */
  private val verificationStartTime = System.currentTimeMillis()

  /**
   * Written with postValue from network and verifier callbacks; observers receive at most one
   * value, because sendResult stops after the first.
   */
  private var _result = MutableLiveData<BuyerVerificationResult>()
  val result: LiveData<BuyerVerificationResult> = _result

  /**
   * Controls the state of the verification flow.
   *
   * Keeps a repeated [onActivityCreated] call, e.g. after the [Activity] is recreated, from
   * restarting the flow.
   */
  enum class BuyerVerificationState {
    INITIAL,
    IN_PROGRESS,
    FINISHED;
  }

  /**
   * Called when the buyer verification activity has started. The verification attempts to start
   * immediately, no more user action is required.
   */
  fun onActivityCreated(
    activity: Activity,
    apiVerificationParams: VerificationParameters?
  ) {
    // Refreshed even when the flow is already running, so a recreated activity replaces the old
    // one for later challenges and UI customization.
    this.activity = WeakReference(activity)

    // Only the first call starts the flow; calls in IN_PROGRESS or FINISHED just update the
    // activity.
    if (state == INITIAL) {
      state = IN_PROGRESS
      if (apiVerificationParams != null) {
        logVerificationParams(eventLogger, apiVerificationParams)
        callCreateVerificationEndpoint(apiVerificationParams)
      } else {
        // Missing parameters end the flow at once with USAGE_ERROR, and no request is made.
        sendUsageFailureResult()
      }
    }
  }

  private fun calculateDuration(): Long {
    // Elapsed milliseconds since construction; evaluated inside logResult, so it measures up to
    // the moment the result is sent.
    return System.currentTimeMillis() - verificationStartTime
  }

  private fun sendUsageFailureResult() {
    val code = USAGE_ERROR
    // USAGE_CODE is passed as the format argument, so the shown message embeds
    // "buyer_verification_unexpected_buyer_verification_failure".
    val message = resources.getString(R.string.sqip_developer_error_message, USAGE_CODE)
    val debugCode = USAGE_CODE
    val debugMessage =
      String.format(
          Locale.US, resources.getString(R.string.sqip_debug_message_unexpected), USAGE_CODE)

    sendResult(BuyerVerificationResult.Error(code, message, debugCode, debugMessage))
  }

  private fun sendCanceledFailureResult() {
    val code = CANCELED
    val message = resources.getString(sqip.verifybuyer.R.string.sqip_error_message_user_canceled)
    val debugCode = "${PREFIX}canceled"
    val debugMessage =
      resources.getString(sqip.verifybuyer.R.string.sqip_debug_error_message_user_canceled)

    sendResult(BuyerVerificationResult.Error(code, message, debugCode, debugMessage))
  }

  private fun sendSuccessResult(verificationToken: String) {
    sendResult(BuyerVerificationResult.Success(didChallengeUser, verificationToken))
  }

  /**
   * Sends a canceled result unless a result was already sent. In-flight requests are cancelled only
   * in onCleared, and sendResult drops their late responses.
   */
  fun onCancel() {
    // If a result was already sent, sendResult returns early and this has no effect.
    sendCanceledFailureResult()
  }

  /**
   * Single exit for every outcome: marks FINISHED, logs the outcome, uploads the logs and then
   * posts the result. This runs from network callbacks as well as from onCancel.
   */
  private fun sendResult(result: BuyerVerificationResult) {
    // Only the first result counts, so a response arriving after a cancel cannot replace it.
    if (state == FINISHED) return
    state = FINISHED
    logResult(eventLogger, result)
    eventLogger.uploadLogs()

    // Since sendResult is normally being called from an HTTP callback, ensure we post the result to
    // the main thread.
    _result.postValue(result)
  }

  /**
   * Runs when the ViewModel is cleared; a reply that still arrives before the state is FINISHED
   * could still produce a result.
   */
  @VisibleForTesting
  public override fun onCleared() {
    // Cancel any in-flight requests.
    squareThreeDsClient.cancel()
  }

  private fun callCreateVerificationEndpoint(apiVerificationParams: VerificationParameters) {
    // Starts the round trip; the callback logs the raw response before routing it.
    squareThreeDsClient.createVerification(apiVerificationParams) { response ->
      response.logResponse("CreateVerification")

      onResponse(response)
    }
  }

  private fun callUpdateVerificationEndpoint(
    verificationToken: String,
    update: ChallengeUpdate
  ) {
    // Reports one challenge outcome for the given token; the server's reply restarts processing in
    // onResponse.
    squareThreeDsClient.updateVerification(verificationToken, listOf(update)) { response ->
      response.logResponse("UpdateVerification")

      onResponse(response)
    }
  }

  /**
   * Failure responses already carry a BuyerVerificationResult error, which becomes the final
   * result unchanged.
   */
  @VisibleForTesting
  fun onResponse(networkResponse: NetworkResponse<VerificationResponse>) {
    when (networkResponse) {
      is NetworkResponse.Success -> processVerificationResponse(networkResponse.response)
      is NetworkResponse.Failure -> sendResult(networkResponse.error)
    }
  }

  private fun processVerificationResponse(response: VerificationResponse) {
    val verificationToken = response.token

    when (response.status) {
      PENDING -> {
        // A null challenge list counts the same as a list with no incomplete challenge and falls
        // through to the failure update.
        val challengeToTry = response.challenges?.findFirstIncompleteChallenge()

        if (challengeToTry != null) {
          didChallengeUser = true

          // Counts are logged before the challenge is tried; with three challenges, one already
          // completed, the event records 1 of 3.
          val challengesCompleted = response.challenges.count { it.isCompleted }
          val totalChallenges = response.challenges.size
          eventLogger.log(BuyerVerificationChallengePending(challengesCompleted, totalChallenges))

          when (challengeToTry.type) {
            UNKNOWN_CHALLENGE_TYPE -> sendUsageFailureResult()
            // The non-null assertion throws if the server sends a SQUARE_THREEDS challenge without
            // its 3DS payload.
            SQUARE_THREEDS -> startVerificationWithSquareThreeDs(verificationToken,
                challengeToTry.square_three_ds_verification!!)
          }
        } else {
          // No incomplete challenge remains, yet the status is still pending, so a failed update
          // is sent instead of a final result.
          callUpdateVerificationEndpoint(verificationToken, FAILED_UNKNOWN_STATUS)
        }
      }
      // The token from the completed response is the one returned to the caller.
      COMPLETED -> sendSuccessResult(verificationToken)
      VerificationStatus.CANCELED -> sendCanceledFailureResult()
      VerificationStatus.UNKNOWN_VERIFICATION_STATUS -> callUpdateVerificationEndpoint(
          verificationToken, FAILED_UNKNOWN_STATUS)
    }
  }

  /**
   * Each call obtains a fresh Verifier from the provider. The activity is passed as a lambda that
   * yields null once the activity is gone or destroyed, so the verifier never receives a dead
   * activity. UI customization is built immediately, which needs a live activity at this moment.
   */
  private fun startVerificationWithSquareThreeDs(
    verificationToken: String,
    threedsVerification: ThreeDsVerification
  ) {
    // Only hand out the activity while it is still alive and not destroyed.
    verifierProvider.get()
        .verify(
            { activity.get()?.takeIf { !it.isDestroyed } },
            threedsVerification,
            createUiCustomization(),
            verificationToken,
            { response ->
              when (response) {
                is ThreeDsVerificationResponse.Success -> {
                  // The verifier's response is merged into the server's 3DS record and sent back
                  // as an update, so the server decides whether further challenges follow.
                  val updatedThreeDsVerification = threedsVerification.copy(response.response)
                  val challengeUpdate = ChallengeUpdate(SQUARE_THREEDS, updatedThreeDsVerification)
                  callUpdateVerificationEndpoint(verificationToken, challengeUpdate)
                }
                is ThreeDsVerificationResponse.Failure -> sendResult(response.error)
              }
            })
  }

  private fun createUiCustomization(): UiCustomization {
    // Throws if the activity has already been collected; it is read on every 3DS start.
    val activity = activity.get()!!
    val headerText = activity.getToolbarHeaderText()
    val accentColor = activity.getColorAccent()
    val primaryColor = activity.getColorPrimary()
    val buttonTextColor = activity.getButtonTextColor()
    val labelTextColor = activity.getLabelTextColor()
    val labelHeadingTextColor = activity.getLabelHeaderTextColor()
    val toolbarTextColor = activity.getTitleTextColor()

    val toolbarCustomization = ToolbarCustomization(
        backgroundColor = primaryColor,
        headerText = headerText,
        textColor = toolbarTextColor)

    // The cancel button uses the toolbar colors and a medium font, while the other four buttons
    // share the accent background.
    val buttonCustomizations = listOf(
        ButtonCustomization(
            buttonType = CANCEL,
            backgroundColor = primaryColor,
            textColor = toolbarTextColor,
            textFontName = "sans-serif-medium"
        ),
        ButtonCustomization(
            buttonType = SUBMIT,
            backgroundColor = accentColor,
            textColor = buttonTextColor
        ),
        ButtonCustomization(
            buttonType = CONTINUE,
            backgroundColor = accentColor,
            textColor = buttonTextColor
        ),
        ButtonCustomization(
            buttonType = NEXT,
            backgroundColor = accentColor,
            textColor = buttonTextColor
        ),
        ButtonCustomization(
            buttonType = RESEND,
            backgroundColor = accentColor,
            textColor = buttonTextColor
        ))

    val labelCustomization = LabelCustomization(
        headingTextColor = labelHeadingTextColor,
        textColor = labelTextColor)

    return UiCustomization(
        buttons = buttonCustomizations,
        toolbar = toolbarCustomization,
        label = labelCustomization)
  }

  /**
   * Logs the final verification result.
   */
  private fun logResult(
    logger: EventLogger,
    result: BuyerVerificationResult
  ) = logger.log(
      when (result) {
        is Error -> {
          // Cancellation is logged as its own event, without code or message, while every other
          // error code records both.
          when (result.code) {
            CANCELED -> {
              BuyerVerificationCancel(duration = calculateDuration())
            }
            else -> {
              BuyerVerificationError(code = result.code.toString(),
                  message = result.message,
                  duration = calculateDuration())
            }
          }
        }
        is BuyerVerificationResult.Success -> {
          BuyerVerificationSuccess(challengeTriggered = didChallengeUser,
              duration = calculateDuration())
        }
      })

  /**
   * Logs all the non-PII values passed to the Buyer Verification SDK.
   */
  private fun logVerificationParams(
    logger: EventLogger,
    params: VerificationParameters
  ) {
    // The action's class name in upper case, for example "CHARGE" for a Charge action.
    val verificationType = params.action.javaClass.simpleName.toUpperCase(Locale.US)
    // Store has no money, so -1 is logged as its amount and null as its currency.
    val amount = when (params.action) {
      is Charge -> params.action.money.amount
      is ChargeAndStore -> params.action.money.amount
      is Store -> -1
    }
    val currencyCode = when (params.action) {
      is Charge -> params.action.money.currencyCode.code
      is ChargeAndStore -> params.action.money.currencyCode.code
      is Store -> null
    }
    // Null unless the identifier is a LocationToken; other identifier types are not logged.
    val locationToken = (params.squareIdentifier as? LocationToken)?.tokenId
    // Only which contact fields are missing is logged, not their values.
    val missingContactFields = params.contact.missingValuesToString()

    logger.log(BuyerVerificationStarted(verificationType = verificationType,
        amount = amount,
        currencyCode = currencyCode,
        locationId = locationToken,
        missingContactFields = missingContactFields))
  }
}
