/*
 * Converts ConnectError to and from a JSON object with the keys code, detail, field and category,
 * using value adapters taken from the given Moshi. fromJson matches each key by its index in
 * options, skips unknown keys and builds the object only after the loop. toJson throws on a null
 * value and otherwise writes all four keys in a fixed order.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ConnectErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "detail", "field", "category")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "code")

  /**
   * Used for both detail and field, so a JSON null for either one is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "detail")

  private val categoryAdapter: JsonAdapter<ConnectError.Category> =
      moshi.adapter<ConnectError.Category>(ConnectError.Category::class.java, emptySet(), "category")

  override fun toString(): String = "GeneratedJsonAdapter(ConnectError)"

  override fun fromJson(reader: JsonReader): ConnectError {
    var code: String? = null
    var detail: String? = null
    var field: String? = null
    var category: ConnectError.Category? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // code and category reject a JSON null with unexpectedNull, while detail and field may be
        // null or absent.
        0 -> {
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        1 -> {
          detail = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          field = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          category = categoryAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("category", "category", reader)
        }
      }
    }
    reader.endObject()
    // Required keys are checked only after the whole object has been read, so a missing code or
    // category throws missingProperty; for example, {"code":"X"} fails on category.
    return ConnectError(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        detail = detail,
        field = field,
        category = category ?: throw Util.missingProperty("category", "category", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ConnectError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("detail")
    nullableStringAdapter.toJson(writer, value.detail)
    writer.name("field")
    nullableStringAdapter.toJson(writer, value.field)
    writer.name("category")
    categoryAdapter.toJson(writer, value.category)
    writer.endObject()
  }
}
