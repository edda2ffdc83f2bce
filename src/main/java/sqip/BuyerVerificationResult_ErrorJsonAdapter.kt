/*
 * Converts BuyerVerificationResult.Error to and from a JSON object with four required keys: code,
 * message, debugCode and debugMessage. Reading walks the object one key at a time and matches each
 * name against a fixed options table. The table's index picks the when branch that fills a
 * nullable local. A Code-typed adapter handles code, and one String adapter is shared by the other
 * three. A JSON null value, or a key still absent when the object ends, throws through Moshi's
 * Util helpers. Writing emits the same four keys in a fixed order.
 */
package sqip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BuyerVerificationResult_ErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BuyerVerificationResult.Error>() {
    /**
     * The index order here must match the when branches in fromJson (0 code, 1 message, 2
     * debugCode, 3 debugMessage); reordering these names would fill the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "debugCode", "debugMessage")
    private val codeAdapter: JsonAdapter<BuyerVerificationResult.Error.Code> = moshi.adapter(BuyerVerificationResult.Error.Code::class.java,
        emptySet(), "code")
    /**
     * This single adapter serves message, debugCode and debugMessage; "message" is only the
     * property name passed to the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("BuyerVerificationResult.Error").append(')')
    }

    override fun fromJson(reader: JsonReader): BuyerVerificationResult.Error {
        // A local that is still null after the loop means its key never appeared.
        var code: BuyerVerificationResult.Error.Code? = null
        var message: String? = null
        var debugCode: String? = null
        var debugMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                    "code", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                    "message", reader)
                // A key repeated in the input overwrites the earlier value, so the last occurrence
                // wins.
                2 -> debugCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("debugCode",
                    "debugCode", reader)
                3 -> debugMessage = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("debugMessage", "debugMessage", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing keys are checked in argument order, so if both code and message are absent,
        // the exception names code.
        return BuyerVerificationResult.Error(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            debugCode = debugCode ?: throw Util.missingProperty("debugCode", "debugCode", reader),
            debugMessage = debugMessage ?: throw Util.missingProperty("debugMessage", "debugMessage", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BuyerVerificationResult.Error?) {
        if (value_ == null) {
            // Null is refused rather than written as JSON null; callers must wrap this adapter
            // with nullSafe to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order, whatever order they were read in.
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
