/*
 * Models one error: a code string, optional detail and field, and a required category.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectError(
    val code: String,
    val detail: String?,
    val field: String?,
    val category: Category
) {
  /**
   * Returns null when code is not a Code name, before valueOf could throw; for example,
   * "NOT_AUTHORIZED" maps but "not_authorized" gives null.
   */
  fun codeAsEnum(): Code? {
    return Code.values()
        .map { it.name }
        .takeIf { it.contains(this.code) }
        ?.let { Code.valueOf(this.code) }
  }

  enum class Category {
    API_ERROR,
    AUTHENTICATION_ERROR,
    INVALID_REQUEST_ERROR,
    RATE_LIMIT_ERROR,
    PAYMENT_METHOD_ERROR,
    REFUND_ERROR
  }

  // Names must match the error code strings exactly to be found by codeAsEnum.
  enum class Code {
    MISSING_REQUIRED_PARAMETER,
    NOT_AUTHORIZED,
    UNSUPPORTED_CLIENT_VERSION
  }
}
