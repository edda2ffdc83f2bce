/*
 * Converts a UnitToken to and from JSON with the keys token and type. fromJson records in a bit
 * mask which defaulted parameters were present in the JSON. If type was read, it calls the primary
 * constructor directly. Otherwise it uses reflection to call the Kotlin constructor that takes the
 * mask and fills in the declared default for type. toJson always writes both keys.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UnitTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnitToken>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  /**
   * Caches the reflected defaults constructor after its first lookup; if two threads race, each
   * simply repeats the lookup and stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<UnitToken>? = null

  override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").append("UnitToken").append(')') }

  override fun fromJson(reader: JsonReader): UnitToken {
    var token: String? = null
    var type: String? = null
    // All bits set means every defaulted parameter is still unset; bit 1 stands for type.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          // Clears bit 1, so -1 becomes 0xfffffffd, which marks type as supplied.
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals this value only when type was read, so the cast below never sees null.
    if (mask0 == 0xfffffffd.toInt()) {
      return UnitToken(
          token = token ?: throw Util.missingProperty("token", "token", reader),
          type = type as String
      )
    } else {
      val localConstructor: Constructor<UnitToken> = this.constructorRef ?:
          UnitToken::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
      // The mask tells the constructor to replace the null type with its default "UNIT"; the final
      // null fills the marker slot.
      return localConstructor.newInstance(
          token ?: throw Util.missingProperty("token", "token", reader),
          type,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UnitToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
