package sqip

/** SDK-wide settings. */
object InAppPaymentsSdk {
  /** Sent with every verification request; empty until the app sets it. */
  var squareApplicationId: String = ""
}
