/*
 * Checks that VerificationCallbackAdapter, used through its ChallengeStatusReceiver, turns each
 * challenge outcome into one ThreeDsVerificationResponse and runs its cleanup block first. Each
 * case builds a fresh adapter whose response callback and cleanup block both append to the same
 * list, so the test sees both the results and their order.
 */
package sqip.internal.verification.vendor

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sqip.BuyerVerificationResult.Error
import sqip.BuyerVerificationResult.Error.Code.FAILED
import sqip.internal.verification.models.ThreeDsVerificationStatus
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.ProtocolErrorEvent

@RunWith(RobolectricTestRunner::class)
class VerificationCallbackAdapterTest {
  /**
   * Builds an event with code "203" and description "Data element invalid". The expected errors
   * use the description as the message, "buyer_verification_203" as the debug code and the details
   * as the debug message, or "" when the details are null.
   */
  private fun protocolError(details: String?) = ProtocolErrorEvent(
      ProtocolErrorEvent.ErrorMessage("203", "C", "Data element invalid", details, "Erro", "2.1.0"), "sdk-trans")

  @Test fun challengeOutcomesCleanUpThenAnswer() {
    // A completion with status "Y" gives COMPLETED here, whereas an authenticate answer of "Y"
    // gives AUTHENTICATED in SquareThreeDsVerifierTest. A runtime error ("E7", "boom") gives the
    // message "boom", the debug code "buyer_verification_E7" and the debug message "boom".
    val cases = listOf<Pair<(ChallengeStatusReceiver) -> Unit, ThreeDsVerificationResponse>>(
        { r: ChallengeStatusReceiver -> r.completed(ChallengeStatusReceiver.CompletionEvent("sdk-trans", "Y")) } to
            ThreeDsVerificationResponse.Success(ThreeDsVerificationStatus.COMPLETED),
        { r: ChallengeStatusReceiver -> r.cancelled() } to
            ThreeDsVerificationResponse.Success(ThreeDsVerificationStatus.CANCELED),
        { r: ChallengeStatusReceiver -> r.timedout() } to ThreeDsVerificationResponse.Failure(Error(FAILED,
            "The verification challenge timed out.", "Timed out", "The verification challenge timed out.")),
        { r: ChallengeStatusReceiver -> r.protocolError(protocolError("field x")) } to ThreeDsVerificationResponse.Failure(
            Error(FAILED, "Data element invalid", "buyer_verification_203", "field x")),
        { r: ChallengeStatusReceiver -> r.protocolError(protocolError(null)) } to ThreeDsVerificationResponse.Failure(
            Error(FAILED, "Data element invalid", "buyer_verification_203", "")),
        { r: ChallengeStatusReceiver -> r.runtimeError(ChallengeStatusReceiver.RuntimeErrorEvent("E7", "boom")) } to
            ThreeDsVerificationResponse.Failure(Error(FAILED, "boom", "buyer_verification_E7", "boom")))
    cases.forEach { (trigger, expected) ->
      val calls = mutableListOf<Any>()
      val adapter = VerificationCallbackAdapter({ calls += it }, RuntimeEnvironment.getApplication().resources) {
        calls += "cleanup"
      }
      trigger(adapter.asChallengeStatusReceiver())
      // Exactly two entries with cleanup first means cleanup runs once and before the answer is
      // delivered.
      assertEquals(listOf("cleanup", expected), calls)
    }
  }
}
