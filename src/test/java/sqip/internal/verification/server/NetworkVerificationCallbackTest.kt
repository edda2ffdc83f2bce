/*
 * Tests how NetworkVerificationCallback turns a Retrofit Response into a NetworkResponse.
 * Successful bodies pass through unless they carry errors. Error bodies are parsed as
 * ConnectErrorResponse into BuyerVerificationResult errors with user and debug texts. Each case
 * calls onResponse directly and reads the result the callback hands back.
 */
package sqip.internal.verification.server

import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import retrofit2.Response
import sqip.BuyerVerificationResult.Error
import sqip.BuyerVerificationResult.Error.Code.UNSUPPORTED_SDK_VERSION
import sqip.BuyerVerificationResult.Error.Code.USAGE_ERROR
import sqip.internal.verification.models.ConnectError
import sqip.internal.verification.models.ConnectErrorResponse
import sqip.internal.verification.models.VerificationStatus
import sqip.internal.verification.server.SquareThreeDsClient.NetworkResponse

@RunWith(RobolectricTestRunner::class)
class NetworkVerificationCallbackTest {
  @Suppress("UNCHECKED_CAST")
  private val call = Proxy.newProxyInstance(Call::class.java.classLoader, arrayOf(Call::class.java)) { _, _, _ -> null }
      as Call<VerificationResponse>

  private fun answer(response: Response<VerificationResponse>): NetworkResponse<VerificationResponse> {
    // Set synchronously by the callback inside onResponse; the !! fails the test if it was not
    // set.
    var result: NetworkResponse<VerificationResponse>? = null
    NetworkVerificationCallback<VerificationResponse>({ result = it }, RuntimeEnvironment.getApplication().resources,
        Moshi.Builder().build().adapter(ConnectErrorResponse::class.java)).onResponse(call, response)
    return result!!
  }

  private fun errorBody(code: Int, json: String) = answer(Response.error(code, json.toResponseBody("application/json".toMediaType())))

  /**
   * The user-facing text for a usage error, ending with the lowercased error code.
   */
  private fun developerMessage(code: String) =
    "Something went wrong. Please contact the developer of this app and provide them with this error code: $code"

  @Test fun successBodyWithErrorsReportsTheFirst() {
    // An empty errors list still counts as success.
    val ok = VerificationResponse("tok", VerificationStatus.COMPLETED, null, emptyList())
    assertEquals(NetworkResponse.Success(ok), answer(Response.success(ok)))

    val first = ConnectError("INVALID_VALUE", "bad", "amount", ConnectError.Category.INVALID_REQUEST_ERROR)
    val second = ConnectError("NOT_AUTHORIZED", null, null, ConnectError.Category.AUTHENTICATION_ERROR)
    // Only the first error is reported: INVALID_VALUE becomes invalid_value in the message and
    // buyer_verification_invalid_value as the debug code, with the error's toString as the debug
    // message.
    assertEquals(NetworkResponse.Failure<VerificationResponse>(Error(USAGE_ERROR, developerMessage("invalid_value"),
        "buyer_verification_invalid_value", first.toString())),
        answer(Response.success(ok.copy(errors = listOf(first, second)))))
  }

  @Test fun errorBodyMapping() {
    // HTTP 426 with UNSUPPORTED_CLIENT_VERSION maps to its own code and fixed texts.
    assertEquals(NetworkResponse.Failure<VerificationResponse>(Error(UNSUPPORTED_SDK_VERSION,
        "This version of the app is no longer supported. Please update the app.",
        "buyer_verification_unsupported_client_version",
        "The server no longer supports this version of the SDK.")),
        errorBody(426, """{"errors":[{"code":"UNSUPPORTED_CLIENT_VERSION","category":"INVALID_REQUEST_ERROR"}]}"""))

    // A body that is not JSON reports the parser exception's class name and message.
    assertEquals(NetworkResponse.Failure<VerificationResponse>(Error(USAGE_ERROR,
        developerMessage("unexpected_buyer_verification_failure"), "JsonEncodingException",
        "Use JsonReader.setLenient(true) to accept malformed JSON at path \$")),
        errorBody(500, "<html>oops</html>"))

    // An empty error list on a failure gets its own code, unexpected_empty_response_error_list.
    assertEquals(NetworkResponse.Failure<VerificationResponse>(Error(USAGE_ERROR,
        developerMessage("unexpected_empty_response_error_list"),
        "buyer_verification_unexpected_empty_response_error_list",
        "Unexpected failure: unexpected_empty_response_error_list")),
        errorBody(400, """{"errors":[]}"""))
  }
}
