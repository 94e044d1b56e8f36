package runtime.jvm.support

/**
 * The array has zero length, so sharing one instance across calls is harmless.
 */
private val EMPTY_ARRAY = arrayOfNulls<Any>(0)

/**
 * Returns an array from the collection.
 */
fun copyToArrayImpl(collection: Collection<*>): Array<Any?> {
    if (collection.size == 0) return EMPTY_ARRAY
    val iterator = collection.iterator()
    // The size may disagree with what the iterator yields, so the loop goes by the iterator.
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any>(collection.size)
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            // check if smth is waiting for us in the iterator
            if (!iterator.hasNext()) {
                return result
            }
            // make array bigger
            var newSize = ((index * 3) + 1).ushr(1)
            if (newSize <= index) {
                if (index >= Integer.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Integer.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // Fewer elements than size were yielded, so the copy is trimmed to the count read.
            return result.copyOf(index)
        }
    }
}

/**
 * Copies all elements of [collection] into [array] if it is large enough,
 * otherwise into a new array of the same component type.
 */
fun copyIntoArrayImpl(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) array[0] = null // terminate array with null as per specification
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null // terminate array with null as per specification
        return array
    }
    @Suppress("UNCHECKED_CAST")
    var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            // check if smth is waiting for us in the iterator
            if (!iterator.hasNext()) {
                return result
            }
            // make array bigger
            var newSize = ((index * 3) + 1).ushr(1)
            if (newSize <= index) {
                if (index >= Integer.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Integer.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // When filling the caller's array in place, the slot after the last element is nulled.
            // A full array has no such slot and is returned at the earlier exit.
            if (result === array) {
                // terminate array with null as per specification
                array[index] = null
                return array
            }
            return result.copyOf(index)
        }
    }
}
