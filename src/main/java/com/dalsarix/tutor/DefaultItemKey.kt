/*
 * Maps any item, including null, to no key at all.
 */
package com.dalsarix.tutor

/** Always returns null. */
object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? = null
}
