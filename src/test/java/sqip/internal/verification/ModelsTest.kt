/*
 * Checks the value types used by buyer verification: VerificationParameters through a Parcel,
 * ConnectError code lookup, Contact's list of missing fields, and how strict the JSON adapters are
 * for two server responses.
 */
package sqip.internal.verification

import android.os.Parcel
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sqip.BuyerAction
import sqip.Contact
import sqip.Country
import sqip.Currency
import sqip.Money
import sqip.SquareIdentifier
import sqip.VerificationParameters
import sqip.internal.verification.models.ConnectError
import sqip.internal.verification.models.ThreeDsTransactionStatus
import sqip.internal.verification.models.VerificationStatus
import sqip.internal.verification.parcelers.VerifyBuyerParametersParcelable
import sqip.internal.verification.server.ThreeDsAuthenticateResponse
import sqip.internal.verification.server.VerificationResponse

@RunWith(RobolectricTestRunner::class)
class ModelsTest {
  /**
   * Every field is set, so nothing is missing.
   */
  private val full = Contact("Ann", "Lee", "ann@example.com", "+15550100", listOf("1 Main St", "Apt 2"),
      "Springfield", "CA", "94103", Country.US)

  /**
   * Covers all three actions, one full and two sparse contacts, and a second currency.
   */
  @Test fun parametersSurviveAParcel() {
    listOf(
        BuyerAction.Charge(Money(100, Currency.USD)) to full,
        BuyerAction.Store() to Contact.Builder().build("Bo"),
        BuyerAction.ChargeAndStore(Money(2500, Currency.JPY)) to Contact.Builder().email("bo@example.com").build("Bo")
    ).forEach { (action, contact) ->
      val params = VerificationParameters("cnon:card", action, SquareIdentifier.LocationToken("loc"), contact)
      val parcel = Parcel.obtain()
      VerifyBuyerParametersParcelable(params).writeToParcel(parcel, 0)
      // Rewinds to the start; reading from the write position would find nothing.
      parcel.setDataPosition(0)
      val back = VerifyBuyerParametersParcelable.createFromParcel(parcel).params
      parcel.recycle()
      // Store has no equals of its own, so actions are compared by their text up to the hash.
      assertEquals(action.toString().substringBefore('@'), back.action.toString().substringBefore('@'))
      // The rest of the parameters must come back equal once the action is taken from the result.
      assertEquals(params.copy(action = back.action), back)
    }
  }

  @Test fun codeAsEnum() {
    assertEquals(ConnectError.Code.NOT_AUTHORIZED,
        ConnectError("NOT_AUTHORIZED", null, null, ConnectError.Category.AUTHENTICATION_ERROR).codeAsEnum())
    assertNull(ConnectError("CARD_DECLINED", null, null, ConnectError.Category.PAYMENT_METHOD_ERROR).codeAsEnum())
  }

  @Test fun missingValuesToString() {
    assertEquals("", full.missingValuesToString())
    // Missing fields appear as snake_case names in field order, joined by commas; an empty address
    // list counts as missing.
    assertEquals("family_name, phone, address_lines, city, postal_code, country_code",
        Contact("Ann", null, "a@example.com", null, emptyList(), null, "CA", null, null).missingValuesToString())
  }

  @Test fun jsonAdaptersRejectMissingAndNullRequiredFields() {
    val moshi = Moshi.Builder().build()
    val verification = moshi.adapter(VerificationResponse::class.java)
    assertEquals(VerificationResponse("t", VerificationStatus.PENDING, null, null),
        verification.fromJson("""{"token":"t","status":"PENDING","other":1}"""))
    // A missing required key and an explicit null are both rejected.
    assertThrows(JsonDataException::class.java) { verification.fromJson("""{"status":"PENDING"}""") }
    assertThrows(JsonDataException::class.java) { verification.fromJson("""{"token":"t","status":null}""") }

    val authenticate = moshi.adapter(ThreeDsAuthenticateResponse::class.java)
    // The status code C decodes to CHALLENGE_REQUIRED; the two trailing fields may be absent.
    assertEquals(ThreeDsAuthenticateResponse("s", ThreeDsTransactionStatus.CHALLENGE_REQUIRED,
        "a", "r", null, null), authenticate.fromJson(
        """{"three_ds_server_trans_id":"s","three_ds_trans_status":"C","acs_trans_id":"a","acs_ref_number":"r"}"""))
    assertThrows(JsonDataException::class.java) {
      // Without acs_ref_number the response is rejected.
      authenticate.fromJson("""{"three_ds_server_trans_id":"s","three_ds_trans_status":"C","acs_trans_id":"a"}""")
    }
  }
}
