/*
 * Wraps the required list of errors from one response.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ConnectErrorResponse(
    val errors: List<ConnectError>
)
