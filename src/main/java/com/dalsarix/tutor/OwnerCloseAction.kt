/*
 * Wraps the onClose callback as a no-argument function that only calls it.
 */
package com.dalsarix.tutor

internal class OwnerCloseAction(
    private val onClose: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onClose()
    }
}
