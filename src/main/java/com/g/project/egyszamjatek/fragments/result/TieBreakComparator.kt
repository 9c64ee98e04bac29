package com.g.project.egyszamjatek.fragments.result

// Falls back to the text before ':' when the wrapped comparator finds the rows equal
class TieBreakComparator(private val attemptComparator: Comparator<Array<String?>>) :
    Comparator<Array<String?>> {

    override fun compare(
        o1: Array<String?>,
        o2: Array<String?>
    ): Int = attemptComparator
        .compare(o1, o2)
        .let { result ->
            if (result == 0) {
                // Ascending by the prefix; compareValues puts a null prefix first.
                compareValues(
                    o1[1]?.split(":")?.get(0),
                    o2[1]?.split(":")?.get(0)
                )
            } else {
                result
            }
        }
}
