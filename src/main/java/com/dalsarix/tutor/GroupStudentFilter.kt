/*
 * Predicate that matches students whose groupId equals the given group's id.
 */
package com.dalsarix.tutor

internal class GroupStudentFilter(val group: TGroup) : Function1<Student, Boolean> {
  override operator fun invoke(student: Student): Boolean {
    return student.groupId == group.id
  }
}
