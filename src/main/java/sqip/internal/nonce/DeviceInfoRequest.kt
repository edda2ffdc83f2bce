/*
 * Holds device details that Moshi's generated adapter serializes, using each snake_case property
 * name unchanged as the JSON key.
 */
package sqip.internal.nonce

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DeviceInfoRequest(
  val device_id: String,
  val installer_package_name: String,
  val locale: String,
  val os_version: String,
  val manufacturer: String,
  val model: String,
  val app_package_name: String
)
