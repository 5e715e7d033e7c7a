/*
 * Turns a list index into a content type by applying contentType to that item.
 */
package com.dalsarix.tutor

internal class AttendanceItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(idx: Int) = contentType(items[idx])
}
