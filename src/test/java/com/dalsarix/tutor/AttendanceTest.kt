/*
 * Attendance round trip: three students in one group are each given a different mark, and saving
 * stores P, A and L for today. After the activity is recreated, the marks are read back from the
 * file. Re-marking one student replaces that record, and a date with no records shows every row
 * unmarked. A student of another group must not appear.
 */
package com.dalsarix.tutor

import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AttendanceTest {
    @get:Rule val rule = createEmptyComposeRule()

    private val marks = listOf("حاضر", "غائب", "متأخر")

    /**
     * Takes the row-th button with that label, which relies on each row having one button of each
     * mark in student order.
     */
    private fun mark(row: Int, status: Int) = rule.onAllNodesWithText(marks[status])[row].performClick()

    /**
     * Checks all three buttons of the row, so exactly the expected one is selected; null expects
     * none.
     */
    private fun assertMarked(row: Int, status: Int?) = marks.forEachIndexed { i, m ->
        rule.onAllNodesWithText(m)[row].run { if (i == status) assertIsSelected() else assertIsNotSelected() }
    }

    /**
     * Reads a fresh Store from disk and sorts by student id, so the order follows the order in
     * which students were added.
     */
    private fun saved() = Store(app).attendance.sortedBy { it.studentId }.map { "${it.date} ${it.status}" }

    @Test fun marksAreSavedAndShownAgain() {
        val scenario = launch {
            val g = TGroup(newId(), "فيزياء", "", "", "", "", 0.0)
            groups.add(g)
            repeat(3) { students.add(Student(newId(), g.id, "طالب $it", "")) }
            students.add(Student(newId(), -1, "من مجموعة أخرى", ""))
        }
        rule.click("الحضور")
        rule.onNodeWithText("من مجموعة أخرى").assertDoesNotExist()
        (0..2).forEach { mark(it, it) }
        rule.click("حفظ الحضور")
        val today = todayStr()
        assertEquals(listOf("$today P", "$today A", "$today L"), saved())

        // Recreating drops the remembered marks, so those shown afterwards must come from the
        // saved records.
        scenario.recreate()
        rule.click("الحضور")
        (0..2).forEach { assertMarked(it, it) }
        mark(0, 1)
        rule.click("حفظ الحضور")
        // The first student's P became A, and there are still three records, not four.
        assertEquals(listOf("$today A", "$today A", "$today L"), saved())

        rule.onNodeWithText("التاريخ").performTextReplacement("2020-01-01")
        (0..2).forEach { assertMarked(it, null) }
    }
}
