package sqip.internal.event

import com.squareup.moshi.JsonClass

/**
 * One uploaded event. Property names are the JSON keys; event_values holds the event's non-null
 * values as strings.
 */
@JsonClass(generateAdapter = true)
internal data class IapEventJsonData(
  val event_name: String,
  val event_values: Map<String, String>,
  val timestamp: Long,
  val custom_theme_attributes: String?,
  val app_package_name: String,
  val app_version_name: String,
  val app_version_code: Long,
  val locale: String,
  val device_id: String,
  val screen_orientation: String
)
