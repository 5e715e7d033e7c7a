/*
 * Fees tab: a group with a 200 fee has one student whose seeded 80 payment belongs to "2000-01",
 * so it must not count this month. A wallet payment of 150 leaves 50 and offers a WhatsApp
 * reminder that names the student, month and remainder. The inputs "abc" and "0" record nothing; a
 * further 50 settles the month and hides the reminder. The saved payments after the seeded one are
 * 150 and 50 by wallet, both in the current month.
 */
package com.dalsarix.tutor

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class FeesTest {
    @get:Rule val rule = createEmptyComposeRule()

    private fun pay(amount: String) {
        rule.onNodeWithText("دفعة جديدة").performTextReplacement(amount)
        rule.click("تسجيل")
    }

    @Test fun paymentsOfTheMonthAndReminder() {
        launch {
            val g = TGroup(newId(), "فيزياء", "", "", "", "", 200.0)
            val s = Student(newId(), g.id, "أحمد", "0100")
            groups.add(g)
            students.add(s)
            payments.add(FeePayment(newId(), s.id, 80.0, "كاش", "2000-01", 0))
        }
        rule.click("الرسوم")
        rule.onNodeWithText("مدفوع 0 ج | متبقي 200 ج", substring = true).assertExists()
        // The method is chosen once and is expected on both later payments.
        rule.click("محفظة")
        pay("150")
        rule.onNodeWithText("فيزياء — مستحق 200 ج | مدفوع 150 ج | متبقي 50 ج").assertExists()
        rule.click("تذكير واتساب بالمتأخرات")
        val text = sharedText()
        assertTrue(text, "أحمد" in text && monthStr() in text && "المتبقي 50 جنيه" in text)
        pay("abc")
        pay("0")
        pay("50")
        rule.onNodeWithText("مدفوع 200 ج | متبقي 0 ج", substring = true).assertExists()
        rule.onNodeWithText("تذكير واتساب بالمتأخرات").assertDoesNotExist()
        // drop(1) skips the seeded payment, which was added first.
        val saved = Store(app).payments.drop(1)
        assertEquals(listOf(150.0 to "محفظة", 50.0 to "محفظة"), saved.map { it.amount to it.method })
        assertTrue(saved.all { it.month == monthStr() })
    }
}
