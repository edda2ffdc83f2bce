/*
 * Reads and writes InternalMoney as a JSON object with two required keys, amount and currency,
 * using adapters obtained once from the given Moshi. fromJson gathers both values into nullable
 * locals and builds the object only after endObject. A missing key throws missingProperty, and an
 * explicit null throws unexpectedNull.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import sqip.Currency

internal class InternalMoneyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InternalMoney>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency")

  /**
   * The primitive int adapter reads through the reader's nextInt, so a number with a fractional
   * part or outside the Int range is rejected rather than truncated.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "amount")

  private val currencyAdapter: JsonAdapter<Currency> = moshi.adapter(Currency::class.java,
      emptySet(), "currency")

  public override fun toString(): String = "GeneratedJsonAdapter(InternalMoney)"

  public override fun fromJson(reader: JsonReader): InternalMoney {
    var amount: Int? = null
    var currency: Currency? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        1 -> currency = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InternalMoney(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: InternalMoney?) {
    // Null input is rejected; callers that need nullable output wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    intAdapter.toJson(writer, value_.amount)
    writer.name("currency")
    currencyAdapter.toJson(writer, value_.currency)
    writer.endObject()
  }
}
