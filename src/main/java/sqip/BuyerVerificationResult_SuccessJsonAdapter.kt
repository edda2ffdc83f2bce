/*
 * Reads and writes BuyerVerificationResult.Success as a JSON object with two required keys:
 * hasChallengedUser, a boolean, and verificationToken, a string. fromJson scans the keys through
 * the options table and fills nullable locals. It skips unknown keys and builds the result only
 * when both keys were seen with non-null values. toJson writes both keys in a fixed order.
 */
package sqip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BuyerVerificationResult_SuccessJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BuyerVerificationResult.Success>() {
    /**
     * Index 0 must stay hasChallengedUser and index 1 verificationToken to line up with the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hasChallengedUser", "verificationToken")
    /**
     * In Kotlin, Boolean::class.java resolves to the primitive boolean class.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "hasChallengedUser")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "verificationToken")

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("BuyerVerificationResult.Success").append(')') }

    override fun fromJson(reader: JsonReader): BuyerVerificationResult.Success {
        var hasChallengedUser: Boolean? = null
        var verificationToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A value of false is valid and kept; the elvis throws only when the adapter
                // yields null.
                0 -> hasChallengedUser = booleanAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("hasChallengedUser", "hasChallengedUser", reader)
                1 -> verificationToken = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("verificationToken", "verificationToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped so the reader lands on the next
                    // key; skipping only the name would leave the value to be read as a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"verificationToken":"t"}, the loop ends with hasChallengedUser still null, so
        // missingProperty throws naming hasChallengedUser.
        return BuyerVerificationResult.Success(
            hasChallengedUser = hasChallengedUser
                ?: throw Util.missingProperty("hasChallengedUser", "hasChallengedUser", reader),
            verificationToken = verificationToken
                ?: throw Util.missingProperty("verificationToken", "verificationToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BuyerVerificationResult.Success?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always has exactly these two keys in this order.
        writer.beginObject()
        writer.name("hasChallengedUser")
        booleanAdapter.toJson(writer, value_.hasChallengedUser)
        writer.name("verificationToken")
        stringAdapter.toJson(writer, value_.verificationToken)
        writer.endObject()
    }
}
