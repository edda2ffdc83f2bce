/*
 * Buyer contact record whose only required field is the given name; Builder collects the optional
 * fields, and build supplies the given name last.
 */
package sqip

/** The buyer's contact details; only [given_name] is required. */
data class Contact(
  val given_name: String,
  val family_name: String?,
  val email: String?,
  val phone: String?,
  val address_lines: List<String>?,
  val city: String?,
  val region: String?,
  val postal_code: String?,
  val country_code: Country?
) {
  /**
   * Fields left unset stay null in the built Contact.
   */
  class Builder {
    private var familyName: String? = null
    private var email: String? = null
    private var phone: String? = null
    private var addressLines: List<String>? = null
    private var city: String? = null
    private var region: String? = null
    private var postalCode: String? = null
    private var countryCode: Country? = null

    /**
     * Each setter returns the same builder so calls chain; setting a field twice keeps the last
     * value.
     */
    fun familyName(familyName: String) = apply { this.familyName = familyName }
    fun email(email: String) = apply { this.email = email }
    fun phone(phone: String) = apply { this.phone = phone }
    fun addressLines(addressLines: List<String>) = apply { this.addressLines = addressLines }
    fun city(city: String) = apply { this.city = city }
    fun region(region: String) = apply { this.region = region }
    fun postalCode(postalCode: String) = apply { this.postalCode = postalCode }
    fun countryCode(countryCode: Country) = apply { this.countryCode = countryCode }

    /**
     * Each call makes a new Contact from the builder's current fields, so one builder can produce
     * several contacts with different given names.
     */
    fun build(givenName: String) = Contact(
      givenName, familyName, email, phone, addressLines, city, region, postalCode, countryCode
    )
  }
}
