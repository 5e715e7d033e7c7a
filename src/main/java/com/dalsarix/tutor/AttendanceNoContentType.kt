/*
 * Content-type function for lazy-list items that returns null for every item.
 */
package com.dalsarix.tutor

internal object AttendanceNoContentType : (Any?) -> Any? {
    override fun invoke(i: Any?) = null
}
