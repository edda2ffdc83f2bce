/*
 * Converts CreateVerificationRequest to and from JSON with Moshi, passing each property to a
 * per-type adapter fetched once from the Moshi instance. fromJson walks the object's keys, matches
 * them against a prebuilt Options table and stores values in nullable locals. It then builds the
 * request, rejecting any missing required field. toJson writes all five keys in a fixed order.
 */
package sqip.internal.verification.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import sqip.internal.nonce.DeviceInfoRequest
import sqip.internal.verification.models.UnitToken
import sqip.internal.verification.models.VerificationDetails

internal class CreateVerificationRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateVerificationRequest>() {
    /**
     * selectName returns an index into this list, so its order must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("client_id",
        "universal_token", "payment_source", "verification_details", "device_profile")
    /**
     * One String adapter serves both client_id and payment_source; the last argument names the
     * property for Moshi's diagnostics.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "client_id")
    private val unitTokenAdapter: JsonAdapter<UnitToken> = moshi.adapter(UnitToken::class.java,
        emptySet(), "universal_token")
    private val verificationDetailsAdapter: JsonAdapter<VerificationDetails> =
        moshi.adapter(VerificationDetails::class.java, emptySet(), "verification_details")
    private val nullableDeviceInfoRequestAdapter: JsonAdapter<DeviceInfoRequest?> =
        moshi.adapter(DeviceInfoRequest::class.java, emptySet(), "device_profile")

    /**
     * A capacity of 47 is the exact length of the resulting text: 21 + 25 + 1 characters.
     */
    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("CreateVerificationRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): CreateVerificationRequest {
        var client_id: String? = null
        var universal_token: UnitToken? = null
        var payment_source: String? = null
        var verification_details: VerificationDetails? = null
        var device_profile: DeviceInfoRequest? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws at once, instead of reaching
                // the missing-property check.
                0 -> client_id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("client_id", "client_id", reader)
                1 -> universal_token = unitTokenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("universal_token", "universal_token", reader)
                2 -> payment_source = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payment_source", "payment_source", reader)
                3 -> verification_details =
                    verificationDetailsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("verification_details",
                            "verification_details", reader)
                // device_profile accepts null, so a JSON null simply leaves it null.
                4 -> device_profile = nullableDeviceInfoRequestAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes nested objects or arrays, so the loop resumes at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys absent from the JSON leave their locals null; required ones then throw
        // missingProperty, while device_profile stays null.
        return CreateVerificationRequest(
            client_id = client_id ?: throw Util.missingProperty("client_id", "client_id", reader),
            universal_token = universal_token ?: throw Util.missingProperty("universal_token",
                "universal_token", reader),
            payment_source = payment_source ?: throw Util.missingProperty("payment_source",
                "payment_source", reader),
            verification_details = verification_details ?:
            throw Util.missingProperty("verification_details", "verification_details",
                reader),
            device_profile = device_profile
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateVerificationRequest?) {
        // This adapter handles only non-null values; callers that need null support wrap it with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client_id")
        stringAdapter.toJson(writer, value_.client_id)
        writer.name("universal_token")
        unitTokenAdapter.toJson(writer, value_.universal_token)
        writer.name("payment_source")
        stringAdapter.toJson(writer, value_.payment_source)
        writer.name("verification_details")
        verificationDetailsAdapter.toJson(writer, value_.verification_details)
        // device_profile is always named, so a null value becomes an explicit JSON null when the
        // writer serializes nulls.
        writer.name("device_profile")
        nullableDeviceInfoRequestAdapter.toJson(writer, value_.device_profile)
        writer.endObject()
    }
}
