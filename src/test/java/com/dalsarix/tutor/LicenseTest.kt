/*
 * Licence tests, using the "license" shared preferences and license.txt in the external files dir.
 * A trial started 8 days ago locks the app, a code for a different device is refused, and the
 * right code in lower case with spaces activates 30 days. A wrong owner PIN shows an error, and
 * closing the panel returns to the code field. The rules test covers the earliest firstRun
 * winning, a plan in the file being ignored, and the days left for each plan.
 */
package com.dalsarix.tutor

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class LicenseTest {
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 24L * 60 * 60 * 1000
    private val now = System.currentTimeMillis()

    /**
     * commit writes at once, so the next License.load sees these values.
     */
    private fun prefs(firstRun: Long, plan: String = "", activatedAt: Long = 0) =
        app.getSharedPreferences("license", 0).edit()
            .putLong("firstRun", firstRun).putString("plan", plan).putLong("activatedAt", activatedAt).commit()

    private fun file(text: String) = File(app.getExternalFilesDir(null), "license.txt").writeText(text)

    private fun status() = License.load(app).run { "$status $remainingDays" }

    @Test fun lockedAfterTrialUntilTheRightCode() {
        prefs(now - 8 * day)
        launch()
        val device = deviceCodeRaw(app)
        rule.onNodeWithText("كود الجهاز: $device").assertExists()
        rule.onNodeWithText("المجموعات").assertDoesNotExist()
        // Appending "0" makes another device's code, which must not activate this one.
        rule.type("كود التفعيل", activationCode(device + "0", "M"))
        rule.click("تفعيل")
        rule.onNodeWithText("كود غير صحيح").assertExists()
        rule.onNodeWithText("المجموعات").assertDoesNotExist()
        rule.onNodeWithText("كود التفعيل").performTextReplacement(" ${activationCode(device, "M").lowercase()} ")
        rule.click("تفعيل")
        rule.onNodeWithText("مفعّل — متبقي 30 يوم").assertExists()
        rule.onNodeWithText("المجموعات").assertExists()
    }

    @Test fun wrongOwnerPin() {
        launch()
        rule.click("تفعيل")
        rule.click("المالك")
        rule.type("رمز المالك", "0000")
        rule.click("دخول")
        rule.onNodeWithText("رمز غير صحيح").assertExists()
        rule.click("إغلاق")
        rule.onNodeWithText("كود التفعيل").assertExists()
    }

    @Test fun licenceRules() {
        prefs(now)
        file("firstRun=${now - 8 * day}\n")
        // The preferences say the trial started today, but the file says 8 days ago; the earlier
        // date wins, so the 7-day trial is over.
        assertEquals("the earliest firstRun wins", "locked 0", status())
        file("firstRun=${now - 8 * day}\nplan=Y\nactivatedAt=$now\n")
        assertEquals("the shared copy's plan is not taken", "locked 0", status())
        License.activate(app, "Y")
        assertEquals("active 365", status())
        prefs(now - 8 * day, "M", now - 29 * day)
        // A month plan activated 29 days ago has 30 − 29 = 1 day left; at 31 days it locks.
        assertEquals("active 1", status())
        prefs(now - 8 * day, "M", now - 31 * day)
        assertEquals("locked 0", status())
        prefs(now - 2 * day, "M", now - 31 * day)
        file("firstRun=${now - 2 * day}\n")
        // Once the month plan has expired, a trial that started 2 days ago applies again, with 7 −
        // 2 = 5 days left.
        assertEquals("trial 5", status())
    }
}
