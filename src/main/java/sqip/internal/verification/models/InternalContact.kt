/*
 * Contact details serialized through a generated Moshi adapter; the property names are the JSON
 * keys, and only given_name is non-null.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonClass
import sqip.Country

@JsonClass(generateAdapter = true)
internal data class InternalContact(
  val given_name: String,
  val family_name: String?,
  val email: String?,
  val phone: String?,
  val address_lines: List<String>?,
  val city: String?,
  val region: String?,
  val postal_code: String?,
  val country_code: Country?
)
