package sqip.internal.verification.server

import android.content.res.Resources

import com.squareup.moshi.JsonAdapter

import java.util.Locale

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response

import sqip.BuyerVerificationResult.Error
import sqip.BuyerVerificationResult.Error.Code.UNSUPPORTED_SDK_VERSION
import sqip.BuyerVerificationResult.Error.Code.USAGE_ERROR
import sqip.internal.R
import sqip.internal.verification.models.ConnectError
import sqip.internal.verification.models.ConnectError.Code.UNSUPPORTED_CLIENT_VERSION
import sqip.internal.verification.models.ConnectErrorResponse
import sqip.internal.verification.toError

/**
 * Adapts a Retrofit callback to a NetworkResponseCallback. Transport failures, HTTP errors and API
 * errors inside a 2xx body all end as one Success or Failure.
 */
internal class NetworkVerificationCallback<T : ResponseWithErrors>(
  val callback: NetworkResponseCallback<T>,
  private val resources: Resources,
  private val verificationErrorConverter: JsonAdapter<ConnectErrorResponse>
) : retrofit2.Callback<T> {
  override fun onFailure(
    call: Call<T>,
    t: Throwable
  ) {
    // Transport failures never reach the server's error list, so the Throwable itself is turned
    // into a localized Error.
    callback(t.toError(resources).asNetworkResponse())
  }

  override fun onResponse(
    call: Call<T>,
    response: Response<T>
  ) {
    if (response.isSuccessful) {
      val responseBody = response.body()!!
      val errors = responseBody.errors
      // A 2xx body can still carry API errors; only a null or empty list counts as success.
      if (errors.isNullOrEmpty()) {
        // Success with no errors
        callback(responseBody.asNetworkResponse())
      } else {
        // Success with 1 or more API errors - report the first and ignore the rest
        callback(errors.first().toError().asNetworkResponse())
      }
    } else {
      // Non-2xx responses carry their error list in the error body, which is parsed with the
      // ConnectErrorResponse adapter rather than the typed body.
      val body = response.errorBody()!!
      callback(body.toError().asNetworkResponse())
    }
  }

  /**
   * Returns an [Error] summarizing the errors returned by the API.
   * If the response body cannot be parsed, the parsing exception is converted into an error.
   * If the response body is parsed, but contains no [ConnectError]s, an error with
   * [USAGE_ERROR] will be returned.
   * If the response body is successfully parsed and there is at least one [ConnectError],
   * the first error will be returned.
   */
  private fun ResponseBody.toError(): Error {
    return try {
      val response = verificationErrorConverter.fromJson(source())
      val errors = response?.errors
      if (errors.isNullOrEmpty()) {
        emptyResponseError()
      } else {
        errors.first().toError()
      }
    } catch (e: Exception) {
      // Error response with a body we can't parse
      e.toError(resources)
    }
  }

  private fun ConnectError.toError(): Error {
    // Locale.US keeps the lower-casing independent of the device locale; a code of "INVALID_TOKEN"
    // gives debugCode "buyer_verification_invalid_token".
    val debugCode = code.toLowerCase(Locale.US)
    // Only an unsupported client version gets its own code; every other server code is reported as
    // USAGE_ERROR.
    return if (codeAsEnum() == UNSUPPORTED_CLIENT_VERSION) {
      Error(
          code = UNSUPPORTED_SDK_VERSION,
          message = resources.getString(R.string.sqip_error_message_unsupported_client_version),
          debugCode = "buyer_verification_$debugCode",
          debugMessage = resources.getString(R.string.sqip_debug_message_unsupported_client_version)
      )
    } else {
      Error(
          code = USAGE_ERROR,
          message = resources.getString(
              R.string.sqip_developer_error_message, debugCode
          ),
          debugCode = "buyer_verification_$debugCode",
          debugMessage = this.toString()
      )
    }
  }

  /**
   * Used when an error body parses but lists no errors, so callers still get a Failure with a
   * distinct debug code.
   */
  private fun emptyResponseError(): Error {
    val publicErrorCode = "unexpected_empty_response_error_list"
    return Error(
        code = USAGE_ERROR,
        message = resources.getString(R.string.sqip_developer_error_message, publicErrorCode),
        debugCode = "buyer_verification_$publicErrorCode",
        debugMessage = resources.getString(R.string.sqip_debug_message_unexpected, publicErrorCode)
    )
  }
}
