/*
 * Splits the input into the index ranges that lie between matches, where finder returns each match
 * as an (index, length) pair or null when there are no more. The iterator works out one range at a
 * time in calculateNext and records in nextState whether it is pending, present or finished, so
 * hasNext and next can be called in any order. The last range always runs from the end of the last
 * match to the end of the input.
 */
package app.text

class MatchRangeSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val finder: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {

    override fun iterator() = object : Iterator<IntRange> {
        var currentStartIndex = startIndex.coerceIn(0, input.length)
        var nextSearchIndex = currentStartIndex

        // next clears this back to -1 after each item, so the following hasNext or next call
        // computes a fresh range.
        var nextState = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: IntRange? = null
        var counter = 0

        private fun calculateNext() {
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else {
                // counter counts ranges, so a positive limit caps the output; with limit 3 the
                // third call reaches 3 and that range takes the whole rest of the input. The
                // length test catches a search index pushed past the end by an empty match.
                if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                    nextItem = currentStartIndex..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val match = finder(input, nextSearchIndex)
                    if (match == null) {
                        nextItem = currentStartIndex..input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        val (index, length) = match
                        nextItem = currentStartIndex until index
                        currentStartIndex = index + length
                        // An empty match moves the search on by one so the finder is not asked at
                        // the same spot forever; a match (4, 0) yields a range ending at 3, starts
                        // the next range at 4 and searches from 5.
                        nextSearchIndex = currentStartIndex + (if (length == 0) 1 else 0)
                    }
                }
                nextState = 1
            }
        }

        override fun next(): IntRange {
            if (nextState == -1) {
                calculateNext()
            }

            if (nextState == 0) throw NoSuchElementException()
            val result = nextItem as IntRange

            nextItem = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1) {
                calculateNext()
            }
            return nextState == 1
        }
    }
}
