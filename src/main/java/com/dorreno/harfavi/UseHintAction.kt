/*
 * Forwards a hint request to useHint with the game, hint, toast and word state, as a no-argument
 * callback for the UI.
 */
package com.dorreno.harfavi

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class UseHintAction(
    private val gameState: MutableState<String>,
    private val hintUsed: MutableState<Boolean>,
    private val revealedHint: MutableState<Pair<Int, Char>?>,
    private val scope: CoroutineScope,
    private val toastMsg: MutableState<String?>,
    private val evaluations: MutableState<List<List<LetterMark>>>,
    private val wordLen: MutableIntState,
    private val targetWord: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // The arguments are positional, so their order must match useHint's parameters, and
        // swapping gameState and targetWord, both MutableState<String>, would still compile.
        useHint(
            gameState,
            hintUsed,
            revealedHint,
            scope,
            toastMsg,
            evaluations,
            wordLen,
            targetWord,
        )
    }
}
