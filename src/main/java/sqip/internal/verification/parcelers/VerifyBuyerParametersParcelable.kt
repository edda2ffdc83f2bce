/*
 * Wraps VerificationParameters so they can travel in a Parcel. writeToParcel writes the payment
 * source id, the buyer action, the location token id and the contact in turn, using the two
 * parcelers. CREATOR hands reading to readVerifyBuyerParams, which must consume the values in this
 * same order.
 */
package sqip.internal.verification.parcelers

import android.os.Parcel
import android.os.Parcelable
import sqip.SquareIdentifier
import sqip.VerificationParameters

internal class VerifyBuyerParametersParcelable(internal val params: VerificationParameters) :
  Parcelable {
  override fun writeToParcel(
    dest: Parcel,
    flags: Int
  ) {
    params.run {
      dest.writeString(paymentSourceId)
      BuyerActionParceler.run { action.write(dest, flags) }
      // Only LocationToken identifiers can be written; any other SquareIdentifier throws
      // ClassCastException here.
      dest.writeString((squareIdentifier as SquareIdentifier.LocationToken).tokenId)
      ContactParceler.run { contact.write(dest, flags) }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<VerifyBuyerParametersParcelable> {
    override fun createFromParcel(parcel: Parcel): VerifyBuyerParametersParcelable {
      return VerifyBuyerParametersParcelable(parcel.readVerifyBuyerParams())
    }

    override fun newArray(size: Int): Array<VerifyBuyerParametersParcelable?> {
      return arrayOfNulls(size)
    }
  }
}
