/*
 * Groups tab tests. The first test adds two groups, checks that a blank name saves nothing and
 * edits the first group's name and fee. It then adds a student to the second group and deletes
 * that group, expecting only the edited group and no students in the file. The second test adds
 * students with parent phones, checks that a blank name keeps the typed phone and deletes one
 * student. It then shares a parent report, which opens a chat whose path keeps only the phone's
 * digits.
 */
package com.dalsarix.tutor

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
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
class GroupsTest {
    @get:Rule val rule = createEmptyComposeRule()

    private fun addGroup(name: String, fee: String) {
        rule.type("اسم المجموعة", name)
        rule.type("مصروفات الشهر", fee)
        rule.click("إضافة مجموعة")
    }

    @Test fun addEditAndDeleteGroups() {
        launch()
        addGroup("فيزياء", "200")
        addGroup("كيمياء", "150")
        rule.click("إضافة مجموعة") // a blank name saves nothing
        rule.onAllNodesWithText("تعديل")[0].performClick()
        rule.onNodeWithText("اسم المجموعة").performTextReplacement("فيزياء ٢")
        rule.onNodeWithText("مصروفات الشهر").performTextReplacement("250")
        rule.click("حفظ التعديل")
        rule.onNodeWithText("فيزياء ٢").assertExists()
        rule.onNodeWithText("مصروفات الشهر: 250 ج", substring = true).assertExists()
        // Index 1 opens the second group's students, so the student added there belongs to the
        // group deleted next.
        rule.onAllNodesWithText("الطلاب")[1].performClick()
        rule.type("اسم طالب جديد", "سارة")
        rule.click("إضافة طالب")
        rule.onAllNodesWithText("حذف")[1].performClick()
        rule.onNodeWithText("كيمياء").assertDoesNotExist()
        val saved = Store(app)
        assertEquals(listOf("فيزياء ٢"), saved.groups.map { it.name })
        // A fee typed as "250" is stored as 250.0.
        assertEquals(250.0, saved.groups[0].monthlyFee, 0.0)
        assertTrue(saved.students.isEmpty())
    }

    @Test fun addAndRemoveStudentsAndShareReport() {
        launch()
        addGroup("فيزياء", "200")
        rule.click("الطلاب")
        rule.type("اسم طالب جديد", "أحمد")
        rule.type("رقم واتساب ولي الأمر", "+20 100 123")
        rule.click("إضافة طالب")
        rule.type("رقم واتساب ولي الأمر", "0100")
        rule.click("إضافة طالب") // a blank name adds nothing and keeps the phone
        rule.onNodeWithText("0100").assertExists()
        rule.type("اسم طالب جديد", "منى")
        rule.click("إضافة طالب")
        rule.onNodeWithText("الطلاب: 2").assertExists()
        // Index 2 is expected to be منى's delete button, as the assertions below show.
        rule.onAllNodesWithText("حذف")[2].performClick()
        rule.onNodeWithText("منى").assertDoesNotExist()
        assertEquals(listOf("أحمد"), Store(app).students.map { it.name })
        rule.click("تقرير ولي الأمر")
        val intent = org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity()
        // "+20 100 123" keeps only its digits, 20100123, so the wa.me link's path is "/20100123".
        assertEquals("/20100123", intent.data!!.path)
        val text = sharedText()
        assertTrue(text, "أحمد" in text && monthStr() in text && "مستحق 200 ج" in text)
    }
}
