/*
 * Converts UpdateVerificationRequest to and from a JSON object with Moshi, using three keys that
 * are all required. fromJson reads keys in any order, skips unknown ones, and throws on an
 * explicit null as soon as it is read. It checks for missing keys only after endObject. toJson
 * writes client_id, token and challenge_updates in that order.
 */
package sqip.internal.verification.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import sqip.internal.verification.models.ChallengeUpdate

internal class UpdateVerificationRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<UpdateVerificationRequest>() {
  /**
   * Each key's index in this table selects the when branch in fromJson: client_id is 0, token is 1
   * and challenge_updates is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("client_id", "token",
      "challenge_updates")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "client_id")

  /**
   * The list adapter is non-null, so a JSON null for challenge_updates is rejected, while an empty
   * array is accepted.
   */
  private val listOfChallengeUpdateAdapter: JsonAdapter<List<ChallengeUpdate>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChallengeUpdate::class.java),
      emptySet(), "challenge_updates")

  /**
   * 47 is the exact length: 21 for the prefix, 25 for the type name, and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UpdateVerificationRequest").append(')') }

  override fun fromJson(reader: JsonReader): UpdateVerificationRequest {
    var client_id: String? = null
    var token: String? = null
    var challenge_updates: List<ChallengeUpdate>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If client_id appears twice, the last value read is the one kept.
        0 -> client_id =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client_id",
            "client_id", reader)
        1 -> token =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        2 -> challenge_updates =
          listOfChallengeUpdateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "challenge_updates", "challenge_updates", reader)
        -1 -> {
          // An unrecognised key and its whole value, even a nested object, are consumed and
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is still null here, and that raises missingProperty naming it.
    return UpdateVerificationRequest(
        client_id = client_id ?: throw Util.missingProperty("client_id",
          "client_id", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader),
        challenge_updates = challenge_updates ?: throw Util.missingProperty(
          "challenge_updates", "challenge_updates", reader)
    )
  }

  /**
   * Throws on a null request rather than writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: UpdateVerificationRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_id")
    stringAdapter.toJson(writer, value_.client_id)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("challenge_updates")
    listOfChallengeUpdateAdapter.toJson(writer, value_.challenge_updates)
    writer.endObject()
  }
}
