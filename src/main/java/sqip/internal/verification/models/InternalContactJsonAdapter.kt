/*
 * Converts InternalContact to and from JSON with Moshi. The constructor gets one adapter per
 * distinct field type from the given Moshi, and both directions reuse them across fields. There is
 * a non-null string adapter for given_name and a nullable string adapter shared by six fields. A
 * nullable string-list adapter and a nullable Country adapter cover the rest. Reading collects
 * each key into a local variable and builds the object only once the whole JSON object has been
 * consumed.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import sqip.Country

internal class InternalContactJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InternalContact>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson must follow the same order; for example, "city" is index 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("given_name", "family_name",
      "email", "phone", "address_lines", "city", "region", "postal_code", "country_code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "given_name")

  /**
   * Shared by all six nullable string fields, not just family_name, whose name it was created
   * with.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "family_name")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "address_lines")

  private val nullableCountryAdapter: JsonAdapter<Country?> = moshi.adapter(Country::class.java,
      emptySet(), "country_code")

  public override fun toString(): String = "GeneratedJsonAdapter(InternalContact)"

  public override fun fromJson(reader: JsonReader): InternalContact {
    var given_name: String? = null
    var family_name: String? = null
    var email: String? = null
    var phone: String? = null
    var address_lines: List<String>? = null
    var city: String? = null
    var region: String? = null
    var postal_code: String? = null
    var country_code: Country? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // given_name must be a non-null string: an explicit null throws here, and a missing key
        // throws when the object is built.
        0 -> given_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("given_name",
            "given_name", reader)
        1 -> family_name = nullableStringAdapter.fromJson(reader)
        2 -> email = nullableStringAdapter.fromJson(reader)
        3 -> phone = nullableStringAdapter.fromJson(reader)
        4 -> address_lines = nullableListOfStringAdapter.fromJson(reader)
        5 -> city = nullableStringAdapter.fromJson(reader)
        6 -> region = nullableStringAdapter.fromJson(reader)
        7 -> postal_code = nullableStringAdapter.fromJson(reader)
        // If a key repeats, the later value overwrites the earlier one, for this field and every
        // other.
        8 -> country_code = nullableCountryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Optional fields the loop never set stay null, so a JSON object holding only given_name
    // yields a contact whose other fields are all null.
    return InternalContact(
        given_name = given_name ?: throw Util.missingProperty("given_name", "given_name", reader),
        family_name = family_name,
        email = email,
        phone = phone,
        address_lines = address_lines,
        city = city,
        region = region,
        postal_code = postal_code,
        country_code = country_code
    )
  }

  public override fun toJson(writer: JsonWriter, value_: InternalContact?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A name is written for every field, even when its value is null; whether a null pair appears
    // in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("given_name")
    stringAdapter.toJson(writer, value_.given_name)
    writer.name("family_name")
    nullableStringAdapter.toJson(writer, value_.family_name)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("address_lines")
    nullableListOfStringAdapter.toJson(writer, value_.address_lines)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("region")
    nullableStringAdapter.toJson(writer, value_.region)
    writer.name("postal_code")
    nullableStringAdapter.toJson(writer, value_.postal_code)
    writer.name("country_code")
    nullableCountryAdapter.toJson(writer, value_.country_code)
    writer.endObject()
  }
}
