/*
 * Shares a fee reminder for one student, built from the name, the month and the remaining amount
 * as formatted by fmt. The message goes to shareText with the parent's phone, and month is read
 * each time it runs.
 */
package com.dalsarix.tutor

import android.content.Context
import androidx.compose.runtime.MutableState

internal class FeesShareReminder(
    private val context: Context,
    private val student: Student,
    private val rest: Double,
    private val month: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        shareText(
            context,
            "أهلًا بحضرتك 👋 تذكير بسيط: مصروفات ${student.name} لشهر ${month.value} — المتبقي ${fmt(rest)} جنيه. شكرًا لتفهمكم 🙏",
            student.parentPhone
        )
    }
}
