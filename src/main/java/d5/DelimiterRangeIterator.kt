/*
 * Lazily splits `state.input` into the ranges lying between matches returned by `state.finder`,
 * producing one range per call. `hasNext` and `next` share `status`: a value of -1 makes them run
 * `computeNext`, which fills `current` and moves `start` and `nextSearch` forward.
 */
package d5

import app.sequence.GeneratorState
import java.util.NoSuchElementException

/**
 * Iterator over ranges of search results in [GeneratorState.input] using [GeneratorState.finder].
 */
class DelimiterRangeIterator(
    val state: GeneratorState
) : Iterator<IntRange> {

    // -1 -> not ready yet
    //  0 -> no more elements
    //  1 -> next is ready
    var status = -1

    var start = 0.coerceIn(0, state.input.length)
    var nextSearch = start

    var current: IntRange? = null

    fun computeNext() {
        val input = state.input
        val searchStart = nextSearch
        // A negative `nextSearch` means the tail range was already produced, so iteration ends.
        if (searchStart < 0) {
            status = 0
            current = null
            return
        }

        // When the search position has passed the input, the rest of the input from `start`
        // becomes the final range.
        if (searchStart > input.length) {
            current = start..input.lastIndex
            nextSearch = -1
        } else {
            val pair = state.finder(input, searchStart)
            if (pair == null) {
                current = start..input.lastIndex
                nextSearch = -1
            } else {
                // For example, with "a,b" and a match of (1,1) from 0, the range is 0..0 and
                // `start` becomes 2. A null at 2 then gives 2..2 as the last range.
                val (index, length) = pair
                current = start until index
                start = index + length
                // a zero-length match moves the next search one position further
                nextSearch = start + (if (length == 0) 1 else 0)
            }
        }
        status = 1
    }

    override fun hasNext(): Boolean {
        if (status == -1)
            computeNext()
        return status == 1
    }

    override fun next(): IntRange {
        if (status == -1)
            computeNext()
        if (status == 0)
            throw NoSuchElementException()

        val result = current
        current = null
        // Resetting `status` to -1 makes the next call compute the following range.
        status = -1
        return result as IntRange
    }
}
