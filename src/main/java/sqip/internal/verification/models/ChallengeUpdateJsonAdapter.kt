/*
 * Converts ChallengeUpdate to and from a JSON object with the keys type and
 * square_threeds_verification, using value adapters taken from the given Moshi. fromJson reads the
 * object in one pass, skips unknown keys, and records in _mask0 whether the optional key was
 * present. That mask chooses between the primary constructor and a defaults-aware constructor,
 * which is found by reflection once and then cached in constructorRef.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ChallengeUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<ChallengeUpdate>() {
  /**
   * selectName returns 0 for type, 1 for square_threeds_verification and -1 for any other key, and
   * the when branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "square_threeds_verification")

  private val challengeTypeAdapter: JsonAdapter<VerificationChallenge.ChallengeType> =
      moshi.adapter<VerificationChallenge.ChallengeType>(VerificationChallenge.ChallengeType::class.java,
      emptySet(), "type")

  private val nullableThreeDsVerificationAdapter: JsonAdapter<ThreeDsVerification?> =
      moshi.adapter<ThreeDsVerification?>(ThreeDsVerification::class.java, emptySet(),
      "square_threeds_verification")

  /**
   * Stores the defaults-aware constructor after the first lookup so that later reads skip
   * getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<ChallengeUpdate>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ChallengeUpdate)"

  override fun fromJson(reader: JsonReader): ChallengeUpdate {
    var _type: VerificationChallenge.ChallengeType? = null
    var square_threeds_verification: ThreeDsVerification? = null
    // Each set bit means "use the default"; reading square_threeds_verification clears bit 1,
    // which turns -1 into 0xfffffffd (-3).
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for type fails here with unexpectedNull, while an absent type fails after
          // the loop with missingProperty.
          _type = challengeTypeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          square_threeds_verification = nullableThreeDsVerificationAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // All defaulted properties were present, so the primary constructor can be used directly.
    if (_mask0 == 0xfffffffd.toInt()) {
      return ChallengeUpdate(
          type = _type ?: throw Util.missingProperty("type", "type", reader),
          square_threeds_verification = square_threeds_verification
      )
    } else {
      // This branch runs when square_threeds_verification was absent, so bit 1 is still set;
      // Kotlin's defaults constructor then uses the declared null default instead of the passed
      // value.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ChallengeUpdate> = this.constructorRef ?: ChallengeUpdate::class.java.getDeclaredConstructor(VerificationChallenge.ChallengeType::class.java, ThreeDsVerification::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          _type ?: throw Util.missingProperty("type", "type", reader),
          square_threeds_verification,
          _mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ChallengeUpdate?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written in this fixed order, and a null ChallengeUpdate throws before
    // anything is written.
    writer.beginObject()
    writer.name("type")
    challengeTypeAdapter.toJson(writer, value.type)
    writer.name("square_threeds_verification")
    nullableThreeDsVerificationAdapter.toJson(writer, value.square_threeds_verification)
    writer.endObject()
  }
}
