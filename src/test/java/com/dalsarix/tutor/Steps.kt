/*
 * Test steps shared by the screen tests: start the app on saved data, type, click, read what it shared.
 */
package com.dalsarix.tutor

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows

val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

/** Saves what seed adds to a Store, then starts MainActivity on it. */
fun launch(seed: Store.() -> Unit = {}): ActivityScenario<MainActivity> {
    Store(app).apply(seed).save()
    return ActivityScenario.launch(MainActivity::class.java)
}

fun ComposeTestRule.type(label: String, text: String) = onNodeWithText(label).performTextInput(text)

fun ComposeTestRule.click(text: String) = onNodeWithText(text).performClick()

/** The text of the WhatsApp chat that the app opened last. */
fun sharedText(): String {
    val intent = Shadows.shadowOf(app).nextStartedActivity
    check(intent.action == Intent.ACTION_VIEW && intent.data!!.host == "wa.me")
    return Uri.parse(intent.dataString).getQueryParameter("text")!!
}
