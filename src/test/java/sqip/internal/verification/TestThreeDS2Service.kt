/*
 * Scripted ThreeDS2Service for tests. It stores the UI customization from initialize and the
 * challenge parameters from doChallenge so tests can inspect them. It reports fixed warnings and a
 * fixed version, and answers each challenge through challengeOutcome, which by default completes
 * with status Y.
 */
package sqip.internal.verification

import android.app.Activity
import android.content.Context
import sqip.internal.verification.threeds.ThreeDS2Service
import sqip.internal.verification.threeds.security.Warning
import sqip.internal.verification.threeds.transaction.AuthenticationRequestParameters
import sqip.internal.verification.threeds.transaction.Transaction
import sqip.internal.verification.threeds.transaction.challenge.ChallengeParameters
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver
import sqip.internal.verification.threeds.ui.ProgressView
import sqip.internal.verification.threeds.ui.UiCustomization

/** A test's own 3DS service, behind the licence check: records what it is given, answers as told. */
internal class TestThreeDS2Service(
  private val warnings: List<Warning> = emptyList(),
  private val challengeOutcome: (ChallengeStatusReceiver) -> Unit =
    { it.completed(ChallengeStatusReceiver.CompletionEvent("sdk-transaction", "Y")) }
) : ThreeDS2Service {
  var uiCustomization: UiCustomization? = null
  var challengeParameters: ChallengeParameters? = null

  override fun initialize(context: Context, uiCustomization: UiCustomization) {
    // Kept as given; callerThemeReachesAnalyticsAndThreeDsUi reads its colors.
    this.uiCustomization = uiCustomization
  }

  override fun getWarnings() = warnings

  override fun getSDKVersion() = "test"

  // Every transaction reports fixed request parameters and echoes only the message version it was
  // created with.
  override fun createTransaction(directoryServerID: String, messageVersion: String) = object : Transaction {
    override val authenticationRequestParameters = AuthenticationRequestParameters(
      "device-data", messageVersion, "sdk-app", "ephemeral-key", "reference", "sdk-transaction"
    )

    override fun getProgressView(activity: Activity) = object : ProgressView {
      // The progress view only tracks its shown flag; nothing is drawn.
      private var shown = false
      override fun showProgress() { shown = true }
      override fun hideProgress() { shown = false }
      override fun isProgressShown() = shown
    }

    override fun doChallenge(
      activity: Activity?,
      challengeParameters: ChallengeParameters,
      challengeStatusReceiver: ChallengeStatusReceiver,
      timeOut: Int
    ) {
      // Stored before the outcome fires, so the parameters are already visible to whatever the
      // outcome triggers.
      this@TestThreeDS2Service.challengeParameters = challengeParameters
      // Runs on the caller's thread, inside doChallenge.
      challengeOutcome(challengeStatusReceiver)
    }

    override fun close() = Unit
  }

  override fun cleanup(context: Context) = Unit
}
