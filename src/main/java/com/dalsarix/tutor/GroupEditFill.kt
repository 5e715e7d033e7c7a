/*
 * Click handler that puts group g into edit mode and copies each of its fields into the form's
 * state holders. The monthly fee goes through fmt because the form keeps every field as text.
 */
package com.dalsarix.tutor

import androidx.compose.runtime.MutableState

internal class GroupEditFill(
    private val g: TGroup,
    private val editing: MutableState<TGroup?>,
    private val name: MutableState<String>,
    private val subject: MutableState<String>,
    private val grade: MutableState<String>,
    private val days: MutableState<String>,
    private val time: MutableState<String>,
    private val fee: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        editing.value = g
        name.value = g.name
        subject.value = g.subject
        grade.value = g.grade
        days.value = g.days
        time.value = g.time
        fee.value = fmt(g.monthlyFee)
    }
}
