/*
 * Text-change handler that writes each new dev string into devState, replacing the old value.
 */
package com.dalsarix.tutor

import androidx.compose.runtime.MutableState

internal class OwnerDevChanged(
    private val devState: MutableState<String>
) : (String) -> Unit {

    override fun invoke(dev: String) {
        devState.value = dev
    }
}
