package sqip

/** The action the verified payment source is used for. */
sealed class BuyerAction {
  class Store : BuyerAction()

  data class Charge(val money: Money) : BuyerAction()

  data class ChargeAndStore(val money: Money) : BuyerAction()
}
