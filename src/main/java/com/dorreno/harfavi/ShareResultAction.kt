/*
 * Wraps shareResult as a no-argument callback, capturing the context, the store and the game state
 * for a share control.
 */
package com.dorreno.harfavi

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class ShareResultAction(
    private val store: WordStore,
    private val context: Context,
    private val isDailyMode: MutableState<Boolean>,
    private val wordLen: MutableIntState,
    private val gameState: MutableState<String>,
    private val guesses: MutableState<List<String>>,
    private val evaluations: MutableState<List<List<LetterMark>>>,
) : () -> Unit {
    /**
     * The state holders themselves are passed on rather than their values, so shareResult sees the
     * state as it is at the moment of the tap.
     */
    override fun invoke() {
        shareResult(
            store = store,
            context = context,
            isDailyMode = isDailyMode,
            wordLen = wordLen,
            gameState = gameState,
            guesses = guesses,
            evaluations = evaluations,
        )
    }
}
