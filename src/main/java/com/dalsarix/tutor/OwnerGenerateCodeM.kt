/*
 * When invoked, reads the current devState value and passes it to activationCode with the tag "M".
 * The returned code is stored in resultState.
 */
package com.dalsarix.tutor

import androidx.compose.runtime.MutableState

internal class OwnerGenerateCodeM(
    private val devState: MutableState<String>,
    private val resultState: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        resultState.value = activationCode(devState.value, "M")
    }
}
