/*
 * The attendance tab: a group and a date, each student's mark, and one button that saves them.
 */
package com.dalsarix.tutor

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun AttendanceScreen(store: Store) {
    val groupId = remember { mutableStateOf(store.groups.firstOrNull()?.id) }
    val date = remember { mutableStateOf(todayStr()) }
    GroupPicker(store, groupId)
    Field(date.value, { date.value = it }, "التاريخ")
    val gid = groupId.value ?: return
    val students = store.studentsOf(gid)
    // Refilled from the saved records whenever the group or the date changes.
    val marks = remember(gid, date.value) {
        mutableStateOf(students.mapNotNull { s -> store.attStatus(gid, s.id, date.value)?.let { s.id to it } }.toMap())
    }
    Btn("حفظ الحضور", Modifier.fillMaxWidth(), true) {
        marks.value.forEach { (sid, status) ->
            store.attendance.removeAll { it.groupId == gid && it.studentId == sid && it.date == date.value }
            store.attendance.add(AttRec(store.newId(), gid, sid, date.value, status))
        }
        store.save()
    }
    LazyColumn {
        items(students.size, contentType = AttendanceItemContentType(AttendanceNoContentType, students)) { i ->
            AttendanceItemContent(students, marks).invoke(this, i)
        }
    }
}
