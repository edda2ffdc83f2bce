/*
 * Converts ThreeDsAuthenticateRequest to and from a JSON object keyed client_id, token and
 * sdk_info. Reading matches each key by its index in a precomputed options table and hands the
 * value to a String or SdkInfo adapter. Writing emits the three keys in a fixed order.
 */
package sqip.internal.verification.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import sqip.internal.verification.models.SdkInfo

internal class ThreeDsAuthenticateRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ThreeDsAuthenticateRequest>() {
  /**
   * The order here fixes the indexes 0, 1 and 2 that selectName returns in fromJson, so reordering
   * it means changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("client_id",
      "token",
      "sdk_info")

  /**
   * This one String adapter serves both client_id and token.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "client_id")

  private val sdkInfoAdapter: JsonAdapter<SdkInfo> = moshi.adapter<SdkInfo>(SdkInfo::class.java,
      emptySet(), "sdk_info")

  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("ThreeDsAuthenticateRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): ThreeDsAuthenticateRequest {
    var client_id: String? = null
    var token: String? = null
    var sdk_info: SdkInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped, so extra fields are tolerated; a repeated key keeps
      // its last value.
      when (reader.selectName(options)) {
        0 -> client_id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("client_id",
            "client_id", reader)
        1 -> token = stringAdapter.fromJson(reader) ?: throw unexpectedNull("token", "token",
            reader)
        2 -> sdk_info = sdkInfoAdapter.fromJson(reader) ?: throw unexpectedNull("sdk_info",
            "sdk_info", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit JSON null has already failed with unexpectedNull; a key that never appeared
    // fails here with missingProperty.
    return ThreeDsAuthenticateRequest(
        client_id = client_id ?: throw missingProperty("client_id", "client_id", reader),
        token = token ?: throw missingProperty("token", "token", reader),
        sdk_info = sdk_info ?: throw missingProperty("sdk_info", "sdk_info", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ThreeDsAuthenticateRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order is always client_id, token, sdk_info, whatever order the input had.
    writer.beginObject()
    writer.name("client_id")
    stringAdapter.toJson(writer, value_.client_id)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("sdk_info")
    sdkInfoAdapter.toJson(writer, value_.sdk_info)
    writer.endObject()
  }
}
