/*
 * The groups tab: a form that adds a group or saves the one being edited, then the groups' cards.
 */
package com.dalsarix.tutor

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

@Composable
fun GroupsScreen(store: Store) {
    val context = LocalContext.current
    // The six form fields are one list so the label loop below can index them by position and a
    // save can clear them together; label order must match: name, subject, grade, days, time, fee.
    val form = remember { List(6) { mutableStateOf("") } }
    val (name, subject, grade, days, time) = form
    // Destructuring covers only the first five entries, so the fee is read by index.
    val fee = form[5]
    // While editing is null the button adds a group; once it holds a group (it is passed to every
    // card), the button saves under that group's id instead.
    val editing = remember { mutableStateOf<TGroup?>(null) }
    val expanded = remember { mutableStateOf<Long?>(null) }
    val stuName = remember { mutableStateOf("") }
    val stuPhone = remember { mutableStateOf("") }
    LazyColumn {
        item {
            listOf("اسم المجموعة", "المادة", "الصف", "الأيام", "الموعد", "مصروفات الشهر").forEachIndexed { i, label ->
                Field(form[i].value, { form[i].value = it }, label)
            }
            Btn(if (editing.value == null) "إضافة مجموعة" else "حفظ التعديل", Modifier.fillMaxWidth(), true) {
                // A blank name saves nothing and leaves the fields as typed. The fee is parsed
                // leniently: "250" gives 250.0, while "abc" or "" gives 0.0.
                if (name.value.isNotBlank()) {
                    val old = editing.value
                    val g = TGroup(old?.id ?: store.newId(), name.value, subject.value, grade.value, days.value, time.value,
                        fee.value.toDoubleOrNull() ?: 0.0)
                    // The old group's id finds and replaces its entry in place; a fresh id finds
                    // nothing, so the group is appended.
                    val i = store.groups.indexOfFirst { it.id == g.id }
                    if (i >= 0) store.groups[i] = g else store.groups.add(g)
                    // Edit mode is cleared before saving, so the button reads "إضافة مجموعة" again
                    // once the six fields are emptied.
                    editing.value = null
                    store.save()
                    form.forEach { it.value = "" }
                }
            }
        }
        val items = store.groups.toList()
        items(items.size, contentType = ItemContentTypeAt(DefaultItemKey, items)) { i ->
            GroupsItemContent(items, store, stuName, stuPhone, expanded, editing, name, subject, grade, days, time, fee, context)(this, i)
        }
    }
}
