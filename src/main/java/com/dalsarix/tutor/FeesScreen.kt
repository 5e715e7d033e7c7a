/*
 * The fees tab: the month, then every student's fee card.
 */
package com.dalsarix.tutor

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * Month, typed amounts and chosen methods live here rather than in the rows, so they survive rows
 * scrolling out of the LazyColumn; the two maps are keyed by student id and are handed to every
 * row's content with the store and context.
 */
@Composable
fun FeesScreen(store: Store) {
    val context = LocalContext.current
    val month = remember { mutableStateOf(monthStr()) }
    val amounts = remember { mutableStateOf(mapOf<Long, String>()) }
    val methods = remember { mutableStateOf(mapOf<Long, String>()) }
    Field(month.value, { month.value = it }, "الشهر")
    // A list copy of the students taken on each composition; row keys come from each student's id,
    // so a row keeps its remembered state when students before it are added or removed.
    val items = store.students.toList()
    LazyColumn {
        items(items.size, FeesItemKey({ it.id }, items), FeesItemContentType(FeesNoContentType, items)) { i ->
            with(FeesItemContent(items, store, month, amounts, methods, context)) { Item(i) }
        }
    }
}
