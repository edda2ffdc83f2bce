package sqip

/** What to verify: the payment source, the intended action, the seller and the buyer. */
data class VerificationParameters(
  val paymentSourceId: String,
  val action: BuyerAction,
  val squareIdentifier: SquareIdentifier,
  val contact: Contact
)
