/*
 * Removes the group, then all of its students via GroupStudentFilter, then saves the store once.
 */
package com.dalsarix.tutor

internal class RemoveGroupAction(
  val store: Store,
  val group: TGroup
) : Function0<Unit> {
  override operator fun invoke() {
    store.groups.remove(group)
    store.students.removeAll(GroupStudentFilter(group))
    store.save()
  }
}
