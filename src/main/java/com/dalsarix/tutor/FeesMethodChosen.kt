/*
 * Records m as this student's payment method by copying the methods map with that entry replaced.
 */
package com.dalsarix.tutor

import androidx.compose.runtime.MutableState

internal class FeesMethodChosen(
    private val student: Student,
    private val m: String,
    private val methods: MutableState<Map<Long, String>>
) : () -> Unit {
    override fun invoke() {
        methods.value = methods.value + (student.id to m)
    }
}
