/*
 * Bridges the lazy list and FeesCardContent. Each call reads the store values for a single index
 * and passes them, with the shared state holders, into a freshly built card content object.
 */
package com.dalsarix.tutor

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// بند واحد فى قائمة شاشة الرسوم: يحسب المستحق والمدفوع والمتبقي ويرسم بطاقة الطالب.
internal class FeesItemContent(
    private val items: List<Student>, private val store: Store,
    private val month: MutableState<String>,
    private val amounts: MutableState<Map<Long, String>>,
    private val methods: MutableState<Map<Long, String>>,
    private val context: Context
) {
    @Composable
    fun LazyItemScope.Item(i: Int) {
        val s = items[i]
        val g = store.groupOf(s)
        val due = store.dueOf(s)
        // Paid counts only the month held in month; for example, due 200 and paid 150 give rest
        // 50, which shows a red summary and the reminder button.
        val paid = store.paidInMonth(s.id, month.value)
        val rest = due - paid
        CardBox(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
            with(FeesCardContent(s, g, due, paid, rest, amounts, store, methods, month, context)) { Content() }
        }
    }
}
