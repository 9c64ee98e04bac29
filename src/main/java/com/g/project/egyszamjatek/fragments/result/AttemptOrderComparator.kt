package com.g.project.egyszamjatek.fragments.result

// Orders rows by the count that follows ':' in the result text, highest first
class AttemptOrderComparator : Comparator<Array<String?>> {
    override fun compare(
        o1: Array<String?>,
        o2: Array<String?>
    ): Int {
        // o2 is read first, which gives descending order. "X: 12 y" gives 12; text without ':'
        // throws IndexOutOfBoundsException, and a null slot throws NumberFormatException.
        val valOne = o2[1]?.split(":")?.get(1)?.trim().toString().split(" ")[0]
        val valTwo = o1[1]?.split(":")?.get(1)?.trim().toString().split(" ")[0]
        return compareValues(valOne.toInt(), valTwo.toInt())
    }
}
