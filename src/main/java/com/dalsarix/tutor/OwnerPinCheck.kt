/*
 * Compares the entered pin with a fixed string. On a match it sets unlockedState to true;
 * otherwise it writes an error message to pinErrState. Neither branch resets the other state.
 */
package com.dalsarix.tutor

import androidx.compose.runtime.MutableState

internal class OwnerPinCheck(
    private val pinState: MutableState<String>,
    private val unlockedState: MutableState<Boolean>,
    private val pinErrState: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        if (pinState.value == "<OWNER_PIN>") {
            unlockedState.value = true
        } else {
            pinErrState.value = "رمز غير صحيح"
        }
    }
}
