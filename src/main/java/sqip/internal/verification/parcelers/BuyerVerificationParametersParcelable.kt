/*
 * Reads VerificationParameters from a Parcel in the order
 * VerifyBuyerParametersParcelable.writeToParcel writes them: payment source id, buyer action,
 * location token id, then contact.
 */
package sqip.internal.verification.parcelers

import android.os.Parcel
import sqip.SquareIdentifier
import sqip.VerificationParameters

internal fun Parcel.readVerifyBuyerParams(): VerificationParameters =
  VerificationParameters(
      paymentSourceId = readString()!!,
      action = BuyerActionParceler.create(this),
      squareIdentifier = SquareIdentifier.LocationToken(readString()!!),
      contact = ContactParceler.create(this)
  )
