/*
 * Holds a token string tagged with a type that defaults to "UNIT".
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnitToken(
  val token: String,
  val type: String = "UNIT"
)
