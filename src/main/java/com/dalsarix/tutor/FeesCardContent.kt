/*
 * Renders one student's fee card from values the caller has already computed (due, paid, rest).
 * The typed payment amount, the chosen payment method and the month live in MutableState maps
 * shared with the handler objects built here. Amount and method entries are keyed by student id,
 * so each card reads and writes only its own entry.
 */
package com.dalsarix.tutor

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// محتوى بطاقة الطالب فى شاشة "الرسوم": الملخص، تسجيل دفعة، طريقة الدفع، وتذكير واتساب.
internal class FeesCardContent(
    private val s: Student, private val g: TGroup?, private val due: Double,
    private val paid: Double, private val rest: Double,
    private val amounts: MutableState<Map<Long, String>>,
    private val store: Store,
    private val methods: MutableState<Map<Long, String>>,
    private val month: MutableState<String>,
    private val context: Context
) {
    @Composable
    fun ColumnScope.Content() {
        Txt(s.name, 16, true)
        // The summary uses the error colour whenever anything remains unpaid, and green when rest
        // is zero or negative.
        Txt((g?.name ?: "") + " — مستحق " + fmt(due) + " ج | مدفوع " + fmt(paid) + " ج | متبقي " + fmt(rest) + " ج", 14,
            color = if (rest > 0) errC else greenC)
        Row(verticalAlignment = Alignment.Bottom) {
            // The field shows an empty string until this student has an entry in the amounts map.
            Box(Modifier.weight(1f)) { Field(amounts.value[s.id] ?: "", FeesAmountChanged(s, amounts), "دفعة جديدة") }
            Spacer(Modifier.width(8.dp))
            Btn("تسجيل", onClick = FeesRecordPayment(s, store, amounts, methods, month))
        }
        // طريقة الدفع
        Row {
            for (m in listOf("كاش", "محفظة", "إنستاباي")) {
                // A student with no stored method counts as the first option, so that button shows
                // as selected by default.
                val sel = (methods.value[s.id] ?: "كاش") == m
                Btn(m, Modifier.padding(end = 6.dp), sel, FeesMethodChosen(s, m, methods))
            }
        }
        if (rest > 0) TBtn("تذكير واتساب بالمتأخرات", FeesShareReminder(context, s, rest, month))
    }
}
