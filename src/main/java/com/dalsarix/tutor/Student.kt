/*
 * A pupil tied to one group through groupId, with a parent phone.
 */
package com.dalsarix.tutor

data class Student(var id: Long, var groupId: Long, var name: String, var parentPhone: String)
