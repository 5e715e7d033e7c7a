/*
 * Applies the content-type function to the item at an index, the same way ItemKeyAt does, and an
 * out-of-range index throws.
 */
package com.dalsarix.tutor

/** Returns the content type that was generated from the given source data at the given index */
class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
