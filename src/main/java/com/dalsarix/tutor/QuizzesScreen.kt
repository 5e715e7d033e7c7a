/*
 * The quizzes tab: a group's quizzes and a form that adds one; an open quiz takes its students'
 * scores.
 */
package com.dalsarix.tutor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

@Composable
fun QuizzesScreen(store: Store) {
    // Starts on the first group, or null with no groups; null stops the screen after the picker
    // through the early return.
    val groupId = remember { mutableStateOf(store.groups.firstOrNull()?.id) }
    val title = remember { mutableStateOf("") }
    val max = remember { mutableStateOf("") }
    val date = remember { mutableStateOf(todayStr()) }
    // The open quiz is shown only while its own group is picked, so picking another group shows
    // that group's list, and picking the first group again reopens the quiz.
    var open by remember { mutableStateOf<Quiz?>(null) }
    GroupPicker(store, groupId)
    val gid = groupId.value ?: return
    Column(Modifier.verticalScroll(rememberScrollState())) {
        val quiz = open?.takeIf { it.groupId == gid }
        if (quiz == null) {
            Field(title.value, { title.value = it }, "عنوان الاختبار")
            Field(max.value, { max.value = it }, "الدرجة النهائية")
            Field(date.value, { date.value = it }, "التاريخ")
            Btn("إضافة اختبار", Modifier.fillMaxWidth(), true) {
                // A blank title adds nothing; an unparsable maximum becomes 0.0. Only title and
                // maximum are cleared, so the next quiz reuses the date.
                if (title.value.isNotBlank()) {
                    store.quizzes.add(Quiz(store.newId(), gid, title.value, max.value.toDoubleOrNull() ?: 0.0, date.value))
                    store.save()
                    title.value = ""
                    max.value = ""
                }
            }
            store.quizzes.filter { it.groupId == gid }.forEach { q ->
                Btn("${q.title} — ${q.date} — من ${fmt(q.maxScore)}", Modifier.fillMaxWidth()) { open = q }
            }
        } else {
            Txt("${quiz.title} — من ${fmt(quiz.maxScore)}", 16, true)
            // Holds only the fields edited since this quiz was opened, keyed by student id, and
            // starts empty for each quiz id. A field shows its typed text, else the saved score
            // through fmt, else "".
            val typed = remember(quiz.id) { mutableStateOf(mapOf<Long, String>()) }
            store.studentsOf(gid).forEach { s ->
                Field(typed.value[s.id] ?: store.scoreOf(quiz.id, s.id)?.let(::fmt) ?: "", { typed.value += s.id to it }, s.name)
            }
            Btn("حفظ الدرجات", Modifier.fillMaxWidth(), true) {
                // Only edited entries that parse as numbers are written: "x" leaves the old score,
                // while "19" removes that student's earlier score for this quiz and appends a new
                // record. Students not edited keep their scores.
                typed.value.forEach { (sid, text) ->
                    text.toDoubleOrNull()?.let { score ->
                        store.scores.removeAll { it.quizId == quiz.id && it.studentId == sid }
                        store.scores.add(QuizScore(store.newId(), quiz.id, sid, score))
                    }
                }
                store.save()
            }
            // Clearing open returns to the form and the quiz list; the typed map is dropped with
            // the score view.
            TBtn("رجوع") { open = null }
        }
    }
}
