/*
 * Unit-tests BuyerVerificationController by feeding it server responses directly and watching what
 * it asks of a recording client, a capturing verifier and an in-memory event logger. Each test
 * calls onResponse through respond, which drains the main looper before any assertion. It then
 * checks the updates sent, the verifications handed to the verifier, the last logged event and the
 * final result. The verifier keeps its callback, so a test can answer it later, after checking
 * that nothing was sent in the meantime.
 */
package sqip.internal.verification

import android.app.Activity
import android.os.Bundle
import android.os.Looper.getMainLooper
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sqip.BuyerAction
import sqip.BuyerVerificationResult
import sqip.Contact
import sqip.Currency
import sqip.Money
import sqip.SquareIdentifier
import sqip.VerificationParameters
import sqip.internal.event.EventLogger
import sqip.internal.event.IapEvent
import sqip.internal.event.IapEvent.BuyerVerification.BuyerVerificationChallengePending
import sqip.internal.verification.models.ChallengeUpdate
import sqip.internal.verification.models.SdkInfo
import sqip.internal.verification.models.ThreeDsVerification
import sqip.internal.verification.models.ThreeDsVerificationStatus
import sqip.internal.verification.models.VerificationChallenge
import sqip.internal.verification.models.VerificationChallenge.ChallengeStatus
import sqip.internal.verification.models.VerificationChallenge.ChallengeType.SQUARE_THREEDS
import sqip.internal.verification.models.VerificationChallenge.ChallengeType.UNKNOWN_CHALLENGE_TYPE
import sqip.internal.verification.models.VerificationStatus
import sqip.internal.verification.server.NetworkResponseCallback
import sqip.internal.verification.server.SquareThreeDsClient
import sqip.internal.verification.server.SquareThreeDsClient.NetworkResponse
import sqip.internal.verification.server.ThreeDsAuthenticateResponse
import sqip.internal.verification.server.VerificationResponse
import sqip.internal.verification.threeds.ui.UiCustomization
import sqip.internal.verification.vendor.ThreeDsVerificationResponse
import sqip.internal.verification.vendor.Verifier

/** Records updates and authenticate calls; authenticate answers [authenticateAnswer] at once. */
internal class RulesFakeClient(
  private val authenticateAnswer: NetworkResponse<ThreeDsAuthenticateResponse>? = null,
  private val onAuthenticate: () -> Unit = {}
) : SquareThreeDsClient {
  // Each updateVerification call appends its token and updates here; the callback is never
  // invoked, so the controller only moves on when a test calls respond.
  val updates = mutableListOf<Pair<String, List<ChallengeUpdate>>>()
  var authenticateCalls = 0

  override fun createVerification(
    params: VerificationParameters,
    callback: NetworkResponseCallback<VerificationResponse>
  ) = Unit

  override fun updateVerification(
    token: String,
    challengeUpdates: List<ChallengeUpdate>,
    callback: NetworkResponseCallback<VerificationResponse>
  ) {
    updates += token to challengeUpdates
  }

  override fun authenticate(
    token: String,
    sdkInfo: SdkInfo,
    protocolVersion: String,
    callback: NetworkResponseCallback<ThreeDsAuthenticateResponse>
  ) {
    // Counts the call, runs the hook, then answers synchronously with the preset response.
    authenticateCalls++
    onAuthenticate()
    callback(authenticateAnswer!!)
  }

  override fun cancel() = Unit
}

internal class RulesEventLogger : EventLogger {
  /**
   * Keeps every logged event in order, so events.last() is the most recent one.
   */
  val events = mutableListOf<IapEvent>()
  override fun log(event: IapEvent) {
    events += event
  }
  override fun updateCustomThemeAttributes(attributes: String) = Unit
  override fun onSaveInstanceState(outState: Bundle) = Unit
  override fun onRestoreInstanceState(savedInstanceState: Bundle) = Unit
  override fun uploadLogs() = Unit
}

@RunWith(RobolectricTestRunner::class)
class BuyerVerificationControllerTest {
  private val client = RulesFakeClient()
  private val logger = RulesEventLogger()
  private val verified = mutableListOf<ThreeDsVerification>()
  /**
   * Set by each verify call to the controller's callback; a test invokes it to play the verifier's
   * answer.
   */
  private var verifierCallback: ((ThreeDsVerificationResponse) -> Unit)? = null
  private val verifier = object : Verifier {
    override fun verify(
      activityProvider: Provider<Activity?>,
      verification: ThreeDsVerification,
      uiCustomization: UiCustomization,
      verificationToken: String,
      callback: (ThreeDsVerificationResponse) -> Unit
    ) {
      verified += verification
      verifierCallback = callback
    }
  }
  private lateinit var controller: BuyerVerificationController

  @Before fun setUp() {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
    // The Provider returns the same verifier object every time, so verified and verifierCallback
    // see every verify call.
    controller = BuyerVerificationController(client, Provider { verifier }, logger, activity.resources)
    // Starts the controller's flow with a charge of 100 in USD for source cnon:card; the responses
    // in each test answer this flow.
    controller.onActivityCreated(activity, VerificationParameters("cnon:card", BuyerAction.Charge(
        Money(100, Currency.USD)), SquareIdentifier.LocationToken("loc"), Contact.Builder().build("Ann")))
  }

  private fun respond(status: VerificationStatus, challenges: List<VerificationChallenge>? = null) {
    // The token is always tok and errors are null, so each test varies only the status and the
    // challenges.
    controller.onResponse(NetworkResponse.Success(VerificationResponse("tok", status, challenges, null)))
    shadowOf(getMainLooper()).idle()
  }

  /**
   * The other fields derive from status alone, e.g. PENDING gives "st-PENDING" as the second
   * field, so two calls with one status build equal values.
   */
  private fun threeDs(status: ThreeDsVerificationStatus) = ThreeDsVerification(status, "st-$status", "ds", "2.1.0")

  @Test fun pendingWithIncompleteChallengeRunsVerifierThenSendsItsOutcome() {
    respond(VerificationStatus.PENDING, listOf(
        VerificationChallenge(SQUARE_THREEDS, ChallengeStatus.COMPLETED, null, threeDs(ThreeDsVerificationStatus.COMPLETED)),
        VerificationChallenge(SQUARE_THREEDS, ChallengeStatus.PENDING, null, threeDs(ThreeDsVerificationStatus.PENDING))))
    // Only the PENDING challenge reaches the verifier; the COMPLETED one is passed over.
    assertEquals(listOf(threeDs(ThreeDsVerificationStatus.PENDING)), verified)
    assertEquals(BuyerVerificationChallengePending(1, 2), logger.events.last())
    // Nothing is sent while the verifier has not answered.
    assertEquals(emptyList<Any>(), client.updates)

    verifierCallback!!(ThreeDsVerificationResponse.Success(ThreeDsVerificationStatus.AUTHENTICATED))
    // The outcome goes back as one update under the token: the pending challenge's verification
    // with only its status changed to AUTHENTICATED.
    assertEquals(listOf("tok" to listOf(ChallengeUpdate(SQUARE_THREEDS,
        threeDs(ThreeDsVerificationStatus.PENDING).copy(status = ThreeDsVerificationStatus.AUTHENTICATED)))),
        client.updates)
    respond(VerificationStatus.COMPLETED)
    // A COMPLETED status after a challenge ends in Success with hasChallengedUser true and the
    // same token.
    assertEquals(BuyerVerificationResult.Success(true, "tok"), controller.result.value)
  }

  @Test fun nothingLeftToTryOrUnknownStatusSendsFailedUpdate() {
    // The update the controller sends when it cannot run a verifier: unknown type, FAILED status
    // and empty strings.
    val failed = "tok" to listOf(ChallengeUpdate(UNKNOWN_CHALLENGE_TYPE,
        ThreeDsVerification(ThreeDsVerificationStatus.FAILED, "", "", "")))
    respond(VerificationStatus.PENDING, null)
    // None of these can run: one has an unknown type, one lacks a verification, and one is already
    // completed.
    respond(VerificationStatus.PENDING, listOf(
        VerificationChallenge(UNKNOWN_CHALLENGE_TYPE, ChallengeStatus.PENDING, null, threeDs(ThreeDsVerificationStatus.PENDING)),
        VerificationChallenge(SQUARE_THREEDS, ChallengeStatus.PENDING, null, null),
        VerificationChallenge(SQUARE_THREEDS, ChallengeStatus.COMPLETED, null, threeDs(ThreeDsVerificationStatus.COMPLETED))))
    respond(VerificationStatus.UNKNOWN_VERIFICATION_STATUS)
    // Null challenges, unusable challenges and an unknown status each send the same failed update
    // once.
    assertEquals(listOf(failed, failed, failed), client.updates)
    assertEquals(emptyList<Any>(), verified)
    // Sending a failed update does not settle the result by itself.
    assertNull(controller.result.value)
  }

  @Test fun canceledStatusEndsWithCanceledError() {
    // CANCELED maps straight to an error, with no update sent to the server.
    respond(VerificationStatus.CANCELED)
    val error = controller.result.value as BuyerVerificationResult.Error
    assertEquals(BuyerVerificationResult.Error.Code.CANCELED, error.code)
    assertEquals("buyer_verification_canceled", error.debugCode)
    assertEquals(emptyList<Any>(), client.updates)
  }
}
