/*
 * Converts ParcelableErrorResult to and from a JSON object with four required keys: code, message,
 * debugCode and debugMessage. fromJson matches names against the prebuilt options table so each
 * index maps to one field, skips unknown keys, and throws on a JSON null or on a key still missing
 * once the object ends. toJson writes all four keys in that order, delegating the code enum to its
 * own adapter and the three strings to one shared string adapter.
 */
package sqip.internal.verification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import sqip.BuyerVerificationResult
import sqip.internal.verification.BuyerVerificationActivity.ParcelableErrorResult

internal class BuyerVerificationActivity_ParcelableErrorResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ParcelableErrorResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "debugCode",
      "debugMessage")

  private val codeAdapter: JsonAdapter<BuyerVerificationResult.Error.Code> = moshi.adapter(BuyerVerificationResult.Error.Code::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun toString(): String {
    val builder = StringBuilder(69)
    builder.append("GeneratedJsonAdapter(").append("BuyerVerificationActivity.ParcelableErrorResult").append(')')
    return builder.toString()
  }

  override fun fromJson(reader: JsonReader): ParcelableErrorResult {
    var code: BuyerVerificationResult.Error.Code? = null
    var message: String? = null
    var debugCode: String? = null
    var debugMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's index in options, or -1 when it is not listed; for example
      // "debugCode" yields 2.
      when (reader.selectName(options)) {
        0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> debugCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("debugCode", "debugCode", reader)
        3 -> debugMessage = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("debugMessage", "debugMessage", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields are checked only after the whole object is read, so key order in the JSON does not
    // matter; the first missing one in declaration order is reported.
    return ParcelableErrorResult(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        debugCode = debugCode ?: throw Util.missingProperty("debugCode", "debugCode", reader),
        debugMessage = debugMessage ?: throw Util.missingProperty("debugMessage", "debugMessage",
            reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: ParcelableErrorResult?) {
    // Null input is rejected here rather than written as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("debugCode")
    stringAdapter.toJson(writer, value_.debugCode)
    writer.name("debugMessage")
    stringAdapter.toJson(writer, value_.debugMessage)
    writer.endObject()
  }
}
