/*
 * Turns a list index into a key by applying key to that item.
 */
package com.dalsarix.tutor

internal class AttendanceItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(idx: Int) = key(items[idx])
}
