package sqip.internal.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class IapEventJsonDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IapEventJsonData>() {
  /**
   * Each name's position is the index selectName returns, so this order must match the branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event_name", "event_values",
      "timestamp", "custom_theme_attributes", "app_package_name", "app_version_name",
      "app_version_code", "locale", "device_id", "screen_orientation")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "event_name")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "event_values")

  /**
   * Shared by timestamp and app_version_code.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timestamp")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "custom_theme_attributes")

  public override fun toString(): String = "GeneratedJsonAdapter(IapEventJsonData)"

  public override fun fromJson(reader: JsonReader): IapEventJsonData {
    var event_name: String? = null
    var event_values: Map<String, String>? = null
    var timestamp: Long? = null
    var custom_theme_attributes: String? = null
    var app_package_name: String? = null
    var app_version_name: String? = null
    var app_version_code: Long? = null
    var locale: String? = null
    var device_id: String? = null
    var screen_orientation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only custom_theme_attributes accepts an explicit null; every other key fails at once.
        0 -> event_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event_name",
            "event_name", reader)
        1 -> event_values = mapOfStringStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("event_values", "event_values", reader)
        2 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        3 -> custom_theme_attributes = nullableStringAdapter.fromJson(reader)
        4 -> app_package_name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("app_package_name", "app_package_name", reader)
        5 -> app_version_name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("app_version_name", "app_version_name", reader)
        6 -> app_version_code = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("app_version_code", "app_version_code", reader)
        7 -> locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale",
            "locale", reader)
        8 -> device_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_id",
            "device_id", reader)
        9 -> screen_orientation = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("screen_orientation", "screen_orientation", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are detected only here, after the whole object has been consumed.
    return IapEventJsonData(
        event_name = event_name ?: throw Util.missingProperty("event_name", "event_name", reader),
        event_values = event_values ?: throw Util.missingProperty("event_values", "event_values",
            reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        custom_theme_attributes = custom_theme_attributes,
        app_package_name = app_package_name ?: throw Util.missingProperty("app_package_name",
            "app_package_name", reader),
        app_version_name = app_version_name ?: throw Util.missingProperty("app_version_name",
            "app_version_name", reader),
        app_version_code = app_version_code ?: throw Util.missingProperty("app_version_code",
            "app_version_code", reader),
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
        device_id = device_id ?: throw Util.missingProperty("device_id", "device_id", reader),
        screen_orientation = screen_orientation ?: throw Util.missingProperty("screen_orientation",
            "screen_orientation", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: IapEventJsonData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event_name")
    stringAdapter.toJson(writer, value_.event_name)
    writer.name("event_values")
    mapOfStringStringAdapter.toJson(writer, value_.event_values)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("custom_theme_attributes")
    nullableStringAdapter.toJson(writer, value_.custom_theme_attributes)
    writer.name("app_package_name")
    stringAdapter.toJson(writer, value_.app_package_name)
    writer.name("app_version_name")
    stringAdapter.toJson(writer, value_.app_version_name)
    writer.name("app_version_code")
    longAdapter.toJson(writer, value_.app_version_code)
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.name("device_id")
    stringAdapter.toJson(writer, value_.device_id)
    writer.name("screen_orientation")
    stringAdapter.toJson(writer, value_.screen_orientation)
    writer.endObject()
  }
}
