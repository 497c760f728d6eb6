package com.dorreno.harfavi

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Holds state holders, not values, so shareResult sees the mode, length, state, guesses and marks
 * as they are at the moment of sharing.
 */
internal class ShareResultAction(
    private val store: WordStore,
    private val context: Context,
    private val isDailyModeDelegate: MutableState<Boolean>,
    private val wordLenDelegate: MutableIntState,
    private val gameStateDelegate: MutableState<String>,
    private val guessesDelegate: MutableState<List<String>>,
    private val evaluationsDelegate: MutableState<List<List<LetterMark>>>,
) : Function0<Unit> {
    override fun invoke() {
        shareResult(
            store = store,
            context = context,
            isDailyModeDelegate = isDailyModeDelegate,
            wordLenDelegate = wordLenDelegate,
            gameStateDelegate = gameStateDelegate,
            guessesDelegate = guessesDelegate,
            evaluationsDelegate = evaluationsDelegate,
        )
    }
}
