/*
 * Converts a ThreeDsVerification to and from a JSON object with four required keys: status,
 * three_ds_server_transaction_id, directory_server_id and message_version. fromJson accepts the
 * keys in any order, matches each against options by index, and reads its value with either the
 * status adapter or the shared string adapter. toJson writes the same four keys in a fixed order
 * using those adapters. Both delegate adapters are obtained from the Moshi instance passed in, so
 * any status or string handling registered there also applies here.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ThreeDsVerificationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ThreeDsVerification>() {
  /**
   * Indices 0 to 3 of this list are the cases matched in fromJson, so reordering the names means
   * renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status",
      "three_ds_server_transaction_id", "directory_server_id", "message_version")

  private val threeDsVerificationStatusAdapter:
      JsonAdapter<ThreeDsVerificationStatus> =
      moshi.adapter(ThreeDsVerificationStatus::class.java, emptySet(), "status")

  /**
   * One string adapter serves all three string fields.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "three_ds_server_transaction_id")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ThreeDsVerification").append(')') }

  override fun fromJson(reader: JsonReader): ThreeDsVerification {
    // Each local stays null until its key is read, which is how a missing key is detected after
    // the loop.
    var status: ThreeDsVerificationStatus? = null
    var threeDsServerTransactionId: String? = null
    var directoryServerId: String? = null
    var messageVersion: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any known key throws at once rather than leaving the field
        // unset.
        0 ->
            status = threeDsVerificationStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "status", "status", reader)
        1 -> threeDsServerTransactionId = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("three_ds_server_transaction_id",
                    "three_ds_server_transaction_id", reader)
        2 -> directoryServerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "directory_server_id", "directory_server_id", reader)
        3 -> messageVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "message_version", "message_version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader at the next key, so extra
          // fields in the object are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If any of the four keys was absent, its missingProperty call throws, so a partial object
    // never produces an instance.
    return ThreeDsVerification(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        three_ds_server_transaction_id = threeDsServerTransactionId ?:
            throw Util.missingProperty("three_ds_server_transaction_id",
                "three_ds_server_transaction_id", reader)
        ,
        directory_server_id = directoryServerId ?: throw Util.missingProperty("directory_server_id",
            "directory_server_id", reader)
        ,
        message_version = messageVersion ?: throw Util.missingProperty("message_version",
            "message_version", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: ThreeDsVerification?) {
    // Null input is rejected; a caller that needs null written must wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    threeDsVerificationStatusAdapter.toJson(writer, value_.status)
    writer.name("three_ds_server_transaction_id")
    stringAdapter.toJson(writer, value_.three_ds_server_transaction_id)
    writer.name("directory_server_id")
    stringAdapter.toJson(writer, value_.directory_server_id)
    writer.name("message_version")
    stringAdapter.toJson(writer, value_.message_version)
    writer.endObject()
  }
}
