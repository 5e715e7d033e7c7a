/*
 * Holds one score linking a quizId and a studentId. Its fields are mutable, and equality compares
 * every field.
 */
package com.dalsarix.tutor

data class QuizScore(
    var id: Long, var quizId: Long, var studentId: Long, var score: Double
)
