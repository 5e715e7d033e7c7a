/*
 * Holds one quiz for a group. Its fields are mutable, and equality compares every field.
 */
package com.dalsarix.tutor

data class Quiz(
    var id: Long, var groupId: Long, var title: String, var maxScore: Double, var date: String
)
