/*
 * Writes a Contact into a Parcel as nine values in a fixed order: given name, family name, email,
 * phone, address line list, city, region, postal code and country enum name. create reads them
 * back in that same order. A value read as null is skipped, so its builder setter is never called.
 */
package sqip.internal.verification.parcelers

import android.os.Parcel
import sqip.Contact
import sqip.Country
import sqip.internal.Parceler

object ContactParceler : Parceler<Contact> {
  override fun create(parcel: Parcel): Contact {
    val builder = Contact.Builder()
    parcel.apply {
      val given_name = readString()
      val family_name = readString()
      val email = readString()
      val phone = readString()
      val address_lines = createStringArrayList()
      val city = readString()
      val region = readString()
      val postal_code = readString()
      val country_code = readString()

      family_name?.let { builder.familyName(it) }
      email?.let { builder.email(it) }
      phone?.let { builder.phone(it) }
      // An empty address list is treated like null, so the builder is never given an empty list.
      address_lines?.takeIf { it.isNotEmpty() }
          ?.let { builder.addressLines(it) }
      city?.let { builder.city(it) }
      region?.let { builder.region(it) }
      postal_code?.let { builder.postalCode(it) }
      country_code?.let { builder.countryCode(Country.valueOf(it)) }

      // Given name is read first but only applied here, because build requires it; a null value
      // fails on the !!.
      return builder.build(given_name!!)
    }
  }

  override fun Contact.write(
    parcel: Parcel,
    flags: Int
  ) {
    parcel.apply {
      writeString(given_name)
      writeString(family_name)
      writeString(email)
      writeString(phone)
      writeStringList(address_lines)
      writeString(city)
      writeString(region)
      writeString(postal_code)
      writeString(country_code?.name)
    }
  }
}
