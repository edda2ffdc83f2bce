/*
 * Reads and writes a ThreeDsAuthenticateResponse as a JSON object with Moshi, using the adapters
 * fetched in the constructor for each field's type. fromJson reads the object in one pass,
 * matching each key against the options table and skipping unknown keys. Four fields are required:
 * an explicit null fails while reading, and an absent key fails only after the whole object is
 * read. acs_signed_content and errors may be null or absent. toJson writes the same six keys in a
 * fixed order.
 */
package sqip.internal.verification.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import sqip.internal.verification.models.ConnectError
import sqip.internal.verification.models.ThreeDsTransactionStatus

internal class ThreeDsAuthenticateResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<ThreeDsAuthenticateResponse>() {
  /**
   * The position of each key here is the index selectName returns, so the when branches in
   * fromJson must keep this order; for example "acs_ref_number" gives 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("three_ds_server_trans_id",
      "three_ds_trans_status", "acs_trans_id", "acs_ref_number", "acs_signed_content", "errors")

  /**
   * One non-null String adapter is shared by all three required string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "three_ds_server_trans_id")

  private val threeDsTransactionStatusAdapter: JsonAdapter<ThreeDsTransactionStatus> =
      moshi.adapter(ThreeDsTransactionStatus::class.java, emptySet(), "three_ds_trans_status")

  /**
   * Returns null for a JSON null instead of failing, which is what lets acs_signed_content be left
   * empty.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "acs_signed_content")

  private val nullableListOfConnectErrorAdapter: JsonAdapter<List<ConnectError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ConnectError::class.java),
      emptySet(), "errors")

  /**
   * The capacity 49 is the exact length: 21 for the prefix, 27 for the type name, and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ThreeDsAuthenticateResponse").append(')') }

  override fun fromJson(reader: JsonReader): ThreeDsAuthenticateResponse {
    // Every local starts as null so that, after the loop, a null required field means its key
    // never appeared.
    var three_ds_server_trans_id: String? = null
    var three_ds_trans_status: ThreeDsTransactionStatus? = null
    var acs_trans_id: String? = null
    var acs_ref_number: String? = null
    var acs_signed_content: String? = null
    var errors: List<ConnectError>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that appears twice is read twice, and the later value overwrites the earlier one.
        0 -> three_ds_server_trans_id =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "three_ds_server_trans_id",
            "three_ds_server_trans_id", reader)
        1 -> three_ds_trans_status =
          threeDsTransactionStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "three_ds_trans_status", "three_ds_trans_status", reader)
        2 -> acs_trans_id =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acs_trans_id",
            "acs_trans_id", reader)
        3 -> acs_ref_number =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acs_ref_number",
            "acs_ref_number", reader)
        // No null check here, because these two fields accept both an explicit null and a missing
        // key.
        4 -> acs_signed_content = nullableStringAdapter.fromJson(reader)
        5 -> errors = nullableListOfConnectErrorAdapter.fromJson(reader)
        -1 -> {
          // selectName leaves an unmatched name unread, so it must be skipped before its value can
          // be skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in declaration order, so when several are missing the error
    // names three_ds_server_trans_id first.
    return ThreeDsAuthenticateResponse(
        three_ds_server_trans_id = three_ds_server_trans_id ?: throw Util.missingProperty(
        "three_ds_server_trans_id", "three_ds_server_trans_id", reader),
        three_ds_trans_status = three_ds_trans_status ?: throw Util.missingProperty(
          "three_ds_trans_status", "three_ds_trans_status", reader),
        acs_trans_id = acs_trans_id ?: throw Util.missingProperty("acs_trans_id",
          "acs_trans_id", reader),
        acs_ref_number = acs_ref_number ?: throw Util.missingProperty("acs_ref_number",
          "acs_ref_number", reader),
        acs_signed_content = acs_signed_content,
        errors = errors
    )
  }

  /**
   * Rejects a null response outright; callers needing null support must use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ThreeDsAuthenticateResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("three_ds_server_trans_id")
    stringAdapter.toJson(writer, value_.three_ds_server_trans_id)
    writer.name("three_ds_trans_status")
    threeDsTransactionStatusAdapter.toJson(writer, value_.three_ds_trans_status)
    writer.name("acs_trans_id")
    stringAdapter.toJson(writer, value_.acs_trans_id)
    writer.name("acs_ref_number")
    stringAdapter.toJson(writer, value_.acs_ref_number)
    writer.name("acs_signed_content")
    nullableStringAdapter.toJson(writer, value_.acs_signed_content)
    writer.name("errors")
    nullableListOfConnectErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
