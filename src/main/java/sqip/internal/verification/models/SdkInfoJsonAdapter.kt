/*
 * Converts SdkInfo to and from a JSON object whose keys are the property names. fromJson reads
 * keys in any order into nullable locals, matching each one against the options table by index. It
 * builds SdkInfo only after the whole object is read and every key was found. toJson writes all
 * six keys in declaration order. One String adapter serves the five text fields and one Int
 * adapter serves the timeout; both come from the Moshi instance at construction.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SdkInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SdkInfo>() {
    /**
     * The position of each name here is the index that the when branches in fromJson match, so
     * reordering this list without renumbering those branches would store values in the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("device_data",
            "sdk_transaction_id",
            "sdk_app_id",
            "sdk_reference_number",
            "sdk_ephemeral_public_key",
            "sdk_max_timeout")

    /**
     * One adapter is shared by all five String properties, not just device_data.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "device_data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "sdk_max_timeout")

    override fun toString(): String {
        // 29 is only the starting capacity: 21 characters for the prefix, 7 for the class name and
        // 1 for the closing parenthesis.
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("SdkInfo").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SdkInfo {
        // Each local stays null until its key is read, so a null after the loop means the key
        // never appeared.
        var device_data: String? = null
        var sdk_transaction_id: String? = null
        var sdk_app_id: String? = null
        var sdk_reference_number: String? = null
        var sdk_ephemeral_public_key: String? = null
        var sdk_max_timeout: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws an unexpected-null error here, which is distinct
                // from an absent key, handled after the loop.
                0 -> device_data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_data", "device_data", reader)
                1 -> sdk_transaction_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdk_transaction_id", "sdk_transaction_id", reader)
                2 -> sdk_app_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdk_app_id", "sdk_app_id", reader)
                3 -> sdk_reference_number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdk_reference_number", "sdk_reference_number", reader)
                4 -> sdk_ephemeral_public_key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdk_ephemeral_public_key", "sdk_ephemeral_public_key", reader)
                5 -> sdk_max_timeout = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdk_max_timeout", "sdk_max_timeout", reader)
            }
        }
        reader.endObject()
        // A repeated key just overwrites the earlier value. Any key never seen throws a
        // missing-property error, and the checks run in argument order, so the first absent field
        // listed is the one reported.
        return SdkInfo(
                device_data = device_data ?: throw Util.missingProperty("device_data", "device_data", reader),
                sdk_transaction_id = sdk_transaction_id ?: throw Util.missingProperty("sdk_transaction_id", "sdk_transaction_id", reader),
                sdk_app_id = sdk_app_id ?: throw Util.missingProperty("sdk_app_id", "sdk_app_id", reader),
                sdk_reference_number = sdk_reference_number ?: throw Util.missingProperty("sdk_reference_number", "sdk_reference_number", reader),
                sdk_ephemeral_public_key = sdk_ephemeral_public_key ?: throw Util.missingProperty("sdk_ephemeral_public_key", "sdk_ephemeral_public_key", reader),
                sdk_max_timeout = sdk_max_timeout ?: throw Util.missingProperty("sdk_max_timeout", "sdk_max_timeout", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: SdkInfo?) {
        // Only non-null values are written; a nullable value has to go through the nullSafe
        // wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and every field is always emitted.
        writer.beginObject()
        writer.name("device_data")
        stringAdapter.toJson(writer, value_.device_data)
        writer.name("sdk_transaction_id")
        stringAdapter.toJson(writer, value_.sdk_transaction_id)
        writer.name("sdk_app_id")
        stringAdapter.toJson(writer, value_.sdk_app_id)
        writer.name("sdk_reference_number")
        stringAdapter.toJson(writer, value_.sdk_reference_number)
        writer.name("sdk_ephemeral_public_key")
        stringAdapter.toJson(writer, value_.sdk_ephemeral_public_key)
        writer.name("sdk_max_timeout")
        intAdapter.toJson(writer, value_.sdk_max_timeout)
        writer.endObject()
    }
}
