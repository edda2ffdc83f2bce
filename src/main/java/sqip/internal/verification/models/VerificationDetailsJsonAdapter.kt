/*
 * Converts VerificationDetails to and from JSON with one Moshi adapter per field. Reading matches
 * keys by their index in options, skips unknown keys, and keeps the last value of a repeated key.
 * Writing emits the three keys in a fixed order. No parameter has a default, so the constructor is
 * always called directly.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VerificationDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerificationDetails>() {
  private val options: Options = Options.of("billing_contact", "total", "intent")

  private val internalContactAdapter: JsonAdapter<InternalContact> =
      moshi.adapter(InternalContact::class.java, emptySet(), "billing_contact")

  private val nullableInternalMoneyAdapter: JsonAdapter<InternalMoney?> =
      moshi.adapter(InternalMoney::class.java, emptySet(), "total")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "intent")

  /**
   * Capacity 41 is the exact length: 21 characters for the prefix, 19 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("VerificationDetails").append(')') }

  override fun fromJson(reader: JsonReader): VerificationDetails {
    var billing_contact: InternalContact? = null
    var total: InternalMoney? = null
    var intent: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A present but null billing_contact or intent throws here; an absent one throws at
        // construction below.
        0 -> billing_contact = internalContactAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("billing_contact", "billing_contact", reader)
        // total accepts an explicit null, and when absent it also stays null.
        1 -> total = nullableInternalMoneyAdapter.fromJson(reader)
        2 -> intent = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("intent", "intent", reader)
      }
    }
    reader.endObject()
    // Example: input containing only billing_contact and intent yields an object whose total is
    // null.
    return VerificationDetails(
        billing_contact = billing_contact ?: throw
            Util.missingProperty("billing_contact", "billing_contact", reader),
        total = total,
        intent = intent ?: throw Util.missingProperty("intent", "intent", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerificationDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("billing_contact")
    internalContactAdapter.toJson(writer, value_.billing_contact)

    writer.name("total")
    nullableInternalMoneyAdapter.toJson(writer, value_.total)

    writer.name("intent")
    // intent is written as a raw string, so nothing checks it against the Intent enum values.
    stringAdapter.toJson(writer, value_.intent)

    writer.endObject()
  }
}
