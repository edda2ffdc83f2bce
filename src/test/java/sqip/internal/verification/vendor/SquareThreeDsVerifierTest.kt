/*
 * Drives SquareThreeDsVerifier.verify with a TestThreeDS2Service, a RulesFakeClient that returns a
 * fixed authenticate response, and an executor that runs each scheduled action at once while
 * recording the time it was asked for. The verify helper builds a new verifier for each call and
 * requires exactly one delivered response. The tests cover how each transaction status maps to a
 * response, the challenge path, the pass-through of a failed call, and how high-severity security
 * warnings behave on each endpoint. NetworkMode.endpoint is global state that one test changes, so
 * tearDown sets it back to PRODUCTION.
 */
package sqip.internal.verification.vendor

import android.app.Activity
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sqip.BuyerVerificationResult.Error
import sqip.BuyerVerificationResult.Error.Code.FAILED
import sqip.internal.DelayedExecutor
import sqip.internal.NetworkMode
import sqip.internal.event.IapEvent.BuyerVerification.ThreeDSSecurityWarning
import sqip.internal.verification.RulesEventLogger
import sqip.internal.verification.RulesFakeClient
import sqip.internal.verification.TestThreeDS2Service
import sqip.internal.verification.models.ThreeDsTransactionStatus
import sqip.internal.verification.models.ThreeDsVerification
import sqip.internal.verification.models.ThreeDsVerificationStatus
import sqip.internal.verification.server.SquareThreeDsClient.NetworkResponse
import sqip.internal.verification.server.ThreeDsAuthenticateResponse
import sqip.internal.verification.threeds.security.Severity
import sqip.internal.verification.threeds.security.Warning
import sqip.internal.verification.threeds.transaction.challenge.ChallengeParameters
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver
import sqip.internal.verification.threeds.ui.UiCustomization

@RunWith(RobolectricTestRunner::class)
class SquareThreeDsVerifierTest {
  /**
   * Built through setup(), so the activity is created, started and resumed. It supplies the
   * resources for VerifierEventLogger and is what the default provider returns.
   */
  private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
  private val logger = RulesEventLogger()
  private val scheduledAt = mutableListOf<Long>()
  /**
   * Runs the action on the calling thread before returning, so the verifier's callback fires
   * inside verify() and the helper can check the result list straight away. The at value is only
   * recorded, which lets tests check the delay that was requested.
   */
  private val immediate = object : DelayedExecutor {
    override fun execute(at: Long, action: () -> Unit) {
      scheduledAt += at
      action()
    }
  }

  /**
   * Runs after each test. Without it, the SANDBOX switch in the warnings test would let
   * high-severity warnings pass in any test that runs later.
   */
  @After fun tearDown() {
    NetworkMode.endpoint = NetworkMode.Endpoint.PRODUCTION
  }

  /**
   * The three IDs here reappear in the ChallengeParameters that the challenge case checks. The
   * last two arguments are null.
   */
  private fun authenticated(status: ThreeDsTransactionStatus): NetworkResponse<ThreeDsAuthenticateResponse> =
    NetworkResponse.Success(ThreeDsAuthenticateResponse("server-trans", status, "acs-trans", "acs-ref", null, null))

  private fun verify(
    service: TestThreeDS2Service,
    client: RulesFakeClient,
    provider: Provider<Activity?> = Provider { activity }
  ): ThreeDsVerificationResponse {
    val results = mutableListOf<ThreeDsVerificationResponse>()
    SquareThreeDsVerifier(service, VerifierEventLogger(logger, activity.resources), client, immediate)
        .verify(provider, ThreeDsVerification(ThreeDsVerificationStatus.PENDING, "st", "ds", "2.1.0"),
            UiCustomization(), "tok") { results += it }
    // Zero results would mean the callback never fired, and two would mean a double answer. Both
    // fail here.
    assertEquals(1, results.size)
    return results.single()
  }

  @Test fun transactionStatusMapping() {
    val expected = mapOf(
        "Y" to ThreeDsVerificationStatus.AUTHENTICATED, "A" to ThreeDsVerificationStatus.AUTHENTICATED,
        "R" to ThreeDsVerificationStatus.REJECTED, "N" to ThreeDsVerificationStatus.COMPLETED,
        "U" to ThreeDsVerificationStatus.COMPLETED, "D" to ThreeDsVerificationStatus.COMPLETED)
    // "C" is left out because it starts a challenge instead of answering directly, and it is
    // tested below. For example, "A" must give Success(AUTHENTICATED) and "U" must give
    // Success(COMPLETED).
    ThreeDsTransactionStatus.values().filter { it.value != "C" }.forEach { status ->
      val before = System.currentTimeMillis()
      // Cleared for each status, so single() proves that exactly one action was scheduled in this
      // run.
      scheduledAt.clear()
      // The status value is the assertion message, so a failure names the status that mapped
      // wrongly.
      assertEquals(status.value, ThreeDsVerificationResponse.Success(expected.getValue(status.value)),
          verify(TestThreeDS2Service(), RulesFakeClient(authenticated(status))))
      // The progress view stays up for at least two seconds before the answer is delivered.
      assertTrue(scheduledAt.single() >= before + 2000)
    }

    // C: the challenge runs with the server's values and its receiver decides the outcome.
    val challenged = TestThreeDS2Service { it.cancelled() }
    assertEquals(ThreeDsVerificationResponse.Success(ThreeDsVerificationStatus.CANCELED),
        verify(challenged, RulesFakeClient(authenticated(ThreeDsTransactionStatus.CHALLENGE_REQUIRED))))
    // The authenticate IDs are passed on in this order: server transaction ID first, ACS reference
    // second, ACS transaction ID last.
    assertEquals(ChallengeParameters("server-trans", "acs-ref", "", "acs-trans"), challenged.challengeParameters)

    // C with the activity gone by then: CANCELED without a challenge.
    var current: Activity? = activity
    val noActivity = TestThreeDS2Service { throw AssertionError("challenge without an activity") }
    assertEquals(ThreeDsVerificationResponse.Success(ThreeDsVerificationStatus.CANCELED),
        verify(noActivity, RulesFakeClient(authenticated(ThreeDsTransactionStatus.CHALLENGE_REQUIRED)) { current = null },
            Provider { current }))

    // A failed authenticate call is passed on as it is.
    val error = Error(FAILED, "m", "d", "dm")
    // The same code, message, debug code and debug message come back inside a Failure, unchanged.
    assertEquals(ThreeDsVerificationResponse.Failure(error), verify(TestThreeDS2Service(), RulesFakeClient(NetworkResponse.Failure(error))))
  }

  @Test fun highSeverityWarningStopsOnlyInProduction() {
    // One HIGH and one LOW warning. Only the HIGH one should stop the verification and appear in
    // the debug message, but both are logged, in order.
    val warnings = listOf(Warning("SW01", "rooted", Severity.HIGH), Warning("SW02", "debuggable", Severity.LOW))
    val client = RulesFakeClient(authenticated(ThreeDsTransactionStatus.AUTHENTICATED))
    val error = (verify(TestThreeDS2Service(warnings), client) as ThreeDsVerificationResponse.Failure).error
    assertEquals(listOf(FAILED, "Security Checks Failed"), listOf(error.code, error.debugCode))
    assertTrue(error.debugMessage, "SW01" in error.debugMessage && "SW02" !in error.debugMessage)
    // Zero authenticate calls shows that the warning check runs before the server is contacted.
    assertEquals(0, client.authenticateCalls)
    assertEquals(listOf("SW01", "SW02"), logger.events.map { (it as ThreeDSSecurityWarning).warningId })

    // In SANDBOX, the same HIGH warning no longer stops the verification.
    NetworkMode.endpoint = NetworkMode.Endpoint.SANDBOX
    assertEquals(ThreeDsVerificationResponse.Success(ThreeDsVerificationStatus.AUTHENTICATED),
        verify(TestThreeDS2Service(warnings), client))
    // The client is shared between both runs. A count of one means the production run made no call
    // and the sandbox run made one.
    assertEquals(1, client.authenticateCalls)
  }
}
