/*
 * Removes the last typed letter from the current guess.
 */
package com.dorreno.harfavi

import androidx.compose.runtime.MutableState

internal class DeleteLetterAction(
    private val gameState: MutableState<String>,
    private val currentInput: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // This works only while playing, and an empty row is left as it is.
        if (gameState.value != "playing" || currentInput.value.length <= 0) {
            return
        }
        currentInput.value = currentInput.value.dropLast(1)
    }
}
