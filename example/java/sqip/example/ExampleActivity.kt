/*
 * Example screen that builds verification parameters in onCreate, hands them to
 * BuyerVerification.verify, and later receives the outcome in onActivityResult under the same
 * request code. It stores the outcome in result and prints it. System properties can override the
 * payment source id and the amount.
 */
package sqip.example

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import sqip.BuyerAction
import sqip.BuyerVerification
import sqip.BuyerVerificationResult
import sqip.Contact
import sqip.Country
import sqip.Currency
import sqip.InAppPaymentsSdk
import sqip.Money
import sqip.SquareIdentifier
import sqip.VerificationParameters

/** The app's part: starts a buyer verification and prints the result it gets back. */
class ExampleActivity : Activity() {
  /**
   * Null until onActivityResult gets a result under REQUEST_CODE; each later result replaces it.
   */
  var result: BuyerVerificationResult? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Set before verify so that the request carries an application id instead of the empty
    // default.
    InAppPaymentsSdk.squareApplicationId = "sandbox-example-application-id"
    val contact = Contact.Builder()
      .familyName("Doe")
      .email("jane.doe@example.com")
      .addressLines(listOf("1 Main Street"))
      .city("Springfield")
      .postalCode("12345")
      .countryCode(Country.US)
      .build("Jane")
    // With no example.amount property the amount is "100", giving Money(100, USD), which is 100 in
    // the smallest USD unit; a non-numeric value makes toInt throw.
    val parameters = VerificationParameters(
      paymentSourceId = System.getProperty("example.source", "ccof:example-card-on-file"),
      action = BuyerAction.Charge(Money(System.getProperty("example.amount", "100").toInt(), Currency.USD)),
      squareIdentifier = SquareIdentifier.LocationToken("example-location"),
      contact = contact
    )
    BuyerVerification.verify(this, parameters, REQUEST_CODE)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == REQUEST_CODE) {
      BuyerVerification.handleActivityResult(data) { result ->
        this.result = result
        println("Result: $result")
      }
    }
  }

  companion object {
    const val REQUEST_CODE = 1
  }
}
