/*
 * Unchecked exception with optional message and cause, declared by initialize.
 */
package sqip.internal.verification.threeds.exceptions

class SdkAlreadyInitializedException constructor(
    message: String?,
    cause: Throwable?
) : RuntimeException(message, cause)
