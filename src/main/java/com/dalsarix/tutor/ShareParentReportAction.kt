/*
 * Shares the student's report for monthStr() as text, addressed to the student's parentPhone.
 */
package com.dalsarix.tutor

import android.content.Context

internal class ShareParentReportAction(
  val context: Context,
  val store: Store,
  val student: Student
) : Function0<Unit> {
  override operator fun invoke() {
    shareText(context, parentReport(store, student, monthStr()), student.parentPhone)
  }
}
