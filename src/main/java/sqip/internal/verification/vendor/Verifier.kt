/*
 * Declares the contract for running one 3DS verification and reporting its outcome through a
 * callback. The extensions wrap a status as Success or an error as Failure.
 */
package sqip.internal.verification.vendor

import android.app.Activity
import javax.inject.Provider
import sqip.BuyerVerificationResult
import sqip.internal.verification.models.ThreeDsVerification
import sqip.internal.verification.models.ThreeDsVerificationStatus
import sqip.internal.verification.threeds.ui.UiCustomization

internal interface Verifier {
  /**
   * The activity comes through a Provider that can yield null, so an implementation must handle
   * having no activity.
   */
  fun verify(
    activityProvider: Provider<Activity?>,
    verification: ThreeDsVerification,
    uiCustomization: UiCustomization,
    verificationToken: String,
    callback: (ThreeDsVerificationResponse) -> Unit
  )
}

internal fun ThreeDsVerificationStatus.asResponse(): ThreeDsVerificationResponse.Success {
  return ThreeDsVerificationResponse.Success(this)
}

internal fun BuyerVerificationResult.Error.asResponse(): ThreeDsVerificationResponse.Failure {
  return ThreeDsVerificationResponse.Failure(this)
}
