/*
 * Unchecked exception adding an optional errorCode string to message and cause.
 */
package sqip.internal.verification.threeds.exceptions

class SdkRuntimeException(
  message: String?,
  cause: Throwable?,
  val errorCode: String?
) : RuntimeException(message, cause)
