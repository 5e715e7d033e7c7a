/*
 * Amounts, dates, the parent's report, the device and activation codes, and sharing a text.
 */
package com.dalsarix.tutor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 150.0 → "150", 12.5 → "12.5". */
fun fmt(d: Double): String = if (d % 1.0 == 0.0) d.toLong().toString() else d.toString()

/** The current month as "yyyy-MM", the month key of FeePayment.month. */
fun monthStr(): String = SimpleDateFormat("yyyy-MM", Locale.US).format(Date())

fun todayStr(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

/** Opens a WhatsApp chat with phone and the text filled in; with a blank phone, a plain text share. */
fun shareText(context: Context, text: String, phone: String) {
    val intent = if (phone.isBlank()) {
        Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null)
    } else {
        Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + phone.filter { it.isDigit() } + "?text=" + Uri.encode(text)))
    }
    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** The month's attendance, fees and quiz scores of one student, as text for the parent. */
fun parentReport(store: Store, student: Student, month: String): String {
    val att = store.attendance.filter { it.studentId == student.id && it.date.startsWith(month) }
    val due = store.dueOf(student)
    val paid = store.paidInMonth(student.id, month)
    return buildString {
        append("تقرير ${student.name} — ${store.groupOf(student)?.name ?: ""} — شهر $month\n")
        append("الحضور: حاضر ${att.count { it.status == "P" }} | غائب ${att.count { it.status == "A" }} | متأخر ${att.count { it.status == "L" }}\n")
        append("المصروفات: مستحق ${fmt(due)} ج | مدفوع ${fmt(paid)} ج | متبقي ${fmt(due - paid)} ج\n")
        store.quizzes.filter { it.groupId == student.groupId && it.date.startsWith(month) }.forEach { q ->
            append("${q.title}: ${store.scoreOf(q.id, student.id)?.let(::fmt) ?: "—"}/${fmt(q.maxScore)}\n")
        }
    }
}

private fun sha256Hex(s: String) =
    MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("", transform = HexByteFormatter)

/** A short stable code for this device. */
fun deviceCodeRaw(context: Context): String =
    sha256Hex(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()).take(12).uppercase()

fun activationCode(device: String, plan: String): String = sha256Hex(device + plan).take(8).uppercase()
