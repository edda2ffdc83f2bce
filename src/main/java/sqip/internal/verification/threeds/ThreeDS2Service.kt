/*
 * Declares an SDK lifecycle: initialize with a context and UI customization, then read warnings
 * and the version, create transactions for a directory server ID and message version, and finally
 * clean up. Every method except initialize declares SdkNotInitializedException, and initialize
 * declares SdkAlreadyInitializedException, which implies initialize must be called exactly once
 * before the others.
 */
package sqip.internal.verification.threeds

import android.content.Context
import sqip.internal.verification.threeds.exceptions.InvalidInputException
import sqip.internal.verification.threeds.exceptions.SdkAlreadyInitializedException
import sqip.internal.verification.threeds.exceptions.SdkNotInitializedException
import sqip.internal.verification.threeds.exceptions.SdkRuntimeException
import sqip.internal.verification.threeds.security.Warning
import sqip.internal.verification.threeds.transaction.Transaction
import sqip.internal.verification.threeds.ui.UiCustomization

internal interface ThreeDS2Service {

  @Throws(
      InvalidInputException::class,
      SdkAlreadyInitializedException::class,
      SdkRuntimeException::class
  )
  fun initialize(
      context: Context,
      uiCustomization: UiCustomization
  )

  @Throws(SdkNotInitializedException::class)
  fun getWarnings(): List<Warning>

  @Throws(SdkNotInitializedException::class, SdkRuntimeException::class)
  fun getSDKVersion(): String

  @Throws(
      InvalidInputException::class,
      SdkNotInitializedException::class,
      SdkRuntimeException::class
  )
  /**
   * Either string argument can be rejected with InvalidInputException.
   */
  fun createTransaction(
      directoryServerID: String,
      messageVersion: String
  ): Transaction

  @Throws(SdkNotInitializedException::class)
  fun cleanup(context: Context)
}
