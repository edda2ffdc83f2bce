/*
 * An integer amount and its Currency, read and written by a generated Moshi adapter.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonClass
import sqip.Currency

@JsonClass(generateAdapter = true)
internal data class InternalMoney(
  val amount: Int,
  val currency: Currency
)
