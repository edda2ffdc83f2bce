/*
 * Converts VerificationChallenge to and from JSON objects with the keys type, status, error and
 * square_three_ds_verification, handing each value to a Moshi adapter built once in the
 * constructor. Reading matches each key by its index in options, skips unknown keys, and keeps a
 * bit mask of which optional constructor parameters were absent. Depending on that mask, the
 * object is built with the normal constructor or with the Kotlin synthetic defaults constructor,
 * which is looked up by reflection and cached. Writing emits all four keys in a fixed order.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import sqip.internal.verification.models.VerificationChallenge.ChallengeStatus
import sqip.internal.verification.models.VerificationChallenge.ChallengeType

class VerificationChallengeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerificationChallenge>() {
  private val options: Options = Options.of("type", "status", "error",
      "square_three_ds_verification")

  private val challengeTypeAdapter: JsonAdapter<ChallengeType> =
      moshi.adapter(ChallengeType::class.java, emptySet(), "type")

  private val challengeStatusAdapter: JsonAdapter<ChallengeStatus> =
      moshi.adapter(ChallengeStatus::class.java, emptySet(), "status")

  private val nullableConnectErrorAdapter: JsonAdapter<ConnectError?> =
      moshi.adapter(ConnectError::class.java, emptySet(), "error")

  private val nullableThreeDsVerificationAdapter: JsonAdapter<ThreeDsVerification?> =
      moshi.adapter(ThreeDsVerification::class.java, emptySet(),
      "square_three_ds_verification")

  /**
   * The reflective lookup is cached here; concurrent first reads may each look it up, and the last
   * write wins.
   */
  @Volatile
  private var constructorRef: Constructor<VerificationChallenge>? = null

  /**
   * Capacity 43 is the exact length: 21 characters for the prefix, 21 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("VerificationChallenge").append(')') }

  override fun fromJson(reader: JsonReader): VerificationChallenge {
    var type: ChallengeType? = null
    var status: ChallengeStatus? = null
    var error: ConnectError? = null
    var square_three_ds_verification: ThreeDsVerification? = null
    // Starts with every bit set, meaning every defaultable parameter uses its default; reading a
    // field clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 when the key is not listed; for a
      // repeated key, the last value wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required field fails here with unexpectedNull, while an
        // absent field fails later with missingProperty.
        0 -> type = challengeTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        1 -> status = challengeStatusAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("status", "status", reader)
        // error has no mask bit, so an absent error and an explicit null both leave it null.
        2 -> error = nullableConnectErrorAdapter.fromJson(reader)
        3 -> {
          square_three_ds_verification = nullableThreeDsVerificationAdapter.fromJson(reader)
          // $mask is the hexadecimal representation of the fields that have default values present
          // in the constructor
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Example: if square_three_ds_verification was present, mask0 is -1 with bit 3 cleared, which
    // equals -9, so the direct call is used. If it was absent, mask0 stays -1 and the reflective
    // branch runs with bit 3 set, so that parameter takes its default.
    if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VerificationChallenge(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          status = status ?: throw Util.missingProperty("status", "status", reader),
          error = error,
          square_three_ds_verification = square_three_ds_verification
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor for optional params
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<VerificationChallenge> = this.constructorRef ?:
          VerificationChallenge::class.java.getDeclaredConstructor(ChallengeType::class.java,
          ChallengeStatus::class.java, ConnectError::class.java, ThreeDsVerification::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The synthetic constructor reads mask0 to choose defaults and takes a trailing marker
      // argument, passed as null.
      return localConstructor.newInstance(
          type ?: throw Util.missingProperty("type", "type", reader),
          status ?: throw Util.missingProperty("status", "status", reader),
          error,
          square_three_ds_verification,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VerificationChallenge?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields go to the writer as null values, and its serializeNulls setting decides whether
    // those pairs appear.
    writer.beginObject()
    writer.name("type")
    challengeTypeAdapter.toJson(writer, value_.type)

    writer.name("status")
    challengeStatusAdapter.toJson(writer, value_.status)

    writer.name("error")
    nullableConnectErrorAdapter.toJson(writer, value_.error)

    writer.name("square_three_ds_verification")
    nullableThreeDsVerificationAdapter.toJson(writer, value_.square_three_ds_verification)

    writer.endObject()
  }
}
