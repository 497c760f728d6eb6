/*
 * Appends a typed letter to the current guess and gives a short haptic tick, but only while
 * playing and while the guess is shorter than wordLen.
 */
package com.dorreno.harfavi

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

internal class TypeLetterAction(
    private val haptic: HapticFeedback,
    private val gameState: MutableState<String>,
    private val currentInput: MutableState<String>,
    private val wordLen: MutableIntState,
) : (Char) -> Unit {
    override fun invoke(ch: Char) {
        // Only type while playing and while the row still has room
        if (gameState.value != "playing" || currentInput.value.length >= wordLen.intValue) {
            return
        }
        currentInput.value = currentInput.value + ch
        // The haptic tick fires only after a letter has actually been added, so rejected taps stay
        // silent.
        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    }
}
