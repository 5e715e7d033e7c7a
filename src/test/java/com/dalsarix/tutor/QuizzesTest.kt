/*
 * Quiz scores: a quiz with a maximum of 20 but no title is not saved, and one with a title is.
 * Saving 15 and 18 and then "x" and 19 leaves 15 and 19. This month's parent report shows "الوحدة
 * الأولى: 15/20". Each score field is found by its student's name, which is its label.
 */
package com.dalsarix.tutor

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class QuizzesTest {
    @get:Rule val rule = createEmptyComposeRule()

    private fun scores(ahmad: String, mona: String) {
        rule.onNodeWithText("أحمد").performTextReplacement(ahmad)
        rule.onNodeWithText("منى").performTextReplacement(mona)
        rule.click("حفظ الدرجات")
    }

    @Test fun quizScoresAreSavedAndReported() {
        launch {
            val g = TGroup(newId(), "فيزياء", "", "", "", "", 0.0)
            groups.add(g)
            listOf("أحمد", "منى").forEach { students.add(Student(newId(), g.id, it, "")) }
        }
        rule.click("الاختبارات")
        rule.type("الدرجة النهائية", "20")
        rule.click("إضافة اختبار")
        // Nothing was added because the title was blank, even though a maximum was typed.
        assertTrue(Store(app).quizzes.isEmpty())
        rule.type("عنوان الاختبار", "الوحدة الأولى")
        rule.click("إضافة اختبار")
        rule.onNodeWithText("الوحدة الأولى", substring = true).performClick()
        scores("15", "18")
        scores("x", "19") // non-numeric input leaves Ahmad's score, Mona's is replaced
        val saved = Store(app)
        // Ahmad's 15 stays first; Mona's 18 was removed and 19 appended, which gives the order 15,
        // 19.
        assertEquals(listOf(15.0, 19.0), saved.scores.map { it.score })
        val report = parentReport(saved, saved.students[0], monthStr())
        assertTrue(report, "الوحدة الأولى: 15/20" in report)
    }
}
