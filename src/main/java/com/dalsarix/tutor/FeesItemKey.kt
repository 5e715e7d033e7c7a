/*
 * Maps a list index to its student, then to that student's key; an index outside items throws.
 */
package com.dalsarix.tutor

/** مفتاح البند فى LazyColumn للرسوم: يطبّق دالة المفتاح على الطالب فى الموضع المعطى. */
internal class FeesItemKey(private val key: (Student) -> Any, private val items: List<Student>) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(items[i])
}
