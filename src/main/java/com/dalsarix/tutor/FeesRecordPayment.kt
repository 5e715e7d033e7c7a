/*
 * Records a fee payment for one student from the typed amount, the chosen method and the current
 * month, then saves the store and clears that student's input.
 */
package com.dalsarix.tutor

import androidx.compose.runtime.MutableState

internal class FeesRecordPayment(
    private val student: Student,
    private val store: Store,
    private val amounts: MutableState<Map<Long, String>>,
    private val methods: MutableState<Map<Long, String>>,
    private val month: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Missing or non-numeric input becomes 0.0; for example "abc" gives 0.0 and "150" gives
        // 150.0.
        val a = amounts.value[student.id]?.toDoubleOrNull() ?: 0.0
        // Zero or negative amounts record nothing, and a student with no chosen method gets the
        // default "كاش".
        if (a > 0) {
            store.payments.add(
                FeePayment(
                    store.newId(),
                    student.id,
                    a,
                    methods.value[student.id] ?: "كاش",
                    month.value,
                    System.currentTimeMillis()
                )
            )
            // Saving after the add keeps the new payment from being lost.
            store.save()
            // تصفير المدخل
            amounts.value = amounts.value + (student.id to "")
        }
    }
}
