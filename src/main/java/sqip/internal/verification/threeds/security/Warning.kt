/*
 * Immutable value describing a warning by id, message and Severity.
 */
package sqip.internal.verification.threeds.security

data class Warning(
   val id: String,
   val message: String,
   val severity: Severity
)
