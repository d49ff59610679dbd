/*
 * Copies a collection's elements into an array, with one variant returning a fresh untyped array
 * and the other filling a caller-supplied typed array or allocating one of the same component
 * type. Both size the array from the reported size but go by what the iterator yields. They grow
 * the array when more elements arrive and trim or null-terminate it when fewer do.
 */
package unnamed

import java.util.Arrays

fun Collection<*>.toArray(): Array<Any?> {
    val size = this.size
    // An empty collection, or one whose iterator yields nothing, gets the shared zero-length array
    // instead of a new allocation.
    if (size != 0) {
        val iterator = iterator()
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any?>(size)
            var index = 0
            while (true) {
                result[index++] = iterator.next()
                if (index >= result.size) {
                    if (iterator.hasNext().not()) return result
                    // the collection yielded more elements than its size reported, grow by half
                    var newLength = (index.times(3).plus(1)).ushr(1)
                    // The ushr treats an overflowed product as unsigned, so only lengths near
                    // Int.MAX_VALUE reach this cap; for example, index 10 grows to (31 ushr 1) =
                    // 15.
                    if (newLength <= index) {
                        if (index >= 2147483645) throw OutOfMemoryError()
                        newLength = 2147483645
                    }
                    result = Arrays.copyOf(result, newLength)
                } else if (iterator.hasNext().not()) {
                    // Trims to the elements actually read, so a reported size of 5 with 3 yielded
                    // elements returns a length-3 array.
                    return Arrays.copyOf(result, index)
                }
            }
        }
    }
    return EMPTY_ARRAY
}
private val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

@Suppress("UNCHECKED_CAST")
fun <T> Collection<*>.toArray(a: Array<T>): Array<T> {
    val collectionSize = this.size
    var size = 0
    if (collectionSize == 0) {
        if (a.isNotEmpty()) {
            // With nothing to copy, slot 0 is set to null to mark the end of the data in the
            // caller's array.
            a[0] = null as T
        }
        return a
    }
    val iterator = iterator()
    if (iterator.hasNext().not()) {
        if (a.isNotEmpty()) {
            a[0] = null as T
        }
        return a
    }
    // The caller's array is reused when it can hold every reported element; otherwise a new array
    // is created reflectively with its component type, so the result keeps the runtime element
    // type.
    var mutableA = if (collectionSize <= a.size) a
    else java.lang.reflect.Array.newInstance(a.javaClass.componentType, collectionSize) as Array<T>
    while (true) {
        mutableA[size++] = iterator.next() as T
        if (size >= mutableA.size) {
            if (iterator.hasNext().not()) return mutableA
            // the collection yielded more elements than its size reported, grow by half
            var newLength = (size.times(3).plus(1)).ushr(1)
            if (newLength <= size) {
                if (size >= 2147483645) throw OutOfMemoryError()
                newLength = 2147483645
            }
            mutableA = Arrays.copyOf(mutableA, newLength)
        } else if (iterator.hasNext().not()) {
            // When the caller's array had room left over, a null after the last element marks the
            // end instead of copying; a grown or newly created array is trimmed.
            if (mutableA === a) {
                a[size] = null as T
                return a
            }
            return Arrays.copyOf(mutableA, size)
        }
    }
}
