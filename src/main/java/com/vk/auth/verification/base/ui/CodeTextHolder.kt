package com.vk.auth.verification.base.ui

/**
 * Object for easy manipulation of verification code symbols [Char] on the UI.
 * Every position holds at most one symbol; empty positions hold null.
 */
class CodeTextHolder(capacity: Int) {
    private val symbols: Array<Char?> = (arrayOfNulls<Char?>(capacity))

    /**
     * No bounds check: startingIndex + code.length must not exceed getSize(), or the array write
     * throws. E.g. "12" from index 3 fills positions 3 and 4.
     */
    fun addCodePartFromIndex(code: String, startingIndex: Int) {
        code.forEachIndexed { index, char ->
            symbols[index + startingIndex] = char
        }
    }

    fun get(position: Int): Char? {
        checkPosition(position)
        return symbols[position]
    }

    fun getSize(): Int = symbols.size

    fun isCharPresentAtPosition(position: Int): Boolean {
        // Unlike get, an out-of-range position gives false instead of throwing.
        return isValidPosition(position) && symbols[position] != null
    }

    fun isValidPosition(position: Int): Boolean {
        return position in 0..symbols.lastIndex
    }

    fun removeAt(position: Int) {
        checkPosition(position)
        symbols[position] = null
    }

    /**
     * Updates position of symbol with the given character.
     */
    fun set(position: Int, newSymbol: Char) {
        checkPosition(position)
        symbols[position] = newSymbol
    }

    private fun checkPosition(position: Int) {
        if (!isValidPosition(position)) {
            throw IllegalArgumentException("Passed position goes beyond text boundaries: position = $position")
        }
    }

    override fun toString(): String {
        // Empty positions are skipped, so 1, null, 3 gives "13".
        return symbols.filterNotNull().joinToString(separator = "")
    }
}
