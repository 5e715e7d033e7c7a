/*
 * Adds a student to the group from the name and phone states, saves, then clears both inputs.
 */
package com.dalsarix.tutor

import androidx.compose.runtime.MutableState

internal class AddStudentAction(
  val store: Store,
  val group: TGroup,
  val stuNameState: MutableState<String>,
  val stuPhoneState: MutableState<String>
) : Function0<Unit> {
  override operator fun invoke() {
    // A blank name adds nothing and leaves both inputs as they are; an empty phone is accepted.
    if (stuNameState.value.isNotBlank()) {
      store.students.add(
        Student(
          store.newId(),
          group.id,
          stuNameState.value,
          stuPhoneState.value
        )
      )

      store.save()
      stuNameState.value = ""
      stuPhoneState.value = ""
    }
  }
}
