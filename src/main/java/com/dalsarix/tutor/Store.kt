/*
 * Holds all tutoring records in Compose snapshot lists, filled from one internal JSON file at
 * construction and written back whole by save. Callers change the public lists directly, take ids
 * from newId, and must then call save, because nothing here writes on change. Records refer to
 * each other by id (gid, sid, qid), and the helper queries join them by scanning the lists.
 */
package com.dalsarix.tutor

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.io.File
import java.io.IOException
import org.json.JSONArray
import org.json.JSONObject

/** نخزّن كل البيانات في ملف JSON داخلي واحد — بدون أي مكتبات خارجية. */
class Store(private val context: Context) {

    /**
     * The file sits in the app's private files directory.
     */
    private val file = File(context.filesDir, "tutor_data.json")

    /**
     * Adding or removing items notifies Compose readers, but changing a var field inside an item
     * does not.
     */
    val groups = mutableStateListOf<TGroup>()
    val students = mutableStateListOf<Student>()
    val attendance = mutableStateListOf<AttRec>()
    val payments = mutableStateListOf<FeePayment>()
    val quizzes = mutableStateListOf<Quiz>()
    val scores = mutableStateListOf<QuizScore>()

    /**
     * One counter is shared by every record type and saved with the data, so ids keep increasing
     * across restarts.
     */
    private var nextId: Long = 1

    /**
     * Runs before any caller can touch the lists, so they start already filled from disk.
     */
    init { load() }

    private fun load() {
        // On first run there is no file, so every list stays empty and nextId stays 1.
        if (!file.exists()) return
        // A malformed entry or a missing required key throws and ends loading, and the lists keep
        // whatever was added before that point; the file is then copied aside, so the next save
        // can't drop the rest, and the user is told.
        try {
            val o = JSONObject(file.readText())
            nextId = o.optLong("nextId", 1)
            // A missing array key reads as empty, so a file without a section still loads.
            fun arr(k: String): JSONArray = o.optJSONArray(k) ?: JSONArray()

            // Required fields use get and optional ones use opt with defaults, so a group saved
            // without a fee loads with 0.0.
            arr("groups").let { a ->
                for (i in 0 until a.length()) { a.getJSONObject(i).also { g ->
                    groups.add(TGroup(g.getLong("id"), g.getString("name"), g.optString("subject"), g.optString("grade"), g.optString("days"), g.optString("time"), g.optDouble("fee", 0.0)))
                } }
            }
            arr("students").let { a ->
                for (i in 0 until a.length()) { a.getJSONObject(i).also { s ->
                    students.add(Student(s.getLong("id"), s.getLong("gid"), s.getString("name"), s.optString("phone")))
                } }
            }
            arr("attendance").let { a ->
                for (i in 0 until a.length()) { a.getJSONObject(i).also { r ->
                    attendance.add(AttRec(r.getLong("id"), r.getLong("gid"), r.getLong("sid"), r.getString("date"), r.getString("status")))
                } }
            }
            arr("payments").let { a ->
                for (i in 0 until a.length()) { a.getJSONObject(i).also { p ->
                    payments.add(FeePayment(p.getLong("id"), p.getLong("sid"), p.getDouble("amount"), p.optString("method"), p.getString("month"), p.optLong("ts")))
                } }
            }
            arr("quizzes").let { a ->
                for (i in 0 until a.length()) { a.getJSONObject(i).also { q ->
                    quizzes.add(Quiz(q.getLong("id"), q.getLong("gid"), q.getString("title"), q.optDouble("max", 0.0), q.optString("date")))
                } }
            }
            arr("scores").let { a ->
                for (i in 0 until a.length()) { a.getJSONObject(i).also { s ->
                    scores.add(QuizScore(s.getLong("id"), s.getLong("qid"), s.getLong("sid"), s.getDouble("score")))
                } }
            }
        } catch (_: Exception) {
            try { file.copyTo(File(file.path + "." + file.lastModified() + ".bad"), true) } catch (_: Exception) { }
            Toast.makeText(context, "تعذّرت قراءة بعض البيانات، وحُفظت نسخة من الملف", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Rebuilds the whole document from the current lists and overwrites the file.
     */
    fun save() {
        val o = JSONObject()
        o.put("nextId", nextId)
        o.put("groups", JSONArray().also { a -> groups.forEach { a.put(JSONObject().put("id", it.id).put("name", it.name).put("subject", it.subject).put("grade", it.grade).put("days", it.days).put("time", it.time).put("fee", it.monthlyFee)) } })
        o.put("students", JSONArray().also { a -> students.forEach { a.put(JSONObject().put("id", it.id).put("gid", it.groupId).put("name", it.name).put("phone", it.parentPhone)) } })
        o.put("attendance", JSONArray().also { a -> attendance.forEach { a.put(JSONObject().put("id", it.id).put("gid", it.groupId).put("sid", it.studentId).put("date", it.date).put("status", it.status)) } })
        o.put("payments", JSONArray().also { a -> payments.forEach { a.put(JSONObject().put("id", it.id).put("sid", it.studentId).put("amount", it.amount).put("method", it.method).put("month", it.month).put("ts", it.ts)) } })
        o.put("quizzes", JSONArray().also { a -> quizzes.forEach { a.put(JSONObject().put("id", it.id).put("gid", it.groupId).put("title", it.title).put("max", it.maxScore).put("date", it.date)) } })
        o.put("scores", JSONArray().also { a -> scores.forEach { a.put(JSONObject().put("id", it.id).put("qid", it.quizId).put("sid", it.studentId).put("score", it.score)) } })
        // The text goes to a temporary file that replaces the old one only when whole, so a failed
        // write keeps the last saved data; save never throws, and it tells the user of a failure.
        val tmp = File(file.path + ".tmp")
        try { tmp.writeText(o.toString()); if (!tmp.renameTo(file)) throw IOException() } catch (_: Exception) {
            Toast.makeText(context, "تعذّر حفظ البيانات", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Returns the current value and then increments it: with nextId 5, the call returns 5 and
     * leaves 6.
     */
    fun newId(): Long = nextId++

    // استعلامات مساعدة
    fun studentsOf(groupId: Long) = students.filter { it.groupId == groupId }
    fun groupOf(student: Student) = groups.find { it.id == student.groupId }
    /**
     * Adds up the student's payments whose month string matches exactly, so 100 and 50 give 150,
     * and no match gives 0.0.
     */
    fun paidInMonth(studentId: Long, month: String) =
        payments.filter { it.studentId == studentId && it.month == month }.sumOf { it.amount }
    /**
     * A student whose groupId matches no group owes 0.0.
     */
    fun dueOf(student: Student): Double = groupOf(student)?.monthlyFee ?: 0.0
    /**
     * Gives the first matching record's status, or null when none exists.
     */
    fun attStatus(groupId: Long, studentId: Long, date: String) =
        attendance.find { it.groupId == groupId && it.studentId == studentId && it.date == date }?.status
    /**
     * The student's score in that quiz, or null when none is saved.
     */
    fun scoreOf(quizId: Long, studentId: Long) = scores.find { it.quizId == quizId && it.studentId == studentId }?.score
}
