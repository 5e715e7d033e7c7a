/*
 * Records one student fee payment: amount, method, month and timestamp.
 */
package com.dalsarix.tutor

data class FeePayment(
    var id: Long, var studentId: Long, var amount: Double, var method: String, var month: String, var ts: Long
)
