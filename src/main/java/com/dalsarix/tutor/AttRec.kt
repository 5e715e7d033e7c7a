/*
 * Holds one attendance entry: a student's status in a group on a date.
 */
package com.dalsarix.tutor

data class AttRec(
    var id: Long, var groupId: Long, var studentId: Long, var date: String, var status: String
)
