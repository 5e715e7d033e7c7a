/*
 * Applies the key function to the item at an index, and an index outside the list throws.
 */
package com.dalsarix.tutor

class ItemKeyAt(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
