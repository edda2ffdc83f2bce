/*
 * Three levels, with ordinals 0 for LOW through 2 for HIGH.
 */
package sqip.internal.verification.threeds.security

enum class Severity {
  LOW, MEDIUM, HIGH
}
