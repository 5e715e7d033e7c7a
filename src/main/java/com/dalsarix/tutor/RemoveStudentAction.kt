/*
 * Removes one student from the store's list, then saves the store.
 */
package com.dalsarix.tutor

internal class RemoveStudentAction(
  val store: Store,
  val student: Student
) : Function0<Unit> {
  override operator fun invoke() {
    store.students.remove(student)
    store.save()
  }
}
