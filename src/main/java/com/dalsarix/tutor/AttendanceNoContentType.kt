/*
 * Content-type function for lazy-list items that returns null for every item.
 */
package com.dalsarix.tutor

private object AttendanceNoContentType : (Any?) -> Any? {
    override fun invoke(i: Any?) = null
}
