/*
 * Draws the body of one group's card: its details, its student count, and buttons that show its
 * students, edit it or delete it. Every mutable state comes from the caller and is shared with it.
 * The expanded id means that only one card at a time lists its students. The edit button fills the
 * caller's form states. When the card is expanded, it lists each student with a report and a
 * delete button, followed by a small form that adds a student to this group.
 */
package com.dalsarix.tutor

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class GroupsScreenCardContent(
    private val group: TGroup,
    private val store: Store,
    private val stuName: MutableState<String>,
    private val stuPhone: MutableState<String>,
    private val expanded: MutableState<Long?>,
    private val editing: MutableState<TGroup?>,
    private val name: MutableState<String>,
    private val subject: MutableState<String>,
    private val grade: MutableState<String>,
    private val days: MutableState<String>,
    private val time: MutableState<String>,
    private val fee: MutableState<String>,
    private val context: Context
) {
    @Composable
    operator fun invoke(cardBox: ColumnScope) {
        Txt(group.name, 16, true)
            Txt("${group.subject} — ${group.grade}", 14)
            Txt("الأيام: ${group.days} — ${group.time} — مصروفات الشهر: ${fmt(group.monthlyFee)} ج", 14)
            Txt("الطلاب: ${store.studentsOf(group.id).size}", 14, color = grayC)
            Row {
                TBtn(if (expanded.value == group.id) "إخفاء الطلاب" else "الطلاب", GroupExpandToggle(group, expanded))
                TBtn("تعديل", GroupEditFill(group, editing, name, subject, grade, days, time, fee))
                TBtn("حذف", RemoveGroupAction(store, group))
            }
            if (expanded.value == group.id) {
                HLine()
                // studentsOf is called again here instead of reusing the count, so each
                // composition reads the students twice.
                store.studentsOf(group.id).forEach { s ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Column(modifier = Modifier.weight(1f)) {
                            Txt(s.name, 15, true)
                            Txt("ولي الأمر: ${s.parentPhone}", 13, color = grayC)
                        }
                        TBtn("تقرير ولي الأمر", ShareParentReportAction(context, store, s))
                        TBtn("حذف", RemoveStudentAction(store, s))
                    }
                }
                Field(stuName.value, SetStuNameAction(stuName), "اسم طالب جديد")
                Field(stuPhone.value, SetStuPhoneAction(stuPhone), "رقم واتساب ولي الأمر")
                Btn("إضافة طالب", Modifier.fillMaxWidth(), onClick = AddStudentAction(store, group, stuName, stuPhone))
            }
    }
}
