/*
 * Name-field callback: writes each new value into the shared Compose state, so its readers
 * recompose.
 */
package com.dalsarix.tutor

import androidx.compose.runtime.MutableState

internal class SetStuNameAction(
  val stuNameState: MutableState<String>
) : Function1<String, Unit> {
  override operator fun invoke(newValue: String) {
    stuNameState.value = newValue
  }
}
