/*
 * Same index-to-student adaptation as the item key, except the result here may be null.
 */
package com.dalsarix.tutor

/** نوع المحتوى للرسوم: يطبّق دالة نوع المحتوى على الطالب فى الموضع المعطى. */
internal class FeesItemContentType(private val contentType: (Student) -> Any?, private val items: List<Student>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
