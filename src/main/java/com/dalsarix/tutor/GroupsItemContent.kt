/*
 * Renders one group card for a lazy list. invoke takes the group at the given index, wraps it in a
 * full-width CardBox with vertical padding, and hands the card body to GroupsScreenCardContent
 * along with the store, the form states and the context. The class keeps no state of its own; all
 * shared mutable state lives in the MutableState objects it receives.
 */
package com.dalsarix.tutor

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class GroupsItemContent(
    private val items: List<TGroup>,
    private val store: Store,
    private val stuNameState: MutableState<String>,
    private val stuPhoneState: MutableState<String>,
    private val expandedState: MutableState<Long?>,
    private val editingState: MutableState<TGroup?>,
    private val nameState: MutableState<String>,
    private val subjectState: MutableState<String>,
    private val gradeState: MutableState<String>,
    private val daysState: MutableState<String>,
    private val timeState: MutableState<String>,
    private val feeState: MutableState<String>,
    private val context: Context
) {

    // Renders one group card of the lazy list
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws IndexOutOfBoundsException, so the list's item count must
        // equal items.size.
        val g = items[index]
        CardBox(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
            // A new GroupsScreenCardContent is built on each recomposition of this item and
            // invoked at once.
            GroupsScreenCardContent(
                g, store, stuNameState, stuPhoneState, expandedState, editingState, 
                nameState, subjectState, gradeState, daysState, timeState, feeState, context
            )(this)
        }
    }
}
