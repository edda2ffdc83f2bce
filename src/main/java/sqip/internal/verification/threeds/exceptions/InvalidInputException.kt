/*
 * Unchecked exception with optional message and cause, declared for rejected input.
 */
package sqip.internal.verification.threeds.exceptions

class InvalidInputException: RuntimeException {
  constructor(
      message: String?,
      cause: Throwable?
  ) : super(message, cause)
}
