package unnamed

import kotlin.Pair
import kotlin.ranges.IntRange

/**
 * A sequence that returns the ranges of the input that lie between the
 * matches found by [getNextMatch].
 */
class MatchRangeSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        private var nextItem: IntRange? = null
        private var count = 0
        // -1 means the next item is not computed yet, 0 means the sequence is exhausted, and 1
        // means nextItem holds a range.
        private var state = -1
        private var currentStart: Int = startIndex.coerceIn(0, input.length)
        private var searchIndex: Int = currentStart

        private fun calcNext() {
            // negative search index means the last range has already been produced
            if (searchIndex < 0) {
                state = 0
                nextItem = null
                return
            }

            // count is bumped only when limit is positive. With limit 2, the second call returns
            // everything from currentStart to the end, so at most limit ranges are produced.
            if (limit > 0 && ++count >= limit || searchIndex > input.length) {
                nextItem = currentStart..input.lastIndex
                searchIndex = -1
            } else {
                val match = getNextMatch(input, searchIndex)
                if (match == null) {
                    nextItem = currentStart..input.lastIndex
                    searchIndex = -1
                } else {
                    val (index, length) = match
                    // For input "a,b" with a match at index 1 of length 1, this yields 0..0 and
                    // the next range starts at 2.
                    nextItem = currentStart until index
                    currentStart = index + length
                    // step forward if last match was zero-width (e.g. when searching for \s* or \b)
                    searchIndex = currentStart + if (length == 0) 1 else 0
                }
            }

            state = 1
        }

        override fun hasNext(): Boolean {
            if (state == -1)
                calcNext()
            return state == 1
        }

        override fun next(): IntRange {
            if (state == -1)
                calcNext()

            if (state == 0)
                throw NoSuchElementException()
            val result = nextItem as IntRange
            nextItem = null
            state = -1
            return result
        }
    }
}
