/*
 * Unchecked exception with optional message and cause, declared before initialization.
 */
package sqip.internal.verification.threeds.exceptions

class SdkNotInitializedException constructor(
    message: String?,
    cause: Throwable?
) : RuntimeException(message, cause)
