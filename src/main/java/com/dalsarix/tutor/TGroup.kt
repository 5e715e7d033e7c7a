package com.dalsarix.tutor

// المجموعة = فصل متكرر (مثلاً مادة فيزياء — الصف الأول — يومي السبت والثلاثاء 6:00م)
data class TGroup(
    var id: Long, var name: String, var subject: String, var grade: String,
    var days: String, var time: String, var monthlyFee: Double
)
