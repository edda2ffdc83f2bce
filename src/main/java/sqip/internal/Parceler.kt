package sqip.internal

import android.os.Parcel

/** Reads and writes a type to a [Parcel]; create must read in the order write writes. */
internal interface Parceler<T> {
  fun create(parcel: Parcel): T

  fun T.write(
    parcel: Parcel,
    flags: Int
  )
}
