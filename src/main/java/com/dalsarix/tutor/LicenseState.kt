/*
 * Result of License.load: status "active", "trial" or "locked", days left, device code.
 */
package com.dalsarix.tutor

data class LicenseState(val status: String, val remainingDays: Int, val deviceCode: String)
