/*
 * Turns public SDK inputs (identifier, verification parameters, contact, money) into internal
 * request models, and picks the next pending challenge to run. It also reads the host Activity's
 * theme into strings: a list of customised attribute names, header text and hex colours, each with
 * a library fallback. Any Throwable becomes a public USAGE_ERROR result.
 */
package sqip.internal.verification

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.ColorRes
import sqip.BuyerAction
import sqip.BuyerVerificationResult
import sqip.Contact
import sqip.Money
import sqip.SquareIdentifier
import sqip.VerificationParameters
import sqip.internal.verification.models.InternalContact
import sqip.internal.verification.models.InternalMoney
import sqip.internal.verification.models.ThreeDsVerificationStatus
import sqip.internal.verification.models.UnitToken
import sqip.internal.verification.models.VerificationChallenge
import sqip.internal.verification.models.VerificationChallenge.ChallengeStatus.PENDING
import sqip.internal.verification.models.VerificationChallenge.ChallengeType.UNKNOWN_CHALLENGE_TYPE
import sqip.internal.verification.models.VerificationDetails
import sqip.verifybuyer.R

/**
 * A single-branch when used as an expression compiles only while LocationToken is the sole subtype
 * the compiler accepts as exhaustive.
 */
internal fun SquareIdentifier.convertToUniversalToken() = when (this) {
  is SquareIdentifier.LocationToken -> UnitToken(tokenId)
}

/**
 * The action picks the intent string sent to the server. Store carries no money, while Charge and
 * ChargeAndStore both convert their money.
 */
internal fun VerificationParameters.convertToDetails(): VerificationDetails {
  val contact = contact.toInternalContact()
  // Binding action to a local val lets each branch smart-cast it and read money.
  return when (val localAction = action) {
    is BuyerAction.Store -> VerificationDetails(contact, null, "STORE")
    is BuyerAction.Charge -> VerificationDetails(contact, localAction.money.toInternalMoney(), "CHARGE")
    is BuyerAction.ChargeAndStore -> {
      VerificationDetails(contact, localAction.money.toInternalMoney(), "CHARGE_AND_STORE")
    }
  }
}

internal fun Contact.toInternalContact(): InternalContact {
  return InternalContact(
    given_name = given_name,
    family_name = family_name,
    email = email,
    phone = phone,
    address_lines = address_lines,
    city = city,
    region = region,
    postal_code = postal_code,
    country_code = country_code
  )
}

/**
 * Returns the absent field names joined by ", ". For example, a contact lacking email and city
 * gives "email, city", and a complete one gives "". An empty address_lines list counts as missing.
 */
internal fun Contact.missingValuesToString(): String {
  val missingValues = ArrayList<String>()
  if (family_name == null) missingValues.add("family_name") // given_name is optional
  if (email == null) missingValues.add("email")
  if (phone == null) missingValues.add("phone")
  if (address_lines.isNullOrEmpty()) missingValues.add("address_lines")
  if (city == null) missingValues.add("city")
  if (region == null) missingValues.add("region")
  if (postal_code == null) missingValues.add("postal_code")
  if (country_code == null) missingValues.add("country_code")
  return missingValues.joinToString()
}

internal fun Money.toInternalMoney(): InternalMoney {
  return InternalMoney(amount = amount, currency = currencyCode)
}

/**
 * Returns null for an empty list or when no entry is PENDING, of a known type and carrying a 3DS
 * verification.
 */
internal fun List<VerificationChallenge>.findFirstIncompleteChallenge(): VerificationChallenge? {
  return firstOrNull { it.status == PENDING && it.type != UNKNOWN_CHALLENGE_TYPE && it.hasVerification }
}

private val VerificationChallenge.hasVerification get() = square_three_ds_verification != null

/**
 * A challenge with no 3DS verification counts as not completed.
 */
internal val VerificationChallenge.isCompleted
  get() = square_three_ds_verification?.status == ThreeDsVerificationStatus.COMPLETED

/**
 * Resolves each attribute in both a fresh base-style theme and this Activity's theme. It returns
 * the entry names of those that differ, joined by ", ". For example, a host that changes only
 * colorAccent gives "colorAccent".
 */
internal fun Activity.computeCustomThemeAttributes(): String {
  val basePackagedTheme = resources.newTheme().apply { applyStyle(R.style.sqip_Theme_BaseBuyerVerification, true) }
  // Theme attributes whose values are compared against the base buyer verification theme.
  val attrs = intArrayOf(
    android.R.attr.buttonStyle,
    android.R.attr.editTextStyle,
    android.R.attr.windowAnimationStyle,
    android.R.attr.actionBarStyle,
    android.R.attr.alertDialogStyle,
    android.R.attr.alertDialogTheme,
    sqip.internal.R.attr.sqipActivityTitle,
    android.R.attr.colorAccent,
    android.R.attr.colorPrimary,
    android.R.attr.colorPrimaryDark,
    sqip.internal.R.attr.sqipCustomParentTheme,
    android.R.attr.homeAsUpIndicator,
    android.R.attr.colorBackgroundCacheHint,
    android.R.attr.textColorHint,
    android.R.attr.windowActionBar,
    android.R.attr.windowIsTranslucent,
    android.R.attr.windowNoTitle,
    android.R.attr.windowBackground
  )
  val baseTypedArray = basePackagedTheme.obtainStyledAttributes(attrs)
  val themeTypedArray = theme.obtainStyledAttributes(attrs)
  val baseTypedValue = TypedValue()
  val themeTypedValue = TypedValue()

  // Both TypedValues are reused and refilled for each index before they are compared.
  val customAttributeIndices = attrs.indices.filter { index ->
    baseTypedArray.getValue(index, baseTypedValue)
    themeTypedArray.getValue(index, themeTypedValue)
    baseTypedValue.isDifferentFrom(themeTypedValue)
  }.joinToString { index -> resources.getResourceEntryName(attrs[index]) }

  // The arrays are recycled only after joinToString has finished reading them, and they must not
  // be touched afterwards.
  baseTypedArray.recycle()
  themeTypedArray.recycle()
  return customAttributeIndices
}

/**
 * A difference in any single field marks the attribute as customised.
 */
private fun TypedValue.isDifferentFrom(typedValue: TypedValue): Boolean {
  return type != typedValue.type
      || string != typedValue.string
      || data != typedValue.data
      || assetCookie != typedValue.assetCookie
      || resourceId != typedValue.resourceId
      || density != typedValue.density
}

internal fun Activity.getToolbarHeaderText(): String {
  val value = intArrayOf(sqip.internal.R.attr.sqipActivityTitle)
  val activityTitleAttributeArray = theme.obtainStyledAttributes(value)
  // Falls back to the library header string when the theme leaves sqipActivityTitle unset.
  val headerText = activityTitleAttributeArray.getString(0) ?: getString(R.string.sqip_verify_buyeraction_bar_header)
  activityTitleAttributeArray.recycle()
  return headerText
}

internal fun Activity.getColorPrimary() =
  getHexColor(this, android.R.attr.colorPrimary, sqip.internal.R.color.sqip_default_grey)

internal fun Activity.getColorAccent() =
  getHexColor(this, android.R.attr.colorAccent, sqip.internal.R.color.sqip_default_grey)

internal fun Activity.getTitleTextColor() =
  getHexColor(this, androidx.appcompat.R.attr.titleTextColor, sqip.internal.R.color.sqip_white)

internal fun Activity.getButtonTextColor() =
  getHexColor(this, android.R.attr.textColorPrimaryInverse, sqip.internal.R.color.sqip_white)

internal fun Activity.getLabelTextColor() =
  getHexColor(this, android.R.attr.textColorTertiary, sqip.internal.R.color.sqip_white)

internal fun Activity.getLabelHeaderTextColor() =
  getHexColor(this, android.R.attr.textColorSecondary, sqip.internal.R.color.sqip_white)

/**
 * Uses the theme colour if set, otherwise the fallback resource colour. Integer.toHexString writes
 * ARGB with alpha first and no zero padding, so opaque red 0xFFFF0000 becomes "#ffff0000".
 */
private fun getHexColor(activity: Activity, themeColor: Int, @ColorRes fallback: Int): String {
  val themeColorAttr = intArrayOf(themeColor)
  val colorAttrTypedArray = activity.theme.obtainStyledAttributes(themeColorAttr)
  val color = colorAttrTypedArray.getColor(0, activity.resources.getColor(fallback, activity.theme))
  val hexColor = "#" + Integer.toHexString(color)
  colorAttrTypedArray.recycle()
  return hexColor
}

/**
 * @param resources Optional [Resources] used to localize the error message.
 */
internal fun Throwable.toError(resources: Resources?): BuyerVerificationResult.Error {
  // Every throwable maps to USAGE_ERROR with this fixed public code. The message is localised when
  // resources are given, otherwise it is the raw code.
  val publicErrorCode = "unexpected_buyer_verification_failure"
  val errorCode = BuyerVerificationResult.Error.Code.USAGE_ERROR
  val errorMessage = resources?.getString(sqip.internal.R.string.sqip_developer_error_message, publicErrorCode)
      ?: publicErrorCode
  // The debug code is the runtime class name, so an IllegalStateException gives
  // "IllegalStateException". A null message becomes "".
  val debugCode = this::class.java.simpleName
  val debugMessage = message ?: ""
  return BuyerVerificationResult.Error(errorCode, errorMessage, debugCode, debugMessage)
}
