package sqip.internal.verification.threeds.transaction

import android.app.Activity
import androidx.annotation.MainThread
import sqip.internal.verification.threeds.exceptions.InvalidInputException
import sqip.internal.verification.threeds.exceptions.SdkRuntimeException
import sqip.internal.verification.threeds.transaction.challenge.ChallengeParameters
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver
import sqip.internal.verification.threeds.ui.ProgressView

internal interface Transaction {

  /**
   * Get the [AuthenticationRequestParameters] used in the authentication request.
   */
  @get:Throws(SdkRuntimeException::class)
  val authenticationRequestParameters: AuthenticationRequestParameters

  /**
   * Get the user interface [ProgressView] to be displayed while processing messages.
   *
   * @param activity the adapted Activity.
   * @return a [ProgressView] to be displayed.
   */
  @MainThread
  @Throws(SdkRuntimeException::class, InvalidInputException::class)
  fun getProgressView(activity: Activity): ProgressView

  /**
   * Perform a challenge for the associated transaction.
   *
   * @param activity is reference to the activity
   * @param challengeParameters information used for providing information to the Challenge UI
   * @param challengeStatusReceiver the listener performing UI challenge callbacks
   * @param timeOut the challenge timeout
   */
  @Throws(SdkRuntimeException::class, InvalidInputException::class)
  fun doChallenge(
    activity: Activity?,
    challengeParameters: ChallengeParameters,
    challengeStatusReceiver: ChallengeStatusReceiver,
    timeOut: Int
  )

  /**
   * Alerts the SDK of the end of the use of the associated transaction instance.
   */
  @Throws(SdkRuntimeException::class)
  fun close()
}
