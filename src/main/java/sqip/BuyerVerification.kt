package sqip

import android.app.Activity
import android.content.Intent
import sqip.internal.verification.BuyerVerificationActivity

/** Public entry point of buyer verification. */
object BuyerVerification {
  /** Starts verification; the result arrives in [activity]'s onActivityResult under [requestCode]. */
  @JvmStatic
  fun verify(
    activity: Activity,
    parameters: VerificationParameters,
    requestCode: Int
  ) {
    BuyerVerificationActivity.start(activity, parameters, requestCode)
  }

  /** Call from onActivityResult with the returned data to receive the result. */
  @JvmStatic
  fun handleActivityResult(
    data: Intent?,
    callback: Callback<BuyerVerificationResult>
  ) {
    BuyerVerificationActivity.onActivityResult(data, callback)
  }
}
