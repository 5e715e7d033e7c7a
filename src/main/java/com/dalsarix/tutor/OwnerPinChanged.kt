/*
 * Text-change handler that writes each new pin string into pinState, replacing the old value.
 */
package com.dalsarix.tutor

import androidx.compose.runtime.MutableState

internal class OwnerPinChanged(
    private val pinState: MutableState<String>
) : (String) -> Unit {

    override fun invoke(pin: String) {
        pinState.value = pin
    }
}
