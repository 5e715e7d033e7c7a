package com.dalsarix.tutor

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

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
}
