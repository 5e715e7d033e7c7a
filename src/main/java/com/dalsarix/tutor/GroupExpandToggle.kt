/*
 * Toggles group g: collapses it if it is the expanded one, otherwise opens it, so at most one
 * group is open.
 */
package com.dalsarix.tutor

import androidx.compose.runtime.MutableState

internal class GroupExpandToggle(
    private val g: TGroup,
    private val expanded: MutableState<Long?>
) : () -> Unit {
    override fun invoke() {
        expanded.value = if (expanded.value == g.id) null else g.id
    }
}
