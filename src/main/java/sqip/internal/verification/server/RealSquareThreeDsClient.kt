/*
 * Sends buyer-verification requests to the 3DS service through Retrofit and delivers each outcome
 * to a caller's callback as a NetworkResponse. Each public operation wraps its Retrofit call in a
 * lambda and hands it to enqueueCall, which checks connectivity, cancels the call still held from
 * before and enqueues the new one with a NetworkVerificationCallback that turns HTTP and API
 * errors into Failure. Only one call is tracked at a time in activeNetworkCall, so starting an
 * operation abandons the previous one, and cancel drops it.
 */
package sqip.internal.verification.server

import android.content.res.Resources

import com.squareup.moshi.JsonAdapter

import java.util.Locale

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Call

import sqip.BuyerVerificationResult.Error
import sqip.BuyerVerificationResult.Error.Code.NO_NETWORK
import sqip.InAppPaymentsSdk
import sqip.VerificationParameters
import sqip.internal.DeviceInfo
import sqip.internal.NetworkMonitor
import sqip.internal.R
import sqip.internal.verification.convertToDetails
import sqip.internal.verification.convertToUniversalToken
import sqip.internal.verification.models.ChallengeUpdate
import sqip.internal.verification.models.ConnectErrorResponse
import sqip.internal.verification.models.SdkInfo

@Singleton
internal class RealSquareThreeDsClient @Inject constructor(
  private val verificationErrorConverter: JsonAdapter<ConnectErrorResponse>,
  private val squareThreeDsService: SquareThreeDsService,
  private val networkMonitor: NetworkMonitor,
  private val resources: Resources,
  private val deviceInfo: DeviceInfo,
  @Named("speleoId") private val speleoId: String
) : SquareThreeDsClient {
  /**
   * Holds the last call enqueued; it is kept after completion until the next enqueueCall replaces
   * it or cancel clears it.
   */
  private var activeNetworkCall: Call<*>? = null

  override fun createVerification(
    params: VerificationParameters,
    callback: NetworkResponseCallback<VerificationResponse>
  ) {
    // The request is only built inside the lambda, so when offline no request object is made and
    // device info is never captured.
    enqueueCall(callback) {
      squareThreeDsService.createVerifyBuyerToken(
          CreateVerificationRequest(
              InAppPaymentsSdk.squareApplicationId,
              params.squareIdentifier.convertToUniversalToken(),
              params.paymentSourceId,
              params.convertToDetails(),
              deviceInfo.captureDeviceInfo()
          ),
          speleoId
      )
    }
  }

  override fun updateVerification(
    token: String,
    challengeUpdates: List<ChallengeUpdate>,
    callback: NetworkResponseCallback<VerificationResponse>
  ) {
    enqueueCall(callback) {
      // The token goes both into the URL path and into the request body.
      squareThreeDsService.updateVerifyBuyerToken(
          token,
          UpdateVerificationRequest(
              InAppPaymentsSdk.squareApplicationId,
              token,
              challengeUpdates
          ),
          speleoId
      )
    }
  }

  override fun authenticate(
    token: String,
    sdkInfo: SdkInfo,
    protocolVersion: String,
    callback: NetworkResponseCallback<ThreeDsAuthenticateResponse>
  ) {
    enqueueCall(callback) {
      squareThreeDsService.authenticate(
          token = token,
          authenticateRequest = ThreeDsAuthenticateRequest(
              InAppPaymentsSdk.squareApplicationId,
              token,
              sdkInfo
          ),
          speleoId = speleoId
      )
    }
  }

  private fun <T : ResponseWithErrors> enqueueCall(
    callback: NetworkResponseCallback<T>,
    createCall: () -> Call<T>
  ) {
    // When offline the callback runs at once on the calling thread with a NO_NETWORK failure,
    // whose debugCode becomes "buyer_verification_no_network"; activeNetworkCall is left as it
    // was.
    if (!networkMonitor.isConnected()) {
      val errorMessage = resources.getString(R.string.sqip_error_message_no_network)
      val errorCode = NO_NETWORK
      val networkError = Error(
          code = errorCode,
          message = errorMessage,
          debugCode = "buyer_verification_${errorCode.name.toLowerCase(Locale.US)}",
          debugMessage = errorMessage
      )
      return callback(networkError.asNetworkResponse())
    }

    // Cancelling before replacing keeps at most one request from this client in flight.
    activeNetworkCall?.cancel()

    activeNetworkCall = createCall()
        .also { call ->
          call.enqueue(
              NetworkVerificationCallback<T>(
                  callback,
                  resources,
                  verificationErrorConverter
              )
          )
        }
  }

  override fun cancel() {
    // Nulling the field keeps a later enqueueCall from cancelling an already cancelled call.
    activeNetworkCall?.cancel()
    activeNetworkCall = null
  }
}
