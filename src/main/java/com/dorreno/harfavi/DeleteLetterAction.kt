package com.dorreno.harfavi

import androidx.compose.runtime.MutableState

internal class DeleteLetterAction(
    private val gameStateDelegate: MutableState<String>,
    private val currentInputDelegate: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        // Deleting does nothing on empty input or outside "playing".
        if (!(gameStateDelegate.value == "playing") || currentInputDelegate.value.length <= 0) {
            return
        }
        // Removes only the last character.
        currentInputDelegate.value = currentInputDelegate.value.dropLast(1)
    }
}
