/*
 * Converts VerificationResponse objects to and from JSON objects through Moshi. Each of the four
 * fields goes through its own adapter, built once from the Moshi instance given to the
 * constructor. Reading matches names against a fixed options list, so key order in the JSON does
 * not matter and unknown keys are skipped. token and status must be present and non-null, while
 * challenges and errors may be absent or null. Writing emits all four names in a fixed order.
 */
package sqip.internal.verification.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import sqip.internal.verification.models.ConnectError
import sqip.internal.verification.models.VerificationChallenge
import sqip.internal.verification.models.VerificationStatus

internal class VerificationResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<VerificationResponse>() {
  /**
   * The position of each name is the index that selectName returns, so it must match the when
   * branches in fromJson: token 0, status 1, challenges 2, errors 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "status", "challenges",
          "errors")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
          "token")

  private val verificationStatusAdapter: JsonAdapter<VerificationStatus> =
          moshi.adapter(VerificationStatus::class.java, emptySet(), "status")

  private val nullableListOfVerificationChallengeAdapter:
          JsonAdapter<List<VerificationChallenge>?> = moshi.adapter(Types.newParameterizedType(List::
          class.java, VerificationChallenge::class.java), emptySet(), "challenges")

  private val nullableListOfConnectErrorAdapter: JsonAdapter<List<ConnectError>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java, ConnectError::class.java),
          emptySet(), "errors")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("VerificationResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): VerificationResponse {
    var token: String? = null
    var status: VerificationStatus? = null
    var challenges: List<VerificationChallenge>? = null
    var errors: List<ConnectError>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options.
      when (reader.selectName(options)) {
        // An explicit JSON null for token or status fails here at once, while a missing key only
        // fails after the object has been closed.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
                reader)
        1 -> status = verificationStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                "status", reader)
        2 -> challenges = nullableListOfVerificationChallengeAdapter.fromJson(reader)
        3 -> errors = nullableListOfConnectErrorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName has already consumed the name, and skipValue drops the whole value, nested
          // objects included, so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that appears twice keeps its last value, because each branch overwrites its local
    // variable.
    return VerificationResponse(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            challenges = challenges,
            errors = errors
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerificationResponse?) {
    // A null response is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("status")
    verificationStatusAdapter.toJson(writer, value_.status)
    writer.name("challenges")
    // challenges and errors may be null here, unlike token and status.
    nullableListOfVerificationChallengeAdapter.toJson(writer, value_.challenges)
    writer.name("errors")
    nullableListOfConnectErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
