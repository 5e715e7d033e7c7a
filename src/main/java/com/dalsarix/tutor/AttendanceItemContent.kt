/*
 * Draws one attendance row in a lazy list: the student's name in a card, then three buttons that
 * set the codes "P", "A" or "L". Each button replaces the whole marks map with a copy holding the
 * new entry, so writing marks.value recomposes the row and moves the selection.
 */
package com.dalsarix.tutor

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class AttendanceItemContent(
    private val items: List<Any?>,
    private val marks: MutableState<Map<Long, String>>
) {
    @Composable
    fun invoke(scope: LazyItemScope, idx: Int) {
        // The cast throws if items holds anything other than a Student.
        val s = items[idx] as Student
        // A student with no entry gets an empty string, so no button shows as selected.
        val m = marks.value[s.id] ?: ""
        CardBox(Modifier.fillMaxWidth().padding(vertical = 3.dp)) {
            Txt(s.name, 15, bold = true)
            Row {
                Btn("حاضر", Modifier.padding(end = 6.dp), selected = m == "P") {
                    marks.value = marks.value + (s.id to "P")
                }
                Btn("غائب", Modifier.padding(end = 6.dp), selected = m == "A") { marks.value = marks.value + (s.id to "A") }
                Btn("متأخر", selected = m == "L") { marks.value = marks.value + (s.id to "L") }
            }
        }
    }
}
