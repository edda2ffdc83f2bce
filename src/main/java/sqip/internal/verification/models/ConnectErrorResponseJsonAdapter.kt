/*
 * Reads and writes a ConnectErrorResponse as a JSON object with one required key, errors, through
 * Moshi. The constructor asks the given Moshi for a List<ConnectError> adapter once, and both
 * fromJson and toJson hand the array to it. Any other keys are skipped on read.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ConnectErrorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConnectErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  private val listOfConnectErrorAdapter: JsonAdapter<List<ConnectError>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ConnectError::class.java),
      emptySet(), "errors")

  public override fun toString(): String = "GeneratedJsonAdapter(ConnectErrorResponse)"

  public override fun fromJson(reader: JsonReader): ConnectErrorResponse {
    var errors: List<ConnectError>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for errors fails here, while a missing key is caught after the
        // loop when the object is built; both throw, but with different messages.
        0 -> errors = listOfConnectErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors", "errors", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConnectErrorResponse(
        errors = errors ?: throw Util.missingProperty("errors", "errors", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ConnectErrorResponse?) {
    // Null is rejected outright, so handling a nullable value is left to a nullSafe() wrapper
    // around this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    listOfConnectErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
