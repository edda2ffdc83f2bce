/*
 * Writes a BuyerAction into a Parcel as a type tag string, followed for Charge and ChargeAndStore
 * by an Int amount and a currency enum name, and reads it back the same way. create must read
 * fields in exactly the order write emits them.
 */
package sqip.internal.verification.parcelers

import android.os.Parcel
import sqip.BuyerAction
import sqip.Currency
import sqip.Money
import sqip.internal.Parceler

object BuyerActionParceler : Parceler<BuyerAction> {
  override fun create(parcel: Parcel): BuyerAction {
    // A null or unrecognized tag throws. For the two money cases, a null currency string fails on
    // the !! before valueOf runs.
    return when (parcel.readString()) {
      "Store" -> BuyerAction.Store()
      "Charge" -> BuyerAction.Charge(
          Money(
              amount = parcel.readInt(),
              currencyCode = Currency.valueOf(parcel.readString()!!)
          )
      )
      "ChargeAndStore" -> BuyerAction.ChargeAndStore(
          Money(
              amount = parcel.readInt(),
              currencyCode = Currency.valueOf(parcel.readString()!!)
          )
      )
      else -> throw RuntimeException("BuyerAction must be one of Store, Charge, or ChargeAndStore")
    }
  }

  override fun BuyerAction.write(
    parcel: Parcel,
    flags: Int
  ) {
    parcel.apply {
      when (val action = this@write) {
        is BuyerAction.Store -> {
          writeString("Store")
        }
        is BuyerAction.Charge -> {
          writeString("Charge")
          // The amount comes before the currency name, matching the read order in create.
          writeInt(action.money.amount)
          writeString(action.money.currencyCode.name)
        }
        is BuyerAction.ChargeAndStore -> {
          writeString("ChargeAndStore")
          writeInt(action.money.amount)
          writeString(action.money.currencyCode.name)
        }
      }
    }
  }
}
