/*
 * Runs the buyer verification screen as its own activity and carries the outcome back to the
 * caller inside a result Intent. A caller launches it with start, which packs the verification
 * parameters into a parcelable extra. onCreate injects dependencies, hands those parameters to a
 * view-model controller and observes the controller's result LiveData. Each result is encoded as a
 * success flag plus either a success or an error parcelable, and the calling activity decodes it
 * in onActivityResult and passes it to a callback. The application id and event logger state are
 * saved and restored with the instance state.
 */
package sqip.internal.verification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.squareup.moshi.JsonClass
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import sqip.BuyerVerificationResult
import sqip.Callback
import sqip.InAppPaymentsSdk
import sqip.VerificationParameters
import sqip.internal.ActivityComponentProvider
import sqip.internal.AndroidModule
import sqip.internal.SqipActivityDebouncer
import sqip.internal.event.EventLogger
import sqip.internal.event.IapEvent
import sqip.internal.verification.parcelers.VerifyBuyerParametersParcelable
import sqip.verifybuyer.R

internal class BuyerVerificationActivity : AppCompatActivity() {
  companion object {
    /**
     * Key for the application id written in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private const val APPLICATION_ID_KEY = "APPLICATION_ID_KEY"

    /**
     * Used to retrieve the [BuyerVerificationResult]
     * from the Activity intent.
     */
    private const val BUYER_VERIFICATION_SUCCESS_RESULT = "BUYER_VERIFICATION_SUCCESS_RESULT"
    private const val BUYER_VERIFICATION_FAILURE_RESULT = "BUYER_VERIFICATION_FAILURE_RESULT"
    /**
     * Boolean extra that says which of the two result parcelables the Intent carries; if it is
     * absent, the Intent holds no result at all.
     */
    private const val ACTIVITY_RESULT_SUCCESS = "com.squareup.ACTIVITY_RESULT_SUCCESS"

    /** Used to retrieve [VerificationParameters] from the Activity intent. */
    internal const val VERIFY_BUYER_PARAMS_KEY = "VERIFY_BUYER_PARAMS_KEY"

    fun start(
      activity: Activity,
      verificationParameters: VerificationParameters,
      requestCode: Int
    ) {
      // Ignore repeated launches while one is already in progress
      if (!SqipActivityDebouncer.install(activity, BuyerVerificationActivity::class.simpleName!!)) {
        return
      }
      val intent = Intent(activity, BuyerVerificationActivity::class.java)
      // Limits the Intent to the caller's own package.
      intent.setPackage(activity.packageName)
      intent.putExtra(VERIFY_BUYER_PARAMS_KEY, VerifyBuyerParametersParcelable(verificationParameters))

      activity.startActivityForResult(intent, requestCode)
      activity.overridePendingTransition(R.anim.sqip_fade_entrance, R.anim.sqip_fade_exit)
    }

    /**
     * Call this in the [Activity.onActivityResult.requestCode] method in the calling Activity
     * in order to receive the result.
     *
     * @param data The returned data from the Buyer Verification flow.
     * @param callback A method of type [BuyerVerificationResult] that will be invoked when onResult is called.
     */
    fun onActivityResult(data: Intent?, callback: Callback<BuyerVerificationResult>) {
      // This is null when data is null or lacks the flag; then neither branch runs and the
      // callback is never invoked.
      val activityResultSuccess = data?.let { getActivityResultSuccess(it) }

      if (activityResultSuccess == true) {
        // The !! relies on toIntent always writing the success parcelable next to a true flag, and
        // the failure parcelable next to a false one.
        val verificationSuccess = getVerificationSuccess(data!!)
        callback.onResult(
          BuyerVerificationResult.Success(
            hasChallengedUser = verificationSuccess.hasChallengedUser,
            verificationToken = verificationSuccess.verificationToken
          )
        )
      } else if (activityResultSuccess == false) {
        val verificationFailure = getVerificationFailure(data!!)
        callback.onResult(
          BuyerVerificationResult.Error(
            code = verificationFailure.code,
            message = verificationFailure.message,
            debugCode = verificationFailure.debugCode,
            debugMessage = verificationFailure.debugMessage
          )
        )
      }
    }

    private fun getVerificationSuccess(intent: Intent): ParcelableSuccessResult {
      return intent.getParcelableExtra(BUYER_VERIFICATION_SUCCESS_RESULT)!!
    }

    private fun getVerificationFailure(intent: Intent): ParcelableErrorResult {
      return intent.getParcelableExtra(BUYER_VERIFICATION_FAILURE_RESULT)!!
    }

    /**
     * Returns a three-state Boolean?. hasExtra is checked first because getBooleanExtra would
     * report a missing flag as false, which would turn an absent result into an error.
     */
    private fun getActivityResultSuccess(data: Intent) = if (data.hasExtra(ACTIVITY_RESULT_SUCCESS)) {
      data.getBooleanExtra(ACTIVITY_RESULT_SUCCESS, false)
    } else {
      null
    }

    /**
     * Null when the launching Intent lacks the parameters extra; the controller receives that null
     * unchanged.
     */
    private fun getVerificationParams(intent: Intent): VerificationParameters? {
      return intent.getParcelableExtra<VerifyBuyerParametersParcelable>(VERIFY_BUYER_PARAMS_KEY)?.params
    }
  }

  @Inject lateinit var viewModelFactory: BuyerVerificationControllerFactory
  @Inject lateinit var eventLogger: EventLogger

  /**
   * Created lazily through viewModelFactory, so it must not be touched before the inject call in
   * onCreate has filled that field.
   */
  private val activityController: BuyerVerificationController by viewModels { viewModelFactory }

  @Suppress("UnstableApiUsage")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.sqip_activity_buyer_verification)

    // The application is assigned before the component is obtained and injection runs, and
    // injection must come before any use of activityController or eventLogger.
    AndroidModule.app = application
    ActivityComponentProvider.getActivityComponent().inject(this)

    // We only want to update this if it's a new session
    if (savedInstanceState == null) {
      eventLogger.updateCustomThemeAttributes(computeCustomThemeAttributes())
    }

    // Every emitted result ends the screen with RESULT_OK, even for errors, because the outcome
    // travels in the Intent extras. The activity component is cleared before finishing.
    activityController.result.observe(this, { buyerVerificationResult ->
      setResult(Activity.RESULT_OK, buyerVerificationResult.toIntent())
      ActivityComponentProvider.clear()
      finish()
      overridePendingTransition(R.anim.sqip_fade_entrance, R.anim.sqip_fade_exit)
    })

    activityController.onActivityCreated(this, getVerificationParams(intent))
  }

  private fun BuyerVerificationResult.toIntent(): Intent {
    // Success maps to flag true plus a ParcelableSuccessResult, and Error maps to flag false plus
    // a ParcelableErrorResult, matching the keys the companion's onActivityResult reads.
    return when (this) {
      is BuyerVerificationResult.Success -> Intent().apply {
        putExtra(ACTIVITY_RESULT_SUCCESS, true)
        putExtra(
          BUYER_VERIFICATION_SUCCESS_RESULT,
          ParcelableSuccessResult(
            hasChallengedUser = this@toIntent.hasChallengedUser,
            verificationToken = this@toIntent.verificationToken
          )
        )
      }
      is BuyerVerificationResult.Error -> Intent().apply {
        putExtra(ACTIVITY_RESULT_SUCCESS, false)
        putExtra(
          BUYER_VERIFICATION_FAILURE_RESULT,
          ParcelableErrorResult(
            code = code,
            message = message,
            debugCode = debugCode,
            debugMessage = debugMessage
          )
        )
      }
    }
  }

  @Deprecated("Deprecated in Java")
  override fun onBackPressed() {
    // Back does not finish directly; the controller decides the outcome, which then arrives
    // through the result observer.
    activityController.onCancel()
  }

  override fun onSupportNavigateUp(): Boolean {
    activityController.onCancel()
    return true
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Stored so the SDK's application id can be put back when the activity is recreated from saved
    // state.
    outState.putString(APPLICATION_ID_KEY, InAppPaymentsSdk.squareApplicationId)
    eventLogger.onSaveInstanceState(outState)
  }

  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)
    val applicationId = savedInstanceState.getString(APPLICATION_ID_KEY)
    // A missing id leaves the current static value untouched.
    if (applicationId != null) {
      InAppPaymentsSdk.squareApplicationId = applicationId
    }
    eventLogger.onRestoreInstanceState(savedInstanceState)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Logs only when destruction comes from a configuration change, not when the activity is
    // finishing.
    if (isChangingConfigurations) {
      eventLogger.log(IapEvent.CardEntry.ConfigurationChange)
    }
  }

  /**
   * Parcel form of a success result; the companion's onActivityResult rebuilds
   * BuyerVerificationResult.Success from its two fields.
   */
  @Parcelize
  internal data class ParcelableSuccessResult(
    val hasChallengedUser: Boolean,
    val verificationToken: String
  ) : Parcelable

  /**
   * Parcel form of an error result, also annotated so Moshi generates a JSON adapter for it.
   */
  @JsonClass(generateAdapter = true)
  @Parcelize
  internal data class ParcelableErrorResult(
    val code: BuyerVerificationResult.Error.Code,
    val message: String,
    val debugCode: String,
    val debugMessage: String
  ) : Parcelable
}
