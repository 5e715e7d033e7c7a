/*
 * UI tests of the app's start under Robolectric. On a fresh start, the app name, a 7-day trial
 * line and the four tabs show, with the groups tab selected. A data file holding one readable and
 * one incomplete group still shows the readable one, warns with a toast and keeps the exact
 * original text in a ".bad" file; when a later save can't write, a second toast appears.
 */
package com.dalsarix.tutor

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class AppTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun startShowsNameTrialAndTabs() {
        launch()
        rule.onNodeWithText("مساعد المدرس").assertExists()
        rule.onNodeWithText("نسخة تجريبية — متبقي 7 يوم").assertExists()
        rule.onNodeWithText("المجموعات").assertIsSelected()
        listOf("الحضور", "الرسوم", "الاختبارات").forEach { rule.onNodeWithText(it).assertExists() }
    }

    @Test fun damagedFileIsKeptAndFailedSaveIsShown() {
        val file = File(app.filesDir, "tutor_data.json")
        // The second group has only an id, so it is the part expected to fail reading while
        // "فيزياء" still loads.
        val text = """{"nextId":3,"groups":[{"id":1,"name":"فيزياء"},{"id":2}]}"""
        file.writeText(text)
        ActivityScenario.launch(MainActivity::class.java)
        rule.onNodeWithText("فيزياء").assertExists()
        assertEquals("تعذّرت قراءة بعض البيانات، وحُفظت نسخة من الملف", ShadowToast.getTextOfLatestToast())
        file.delete(); file.mkdir() // the next save can't replace the data file
        rule.type("اسم المجموعة", "كيمياء")
        rule.click("إضافة مجموعة")
        assertEquals("تعذّر حفظ البيانات", ShadowToast.getTextOfLatestToast())
        // The copy must equal the text written above exactly, even after the failed save.
        assertEquals(text, app.filesDir.listFiles()!!.single { it.name.endsWith(".bad") }.readText())
    }
}
