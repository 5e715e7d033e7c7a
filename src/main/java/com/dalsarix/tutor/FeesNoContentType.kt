/*
 * Serves as a (Student) -> Any? function whose result ignores its argument entirely.
 */
package com.dalsarix.tutor

/** يعيد null دائماً لكل طالب. */
internal object FeesNoContentType : (Student) -> Any? {
    override fun invoke(s: Student): Any? = null
}
