package sqip

/** An amount in the smallest unit of [currencyCode]. */
data class Money(
  val amount: Int,
  val currencyCode: Currency
)
