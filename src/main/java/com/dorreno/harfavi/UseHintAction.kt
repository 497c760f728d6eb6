package com.dorreno.harfavi

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the state holders rather than their values, so each call passes useHint whatever state is
 * current at that moment.
 */
internal class UseHintAction(
    private val gameStateDelegate: MutableState<String>,
    private val hintUsedDelegate: MutableState<Boolean>,
    private val revealedHintDelegate: MutableState<Pair<Int, Char>?>,
    private val scope: CoroutineScope,
    private val toastMsgDelegate: MutableState<String?>,
    private val evaluationsDelegate: MutableState<List<List<LetterMark>>>,
    private val wordLenDelegate: MutableIntState,
    private val targetWordDelegate: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        // Forwards the same holders it was built with to useHint.
        useHint(
            gameStateDelegate,
            hintUsedDelegate,
            revealedHintDelegate,
            scope,
            toastMsgDelegate,
            evaluationsDelegate,
            wordLenDelegate,
            targetWordDelegate,
        )
    }
}
