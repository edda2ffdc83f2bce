package sqip

/** The action the verified payment source is used for. */
sealed class BuyerAction {
  class Store : BuyerAction() {
    override fun equals(other: Any?) = other is Store
    override fun hashCode() = javaClass.hashCode()
  }

  data class Charge(val money: Money) : BuyerAction()

  data class ChargeAndStore(val money: Money) : BuyerAction()
}
