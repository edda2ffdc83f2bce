/*
 * Converts DeviceInfoRequest to and from a JSON object whose keys match its property names, with
 * one String adapter handling all seven values. Reading fills seven nullable locals as keys arrive
 * in any order and skips keys it does not know. The object is built only after the closing brace,
 * so a null or absent value fails with an error from Moshi's Util. Writing emits all seven keys in
 * a fixed order.
 */
package sqip.internal.nonce

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Keeps no per-call state; each fromJson works only on its own locals.
 */
internal class DeviceInfoRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceInfoRequest>() {
  /**
   * Branch indices below follow this order; reordering names requires renumbering the when cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("device_id",
      "installer_package_name", "locale", "os_version", "manufacturer", "model", "app_package_name")

  /**
   * One adapter serves all seven fields because each is a plain String with no qualifier
   * annotations (the empty set).
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "device_id")

  override fun toString(): String = "GeneratedJsonAdapter(DeviceInfoRequest)"

  override fun fromJson(reader: JsonReader): DeviceInfoRequest {
    // Each local stays null until its key is read, which is how absent keys are told apart after
    // the loop; a repeated key simply overwrites the earlier value.
    var device_id: String? = null
    var installer_package_name: String? = null
    var locale: String? = null
    var os_version: String? = null
    var manufacturer: String? = null
    var model: String? = null
    var app_package_name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of the name in options, or -1 when it is not listed, and
      // consumes the name only on a match.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null decodes to null here and is rejected at once, so {"device_id":null} fails
        // even though the key is present.
        0 -> device_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_id",
            "device_id", reader)
        1 -> installer_package_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "installer_package_name", "installer_package_name", reader)
        2 -> locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale",
            reader)
        3 -> os_version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os_version",
            "os_version", reader)
        4 -> manufacturer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "manufacturer", "manufacturer", reader)
        5 -> model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model", "model",
            reader)
        6 -> app_package_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "app_package_name", "app_package_name", reader)
      }
    }
    reader.endObject()
    // Any key never seen fails here, the first missing one in declaration order being reported.
    return DeviceInfoRequest(
        device_id = device_id ?: throw Util.missingProperty("device_id", "device_id", reader),
        installer_package_name = installer_package_name ?: throw Util.missingProperty(
            "installer_package_name", "installer_package_name", reader),
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
        os_version = os_version ?: throw Util.missingProperty("os_version", "os_version", reader),
        manufacturer = manufacturer ?: throw Util.missingProperty("manufacturer", "manufacturer",
            reader),
        model = model ?: throw Util.missingProperty("model", "model", reader),
        app_package_name = app_package_name ?: throw Util.missingProperty("app_package_name",
            "app_package_name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DeviceInfoRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order, so device_id always comes first and the object always
    // has exactly seven members.
    writer.beginObject()
    writer.name("device_id")
    stringAdapter.toJson(writer, value.device_id)
    writer.name("installer_package_name")
    stringAdapter.toJson(writer, value.installer_package_name)
    writer.name("locale")
    stringAdapter.toJson(writer, value.locale)
    writer.name("os_version")
    stringAdapter.toJson(writer, value.os_version)
    writer.name("manufacturer")
    stringAdapter.toJson(writer, value.manufacturer)
    writer.name("model")
    stringAdapter.toJson(writer, value.model)
    writer.name("app_package_name")
    stringAdapter.toJson(writer, value.app_package_name)
    writer.endObject()
  }
}
