/*
 * Stores one student's typed amount string by replacing the amounts map with an updated copy.
 */
package com.dalsarix.tutor

import androidx.compose.runtime.MutableState

internal class FeesAmountChanged(
    private val student: Student,
    private val amounts: MutableState<Map<Long, String>>
) : (String) -> Unit {
    override fun invoke(v: String) {
        amounts.value = amounts.value + (student.id to v)
    }
}
